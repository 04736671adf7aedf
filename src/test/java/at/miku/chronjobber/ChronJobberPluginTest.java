/*
 * Drives the plug-in end to end through StandInServer. Each test types console or player lines,
 * captures everything printed to standard output and checks the exact replies, the saved job file
 * or the queued main-thread tasks. Every test starts with no chron.jobs file and a freshly loaded
 * plug-in, and ends by typing stop, which disables it. alice holds the five chron permissions and
 * bob holds none.
 */
package at.miku.chronjobber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

/**
 * The jobs of ChronJobber, run through the stand-in server as a user types them.
 */
public class ChronJobberPluginTest {

	/**
	 * Expected in the reply to an add with only a time and to a remove with no ID.
	 */
	private static final String USAGE = "/chron add <time> <clock|interval|week|month|year> <console command>";

	/**
	 * Kept so stop can put the real standard output back, because the capture replaces it for the
	 * whole JVM.
	 */
	private final PrintStream stdout = System.out;
	/**
	 * Collects the console's and the players' messages alike, since both senders print to
	 * System.out.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;
	private ChronJobberPlugin plugin;

	@Before
	public void start() throws Exception {
		// The job thread broadcasts and runs the jobs at each five-minute mark: keep clear of it.
		Calendar now = Calendar.getInstance();
		// Waits while the minute is a multiple of five, or while it is in the last 15 seconds
		// before one. For example, 14:29:50 waits until 14:31:00.
		while (now.get(Calendar.MINUTE) % 5 == 0 || now.get(Calendar.MINUTE) % 5 == 4 && now.get(Calendar.SECOND) >= 45) {
			Thread.sleep(1000);
			now = Calendar.getInstance();
		}
		// Drops jobs saved by earlier runs, so IDs start at 0 and the list starts empty.
		new File("chron.jobs").delete();
		// Installed before the server starts, so messages from loading are captured too.
		System.setOut(new PrintStream(out, true));
		startServer();
	}

	private void startServer() throws Exception {
		server = new StandInServer("alice=chron.help,chron.add,chron.remove,chron.list,chron.trigger", "bob=");
		plugin = (ChronJobberPlugin) server.load();
	}

	@After
	public void stop() {
		// Disabling the plug-in is what writes chron.jobs, which stopSavesJobsAndIdsGoOnCounting
		// relies on.
		server.console("stop");
		System.setOut(stdout);
	}

	private String type(String line) {
		// Clears earlier output so the result is only this line's reply. console runs on the
		// calling thread, so the reply is complete when it returns.
		out.reset();
		server.console(line);
		return out.toString();
	}

	@Test
	public void helpGoesToConsoleAndPermittedPlayers() {
		assertTrue(type("chron help").contains("[CHRON-JOB]  Commands List: "));
		// A bare chron gives the same help.
		assertTrue(type("chron").contains("[CHRON-JOB] /chron list - list all Chron Jobs"));
		assertTrue(type("alice: /chron help").contains("[alice] [CHRON-JOB]  Commands List: "));
		// Without chron.help, bob's reply holds no command list.
		assertFalse(type("bob: chron help").contains("Commands List"));
	}

	@Test
	public void addAndListEachMode() {
		assertEquals("[CHRON-JOB] ChronJob Successfully added\n", type("chron add 14:30 clock say hi"));
		type("chron add 15:00 interval say quarter");
		// 60 is accepted as an interval and is listed as 60:0 minutes.
		type("chron add 60 interval say hour");
		type("alice: chron add monday:08:05 week say week");
		type("chron add 15:14:30 month say month");
		type("chron add 24.12:18:00 year say year");
		// 29 February is accepted for a yearly job, while 30 February is refused in
		// addRefusesBadInput.
		type("chron add 29.2:12:00 year say leap");
		String list = type("chron list");
		assertTrue(list.contains("[CHRON-JOB]  JOB [ID: 0] Execution time: Every day at 14:30 | Command: say hi \n"));
		// Hours and minutes are listed without zero padding: 15:00 shows as 15:0 and 08:05 as 8:5.
		assertTrue(list.contains("[ID: 1] Execution time: All 15:0 Minutes | Command: say quarter"));
		assertTrue(list.contains("[ID: 2] Execution time: All 60:0 Minutes | Command: say hour"));
		assertTrue(list.contains("[ID: 3] Execution time: Every Week at MONDAY at 8:5 | Command: say week"));
		assertTrue(list.contains("[ID: 4] Execution time: Every Month on 15. at 14:30 | Command: say month"));
		assertTrue(list.contains("[ID: 5] Execution time: Every Year on 24.12 at 18:0 | Command: say year"));
		assertTrue(list.contains("[ID: 6] Execution time: Every Year on 29.2 at 12:0 | Command: say leap"));
		assertTrue(type("alice: chron list").contains("[alice] [CHRON-JOB]  JOB [ID: 0]"));
		// bob has no chron.list and gets no reply at all.
		assertEquals("", type("bob: chron list"));
	}

	@Test
	public void addRefusesBadInput() {
		String tooFew = type("chron add 5");
		assertTrue(tooFew.contains("[CHRON-JOB] Too few arguments passed"));
		assertTrue(tooFew.contains(USAGE));
		assertEquals("[bob] [CHRON-JOB] You dont have the permission for this command.\n",
				type("bob: chron add 14:30 clock say hi"));
		assertAnswer("Invalid job type", "chron add 14:30 daily say hi");
		assertAnswer("Invalid day", "chron add FUNDAY:14:30 week say hi");
		// A colon in an interval is a format error here, even though 15:00 is accepted elsewhere.
		// Plain 7 and 05 are refused as invalid, while 10, 20 and 60 pass.
		assertAnswer("Wrong time format", "chron add 15:30 interval say hi");
		assertAnswer("Invalid time", "chron add 7 interval say hi");
		assertAnswer("Invalid time", "chron add 05 interval say hi");
		// Clock times 14:32 and 25:30 are refused, though 14:30 passes.
		assertAnswer("Invalid time", "chron add 14:32 clock say hi");
		assertAnswer("Invalid time", "chron add 25:30 clock say hi");
		assertAnswer("Wrong time format", "chron add 1430 clock say hi");
		assertAnswer("Invalid date", "chron add 32:14:30 month say hi");
		assertAnswer("Wrong date format", "chron add x:14:30 month say hi");
		assertAnswer("Invalid date", "chron add 31.4:14:30 year say hi");
		assertAnswer("Invalid date", "chron add 30.2:14:30 year say hi");
		assertAnswer("Invalid date", "chron add 1.13:14:30 year say hi");
		assertAnswer("Wrong date format", "chron add x.12:14:30 year say hi");
		// None of the refused adds left a job behind.
		assertEquals("", type("chron list"));
	}

	/**
	 * Checks only the end of the reply, so any usage line or prefix before the message is ignored.
	 * A failure shows the typed line and the full reply.
	 */
	private void assertAnswer(String message, String line) {
		String answer = type(line);
		assertTrue(line + " gave " + answer, answer.endsWith("[CHRON-JOB] " + message + "\n"));
	}

