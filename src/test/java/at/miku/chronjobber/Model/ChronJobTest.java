/*
 * Checks ChronJob.execute, which tells whether a job is due now. Each job's execution time is the
 * current moment shifted by one calendar field. The assertions expect DAILY, WEEKLY, MONTHLY and
 * YEARLY to need the same hour and minute, plus the weekday, the day of the month or the day and
 * month. They expect interval modes to depend only on whether the current minute is a multiple of
 * their step.
 */
package at.miku.chronjobber.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

/**
 * ChronJob.execute for each mode against the current time.
 */
public class ChronJobTest {

	private Calendar now;

	@Before
	public void awayFromMinuteEnd() throws InterruptedException {
		// Skips past second 59, so the captured now and the time execute reads fall in the same
		// minute.
		if (Calendar.getInstance().get(Calendar.SECOND) == 59)
			Thread.sleep(1500);
		now = Calendar.getInstance();
	}

	/**
	 * Clones now so each call shifts its own copy, and every case compares against the same
	 * instant.
	 */
	private boolean due(TimeMode mode, int field, int shift) {
		Calendar time = (Calendar) now.clone();
		time.add(field, shift);
		ChronJob job = new ChronJob();
		job.setTm(mode);
		job.setExecutiontime(time);
		return job.execute();
	}

	@Test
	public void datedModesAreDueOnlyWhenEachComparedFieldMatches() {
		for (TimeMode mode : new TimeMode[] { TimeMode.DAILY, TimeMode.WEEKLY, TimeMode.MONTHLY, TimeMode.YEARLY }) {
			assertTrue(mode.name(), due(mode, Calendar.SECOND, 0));
			assertFalse(mode.name(), due(mode, Calendar.HOUR_OF_DAY, 1));
			assertFalse(mode.name(), due(mode, Calendar.MINUTE, 5));
		}
		// A day later keeps hour and minute, so DAILY stays due, while WEEKLY needs seven days to
		// land on the same weekday.
		assertTrue(due(TimeMode.DAILY, Calendar.DAY_OF_YEAR, 1));
		assertFalse(due(TimeMode.WEEKLY, Calendar.DAY_OF_YEAR, 1));
		assertTrue(due(TimeMode.WEEKLY, Calendar.DAY_OF_YEAR, 7));
		assertFalse(due(TimeMode.MONTHLY, Calendar.DAY_OF_YEAR, 1));
		// A year later keeps the day and month, so MONTHLY and YEARLY stay due, while a month
		// later is not due for YEARLY.
		assertTrue(due(TimeMode.MONTHLY, Calendar.YEAR, 1));
		assertFalse(due(TimeMode.YEARLY, Calendar.MONTH, 1));
		assertTrue(due(TimeMode.YEARLY, Calendar.YEAR, 1));
	}

	@Test
	public void intervalModesAreDueOnMultiplesOfTheirStep() {
		int minute = now.get(Calendar.MINUTE);
		// A three-hour shift leaves the minute alone, so only the current minute decides. For
		// example, at minute 45 T_QUATER_HOURS is due but HOURS is not.
		assertEquals(minute % 5 == 0, due(TimeMode.FIVE_MINUTES, Calendar.HOUR_OF_DAY, 3));
		assertEquals(minute % 10 == 0, due(TimeMode.TEN_MINUTES, Calendar.HOUR_OF_DAY, 3));
		assertEquals(minute % 15 == 0, due(TimeMode.QUATER_HOURS, Calendar.HOUR_OF_DAY, 3));
		assertEquals(minute % 20 == 0, due(TimeMode.TWENTY_MINUTES, Calendar.HOUR_OF_DAY, 3));
		assertEquals(minute % 30 == 0, due(TimeMode.HALF_HOURS, Calendar.HOUR_OF_DAY, 3));
		assertEquals(minute == 0, due(TimeMode.HOURS, Calendar.HOUR_OF_DAY, 3));
		assertEquals(minute == 0 || minute == 45, due(TimeMode.T_QUATER_HOURS, Calendar.HOUR_OF_DAY, 3));
	}
}
