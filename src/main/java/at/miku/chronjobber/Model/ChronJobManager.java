/*
 * Keeps the job list, hands out ids and writes itself to "chron.jobs" through IOHelper after each
 * addition. executeJobs starts one thread per job. Each thread queues executeJob on the server's
 * main thread through the Bukkit scheduler and waits for it. The static CM points at the most
 * recently constructed manager.
 */
package at.miku.chronjobber.Model;

import at.miku.chronjobber.ChronJobberPlugin;
import at.miku.chronjobber.io.IOHelper;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.bukkit.Bukkit;

public class ChronJobManager implements Serializable{

	private static final long serialVersionUID = 8456489523515136060L;

	ArrayList<ChronJob> jobs;
	public static ChronJobManager CM;
	private int ids = 0;

	public ChronJobManager() {
		jobs = new ArrayList<>();
		CM = this;
	}
	
	private void save() {
		try {
			IOHelper.serialization("chron.jobs", this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addJob(ChronJob job) {
		// ids++ hands out 0, 1, 2 and so on in the order jobs are added, and the ids of removed
		// jobs are not reused.
		job.jobID = ids++;
		jobs.add(job);
		save();
	}

	public void executeJobs() {
		for (final ChronJob job : jobs) {
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// commands have to be dispatched on the server's main thread
					Future<Boolean> f = Bukkit.getScheduler().callSyncMethod(ChronJobberPlugin.CJP, new Callable<Boolean>() {

						@Override
						public Boolean call() {
							return executeJob(job);
						}
					});
					try {
						f.get();
					} catch (InterruptedException | ExecutionException e) {
						e.printStackTrace();
					}

				}
			});
			t.start();
		}
	}
	
	/**
	 * Returns true for a job that is not due, otherwise the result of dispatching its command as
	 * the console sender.
	 */
	public boolean executeJob(ChronJob job) {

		if (job.execute()) {
			System.out.println(ChronJobberPlugin.ChatPrefix + "performs command '" + job.command + "'");
			return ChronJobberPlugin.CJP.getServer().dispatchCommand(ChronJobberPlugin.CJP.getServer().getConsoleSender(), job.command);
		}
		return true;
	}

	public ArrayList<ChronJob> getJobs() {
		return jobs;
	}

	/**
	 * Removes the first job with a matching id and reports whether one was found.
	 */
	public boolean removeJob(int id) {
		ChronJob toremove = null;
		boolean found = false;
		for (ChronJob job : jobs) {
			if (job.jobID == id) {
				toremove = job;
				found = true;
				break;
			}
		}

		if (found) {
			jobs.remove(toremove);
		}
		return found;
	}
	
	
}
