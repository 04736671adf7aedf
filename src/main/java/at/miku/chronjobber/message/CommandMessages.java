package at.miku.chronjobber.message;

/**
 * Interface for all Command Messages 
 * Contains messages for commands or parsing errors
 */
public interface CommandMessages {

	int WRONG_DATE_FORMAT = -1;
	int WRONG_TIME_FORMAT = -2;
	int INVALID_JOB_MODE = -3;
	int INVALID_DATE = -4;
	int INVALID_TIME = -5;
	int UNKNOWN_COMMAND = -6;
	int INVALID_DAY = -7;
	int COMMAND_REMOVE_SUCCESS = -8;
	int COMMAND_ADD_SUCCESS = -9;
	int NO_COMMAND_SPECIFIED = -10;
	int TOO_FEW_ARGUMENTS = -11;
	int INSUFFICIENT_PERMISSIONS = -12;
	int UNKNOWN_CHRON_ID = -13;
	int INVALID_CHRON_ID = -14;

	/**
	 * This method returns a String message
	 * @param msg message int representaion
	 * @return returns the message in string representation
	 */
	public static String getMessage(int msg) {
		// The cases use the literal values of the constants above, so changing a constant needs
		// the matching case changed too. Any code without a case, including every positive value,
		// returns "Unknown Status".
		switch (msg) {
		case -1:
			return "Wrong date format";
		case -2:
			return "Wrong time format";
		case -3:
			return "Invalid job type";
		case -4:
			return "Invalid date";
		case -5:
			return "Invalid time";
		case -6:
			return "Unknown command";
		case -7:
			return "Invalid day";
		case -8:
			return "ChronJob Successfully removed";
		case -9:
			return "ChronJob Successfully added";
		case -10:
			return "No Command specified";
		case -11:
			return "Too few arguments passed";
		case -12:
			return "You dont have the permission for this command.";
		case -13:
			return "No Chronjob found with the given id";
		case -14:
			return "The Given ID is invalid";
		default:
			return "Unknown Status";
		}
	}

}
