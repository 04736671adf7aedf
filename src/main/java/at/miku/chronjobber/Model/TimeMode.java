/*
 * Lists the scheduling modes that ChronJob.execute branches on, each holding an int code.
 */
package at.miku.chronjobber.Model;

public enum TimeMode {
	FIVE_MINUTES(5), TEN_MINUTES(6), QUATER_HOURS(0), TWENTY_MINUTES(7), HALF_HOURS(1), T_QUATER_HOURS(2), HOURS(
			3), DAILY(4), WEEKLY(8), MONTHLY(9), YEARLY(10);

	int timemode;

	private TimeMode(int tm) {
		timemode = tm;
	}
}
