/*
 * Holds one scheduled console command and decides, from the current system clock, whether it is
 * due in the current minute. The calendar modes compare fields of the stored executiontime against
 * now. The interval modes look only at the current minute and ignore executiontime. The manager
 * assigns jobID and calls execute on each run to decide whether to dispatch command.
 */
package at.miku.chronjobber.Model;

import java.io.Serializable;
import java.util.Calendar;

public class ChronJob implements Serializable{

	/**
	 * Set by ChronJobManager.addJob from its running counter, and removal looks jobs up by this
	 * value.
	 */
	int jobID;
	/**
	 * Depending on tm, only the hour, minute, weekday, day of month and month fields are read.
	 */
	Calendar executiontime;
	String command;
	TimeMode tm;
	
	public void setCommand(String c) {
		command = c;
	}

	public void setExecutiontime(Calendar executiontime) {
		this.executiontime = executiontime;
	}

	public void setJobID(int jobID) {
		this.jobID = jobID;
	}
	
	public void setTm(TimeMode tm) {
		this.tm = tm;
	}
	
	public String getCommand() {
		return command;
	}
	
	public Calendar getExecutiontime() {
		return executiontime;
	}
	
	public int getJobID() {
		return jobID;
	}
	
	public TimeMode getTm() {
		return tm;
	}
	
	/**
	 * Returns true when the job is due now; each comparison reads a fresh Calendar.getInstance()
	 * for the current time in the default time zone.
	 */
	public boolean execute() {
		if(tm == TimeMode.DAILY) {
			if(executiontime.get(Calendar.HOUR_OF_DAY) == Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && executiontime.get(Calendar.MINUTE) == Calendar.getInstance().get(Calendar.MINUTE))
				return true;
			return false;
		}
		
		if(tm == TimeMode.WEEKLY) {
			// Weekly also needs the same DAY_OF_WEEK, so a stored Monday 08:30 matches only on
			// Mondays at 08:30.
			if(executiontime.get(Calendar.HOUR_OF_DAY) == Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && executiontime.get(Calendar.MINUTE) == Calendar.getInstance().get(Calendar.MINUTE) && executiontime.get(Calendar.DAY_OF_WEEK) == Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
				return true;
			return false;
		}
		
		if(tm == TimeMode.MONTHLY) {
			// A stored day 31 matches only in months that have a 31st.
			if(executiontime.get(Calendar.HOUR_OF_DAY) == Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && executiontime.get(Calendar.MINUTE) == Calendar.getInstance().get(Calendar.MINUTE) && executiontime.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
				return true;
			return false;
		}
		
		if(tm == TimeMode.YEARLY) {
			// Calendar.MONTH is zero-based on both sides, so the comparison still lines up.
			if(executiontime.get(Calendar.HOUR_OF_DAY) == Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && executiontime.get(Calendar.MINUTE) == Calendar.getInstance().get(Calendar.MINUTE) && executiontime.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) && executiontime.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
				return true;
			return false;
		}

		switch (tm) {
		case FIVE_MINUTES:
			// Due when the current minute is a multiple of the step: minute 35 passes FIVE_MINUTES
			// but fails QUATER_HOURS, since 35 % 15 is 5, and minute 0 passes every interval.
			if (!(Calendar.getInstance().get(Calendar.MINUTE) == 0) && !(Calendar.getInstance().get(Calendar.MINUTE) % 5 == 0))
				return false;
			return true;
		case TEN_MINUTES:
			if (!(Calendar.getInstance().get(Calendar.MINUTE) == 0) && !(Calendar.getInstance().get(Calendar.MINUTE) % 10 == 0))
				return false;
			return true;
		case QUATER_HOURS:
			if (!(Calendar.getInstance().get(Calendar.MINUTE) == 0) && !(Calendar.getInstance().get(Calendar.MINUTE) % 15 == 0))
				return false;
			return true;
		case TWENTY_MINUTES:
			if (!(Calendar.getInstance().get(Calendar.MINUTE) == 0) && !(Calendar.getInstance().get(Calendar.MINUTE) % 20 == 0))
				return false;
			return true;
		case HALF_HOURS:
			// These two modes match exact minutes rather than a modulus: HALF_HOURS at :00 and
			// :30, and T_QUATER_HOURS at :00 and :45.
			if (!(Calendar.getInstance().get(Calendar.MINUTE) == 0) && !(Calendar.getInstance().get(Calendar.MINUTE) == 30))
				return false;
			return true;
		case T_QUATER_HOURS:
			if (!(Calendar.getInstance().get(Calendar.MINUTE) == 0) && !(Calendar.getInstance().get(Calendar.MINUTE) == 45))
				return false;
			return true;
		case HOURS:
			if (!(Calendar.getInstance().get(Calendar.MINUTE) == 0))
				return false;
			return true;
		default:
			break;
		}
		// Any TimeMode not handled above falls through to false.
		return false;
	}

}
