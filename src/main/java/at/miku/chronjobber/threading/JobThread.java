/*
 * Drives the manager on a five-minute cycle. It first waits for a minute that is a multiple of
 * five, then runs all jobs. After that it repeatedly sleeps out the rest of each 300000 ms period
 * and runs them again. Setting STOPVAR ends the thread at the next check.
 */
package at.miku.chronjobber.threading;

import at.miku.chronjobber.ChronJobberPlugin;
import at.miku.chronjobber.Model.ChronJobManager;

import java.util.Calendar;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class JobThread implements Runnable{



	ChronJobManager manager;
	
	public volatile boolean STOPVAR;
	
	public JobThread(ChronJobManager manager) {
		this.manager = manager;
		STOPVAR = false;
	}
	
	@Override
	public void run() {
		// wait until the next full five-minute mark
		int minutes = Calendar.getInstance().get(Calendar.MINUTE);
		while (!(minutes == 0) && !(minutes % 5 == 0)) {
			try {
				// Polls every second when the next minute is a boundary, as at minute 4 or 59, and
				// every 15 s otherwise, as at minute 2.
				if (minutes == 59 || (minutes + 1) % 5 == 0) {
					Thread.sleep(1000);
				} else {
					Thread.sleep(15000);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			minutes = Calendar.getInstance().get(Calendar.MINUTE);
		}
		if(STOPVAR)
			return;
		long lastRun;
		lastRun = Calendar.getInstance().getTimeInMillis();

		Bukkit.getServer().broadcastMessage(
				ChatColor.GREEN + ChronJobberPlugin.ChatPrefix + " start commands");

		manager.executeJobs();

		while (true) {
			try {
				long elapsed = Calendar.getInstance().getTimeInMillis() - lastRun;
				// lastRun stays the start of the last run when the sleep is interrupted. For example,
				// 200 ms spent gives a 299800 ms sleep.
				Thread.sleep(300000 - elapsed);
				if(STOPVAR)
					return;
				
				lastRun = Calendar.getInstance().getTimeInMillis();
				Bukkit.getServer().broadcastMessage(
						ChatColor.GREEN + ChronJobberPlugin.ChatPrefix + " start commands");

				manager.executeJobs();

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	
	}

}
