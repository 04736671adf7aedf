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
		// Any code without a case, including every positive value, returns "Unknown Status".
		switch (msg) {
		case WRONG_DATE_FORMAT:
			return "Wrong date format";
		case WRONG_TIME_FORMAT:
			return "Wrong time format";
		case INVALID_JOB_MODE:
			return "Invalid job type";
		case INVALID_DATE:
			return "Invalid date";
		case INVALID_TIME:
			return "Invalid time";
		case UNKNOWN_COMMAND:
			return "Unknown command";
		case INVALID_DAY:
			return "Invalid day";
		case COMMAND_REMOVE_SUCCESS:
			return "ChronJob Successfully removed";
		case COMMAND_ADD_SUCCESS:
			return "ChronJob Successfully added";
		case NO_COMMAND_SPECIFIED:
			return "No Command specified";
		case TOO_FEW_ARGUMENTS:
			return "Too few arguments passed";
		case INSUFFICIENT_PERMISSIONS:
			return "You dont have the permission for this command.";
		case UNKNOWN_CHRON_ID:
			return "No Chronjob found with the given id";
		case INVALID_CHRON_ID:
			return "The Given ID is invalid";
		default:
			return "Unknown Status";
		}
	}

}