	@Test
	public void removeAnswersEachCase() {
		type("chron add 14:30 clock say hi");
		assertAnswer("You dont have the permission for this command.", "bob: chron remove 0");
		// A non-numeric ID and an unknown numeric one give different messages.
		assertAnswer("The Given ID is invalid", "chron remove x");
		assertAnswer("No Chronjob found with the given id", "chron remove 1");
		assertTrue(type("chron remove").contains(USAGE));
		// alice removes a job the console added, so removal does not depend on who added the job.
		assertAnswer("ChronJob Successfully removed", "alice: chron remove 0");
		assertEquals("", type("chron list"));
	}

	@Test
	public void stopSavesJobsAndIdsGoOnCounting() throws Exception {
		type("chron add 14:30 clock say one");
		type("chron add 10 interval say two");
		// ID 0 is removed before stop, so only ID 1 is saved.
		type("chron remove 0");
		server.console("stop");
		startServer();
		// The new job gets ID 2, not 0, so the ID counter survives the restart along with the
		// jobs.
		type("chron add 20 interval say three");
		String list = type("chron list");
		assertFalse(list.contains("say one"));
		assertTrue(list.contains("[ID: 1] Execution time: All 10:0 Minutes | Command: say two"));
		assertTrue(list.contains("[ID: 2] Execution time: All 20:0 Minutes | Command: say three"));
	}

	@Test
	public void unreadableFileStartsEmptyAndIsKept() throws Exception {
		// Stops the server started by start, so the file can be replaced before a fresh load.
		server.console("stop");
		// Deletes a copy left by an earlier run, so the check below sees only this run's file.
		new File("chron.jobs.broken").delete();
		try (FileOutputStream file = new FileOutputStream("chron.jobs")) {
			file.write("no jobs here".getBytes());
		}
		startServer();
		// An unreadable file loads as no jobs instead of failing startup.
		assertEquals("", type("chron list"));
		// The bad file is kept as chron.jobs.broken with its bytes unchanged.
		assertEquals("no jobs here", new String(Files.readAllBytes(Paths.get("chron.jobs.broken"))));
	}

	@Test
	public void triggerRunsDueJobsOnTheMainThreadForPermittedPlayers() throws Exception {
		type("chron add 14:30 clock say due now");
		type("chron add 14:30 clock say not due");
		plugin.triggerChronJobs(server.getPlayer("bob"));
		// bob lacks chron.trigger, so nothing is queued and runTask gives false after its
		// five-second wait.
		assertFalse(server.runTask());
		Calendar now = Calendar.getInstance();
		// Avoids a minute roll-over between reading now here and checking the jobs during the
		// trigger.
		if (now.get(Calendar.SECOND) == 59)
			Thread.sleep(1500);
		now = Calendar.getInstance();
		// Edits the stored Calendars in place. Job 0 gets the current hour and minute; job 1 gets
		// the next minute, so only job 0 can be due.
		plugin.manager.getJobs().get(0).getExecutiontime().set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
		plugin.manager.getJobs().get(0).getExecutiontime().set(Calendar.MINUTE, now.get(Calendar.MINUTE));
		plugin.manager.getJobs().get(1).getExecutiontime().set(Calendar.MINUTE, now.get(Calendar.MINUTE) + 1);

		out.reset();
		plugin.triggerChronJobs(server.getPlayer("alice"));
		// runTask runs the queued tasks on this thread, so their output is in the buffer before it
		// is read.
		assertTrue(server.runTask());
		assertTrue(server.runTask());
		String output = out.toString();
		assertTrue(output.contains("[CHRON-JOB] performs command 'say due now '"));
		assertTrue(output.contains("[alice] [Server] due now"));
		assertFalse(output.contains("not due"));
	}
}
