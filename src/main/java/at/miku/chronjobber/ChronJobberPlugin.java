/*
 * Bukkit plugin entry point that loads scheduled commands from the "chron.jobs" file on enable,
 * hands the ChronJobManager to a JobThread running on its own thread, and writes the manager back
 * to the same file on disable. Input to /chron from chat or console goes through onCommand to the
 * help, add, remove or list handlers. Each player overload checks a permission and then delegates
 * to the console overload, which does the work. The add path parses a time string for each mode
 * into a Calendar and a TimeMode, builds a ChronJob and registers it with the manager. The add and
 * remove handlers return CommandMessages codes, which onCommand turns into chat replies.
 */
package at.miku.chronjobber;

import at.miku.chronjobber.Model.ChronJob;
import at.miku.chronjobber.Model.ChronJobManager;
import at.miku.chronjobber.Model.TimeMode;
import at.miku.chronjobber.io.IOHelper;
import at.miku.chronjobber.message.CommandMessages;
import at.miku.chronjobber.threading.JobThread;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ChronJobberPlugin extends JavaPlugin {
	/**
	 * Shared logger named "Minecraft"; only onLoad uses it, at FINE level, while the other
	 * lifecycle messages go through getLogger().
	 */
	public final static Logger log = Logger.getLogger("Minecraft");
	/**
	 * Static handle to the running instance, set in onEnable; it stays null until the plugin has
	 * been enabled.
	 */
	public static ChronJobberPlugin CJP;
	
	/**
	 * Job list that the command handlers change and onDisable serializes; the same instance is
	 * handed to the JobThread.
	 */
	ChronJobManager manager;
	/**
	 * jt is the Thread that runs jobT; jobT is kept as a field so onDisable can reach its STOPVAR
	 * flag.
	 */
	Thread jt;
	JobThread jobT;
	
	/**
	 * Prepended to the chat and console lines this class sends; being public and static, it is one
	 * value for the whole server.
	 */
	public static String ChatPrefix = "[CHRON-JOB] ";

	@Override
	public void onEnable() {
		getLogger().info(String.format("[%s] wurde aktiviert!",
				getDescription().getName()));
		CJP = this;
		try {
			// A missing or unreadable "chron.jobs" file starts with an empty manager, so the
			// plugin still enables with no jobs. An unreadable file is logged and kept as
			// "chron.jobs.broken", so saving the empty manager does not overwrite its jobs.
			manager = (ChronJobManager) IOHelper.deSerialization("chron.jobs");
		} catch (ClassNotFoundException | IOException e) {
			if(new File("chron.jobs").exists()) {
				getLogger().severe("chron.jobs could not be loaded and is kept as chron.jobs.broken: " + e);
				new File("chron.jobs").renameTo(new File("chron.jobs.broken"));
			}
			manager = new ChronJobManager();
		}
		// Loading must finish before the worker is built, because the worker is given whichever
		// manager was chosen above.
		jobT = new JobThread(manager);
		jt = new Thread(jobT);
		
		// Started once per enable; onDisable only sets STOPVAR on jobT and does not interrupt or
		// join jt.
		jt.start();
		super.onEnable();
	}

	@Override
	public void onDisable() {
		getLogger().info(String.format("[%s] wurde deaktiviert!",
				getDescription().getName()));
		// The flag is set and the save below follows at once, without waiting for the worker.
		jobT.STOPVAR = true;
		try {
			// Writes the whole manager to "chron.jobs", the same file onEnable reads; a write
			// failure is only printed to the console.
			IOHelper.serialization("chron.jobs", manager);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoad() {
		log.fine(String.format("[%s] - wurde geladen! ", getDescription().getName()));
		super.onLoad();
	}
	
	/**
	 * Runs the jobs at once for a player holding "chron.trigger"; without the permission the call
	 * does nothing and sends no reply.
	 */
	public void triggerChronJobs(Player p)
	{
		if(p.hasPermission("chron.trigger"))
			manager.executeJobs();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// okay is what Bukkit gets back; it stays false for help, an unknown subcommand or a
		// missing subcommand, and Bukkit then shows the command's usage text.
		boolean okay = false;
		
		// The console and command blocks are not a Player, so they take the overloads that check
		// no permission.
		boolean isPlayer = sender instanceof Player;
		Player commander = null;
		if(isPlayer)
			commander = (Player)sender;		
		// Other command names fall through and return false.
		if(command.getName().equalsIgnoreCase("chron"))
		{
			if(args.length > 0)
			{
				if(args[0].equalsIgnoreCase("help"))
				{
					if(isPlayer)
					{
						sendCommandsHelp(commander);
					}
					else{
						sendCommandsHelp();
					}
				}
				else if(args[0].equalsIgnoreCase("add"))
				{
					int result = 0;
					// Parsing errors thrown anywhere in addCommand are mapped here to one code.
					// For example, "ab:10 clock" throws NumberFormatException on "ab", and
					// "MONDAY:10 week" throws ArrayIndexOutOfBoundsException on times[2].
					try {
						if(isPlayer)
						{
							result = addCommand(commander,args);
						}
						else{
							result = addCommand(args);
						}
					}
					catch(NumberFormatException | ArrayIndexOutOfBoundsException e)
					{
						//INVALID hours, minutes or interval missing or not a number
						result = CommandMessages.WRONG_TIME_FORMAT;
					}
					// Only TOO_FEW_ARGUMENTS counts as a failure for Bukkit; permission and format
					// errors still return true, with the message sent below.
					okay = result != CommandMessages.TOO_FEW_ARGUMENTS;
					//Report the result code to the sender
					sender.sendMessage(ChatPrefix + CommandMessages.getMessage(result));
				}
				else if(args[0].equalsIgnoreCase("remove"))
				{
					int result = 0;
					// args[1] is the job id as typed; a missing id is reported without reaching
					// removeCommand.
					if(args.length > 1)
					{
						if(isPlayer)
						{
							result = removeCommand(commander,args[1]);
						}
						else{
							result = removeCommand(args[1]);
						}
					}
					else{
						//Invalid. no UID provided
						result= CommandMessages.TOO_FEW_ARGUMENTS;
					}
					okay = (result != CommandMessages.TOO_FEW_ARGUMENTS);	
					//Report the result code to the sender
					sender.sendMessage(ChatPrefix + CommandMessages.getMessage(result));
				}
				else if(args[0].equalsIgnoreCase("list"))
				{
					if(isPlayer)
					{
						listCommand(commander);
					}
					else{
						listCommand();
					}
					// Listing always counts as handled, even when the player lacks chron.list and
					// sees nothing.
					okay = true;
				}
			}
			else
			{
				//Send message with all commands
				if(isPlayer)
				{
					sendCommandsHelp(commander);
				}
				else{
					sendCommandsHelp();
				}
			}
		}
		return okay;
	}
	
	/**
	 * Without chron.help the player gets no reply at all.
	 */
	private void sendCommandsHelp(Player commander)
	{
		if(commander.hasPermission("chron.help"))
		{
			commander.sendMessage(ChatPrefix + " Commands List: ");
			commander.sendMessage(ChatPrefix + "/chron add <time> <clock|interval|week|month|year> <command> - adds a command to chron-list ");
			commander.sendMessage(ChatPrefix + "/chron remove <chron-id> - removes a command from chron-list");
			commander.sendMessage(ChatPrefix + "/chron list - list all Chron Jobs");
			commander.sendMessage(ChatPrefix + "/chron [help] - shows this Page");
		}
	}
	
	/**
	 * The console variant writes to standard output instead of the server logger and checks no
	 * permission.
	 */
	private void sendCommandsHelp()
	{		
			System.out.println(ChatPrefix + " Commands List: ");
			System.out.println(ChatPrefix + "/chron add <time> <clock|interval|week|month|year> <command> - adds a command to chron-list ");
			System.out.println(ChatPrefix + "/chron remove <chron-id> - removes a command from chron-list");
			System.out.println(ChatPrefix + "/chron list - list all Chron Jobs");
			System.out.println(ChatPrefix + "/chron [help] - shows this Page");
	}
	
	private int removeCommand(Player p, String id)
	{
		if(p.hasPermission("chron.remove"))
		{
			return removeCommand(id);
		}
		return CommandMessages.INSUFFICIENT_PERMISSIONS;
	}
	
	/**
	 * Returns COMMAND_REMOVE_SUCCESS when manager.removeJob reports true and UNKNOWN_CHRON_ID when
	 * it reports false. Text that is not an int, e.g. "7a", gives INVALID_CHRON_ID.
	 */
	private int removeCommand(String id)
	{
		try{
			int uid = Integer.parseInt(id);
			boolean removed = manager.removeJob(uid);
			return (removed) ? CommandMessages.COMMAND_REMOVE_SUCCESS : CommandMessages.UNKNOWN_CHRON_ID;
		}
		catch(NumberFormatException nfe)
		{
			//INVALID NUMBER! CANNOT PARSE
			return CommandMessages.INVALID_CHRON_ID;
		}	
		
	}
	
	private void listCommand(Player p)
	{
		// With chron.list the player gets one line per job, so an empty list sends nothing;
		// without it there is no message either.
		if(p.hasPermission("chron.list"))
		{
			for(ChronJob job : manager.getJobs())
			{
				displayChronJob(p,job);
			}
		}
		else return;
	}
	
	private void listCommand()
	{
		for(ChronJob job : manager.getJobs())
		{
			displayChronJob(job);
		}
	}
	
	private void displayChronJob(Player p, ChronJob job)
	{
		p.sendMessage(getChronDetails(job));
	}
	
	private void displayChronJob(ChronJob job)
	{
		System.out.println(getChronDetails(job));
	}
	
	/**
	 * Builds one line per job from its mode and the stored Calendar fields. Minutes and seconds
	 * are printed without padding, so 9:05 shows as "9:5".
	 */
	private String getChronDetails(ChronJob job)
	{
		if(job.getTm() == TimeMode.DAILY)
		{
			return ChatPrefix + " JOB [ID: " + job.getJobID() + "] Execution time: Every day at " + job.getExecutiontime().get(Calendar.HOUR_OF_DAY)+":" +  job.getExecutiontime().get(Calendar.MINUTE) + " | Command: " + job.getCommand();
		}
		else
			if(job.getTm() == TimeMode.WEEKLY)
			{
				// DAY_OF_WEEK is turned back into the name typed at add time, e.g. Calendar.MONDAY
				// gives "MONDAY".
				return ChatPrefix + " JOB [ID: " + job.getJobID() + "] Execution time: Every Week at " + parseDay(job.getExecutiontime().get(Calendar.DAY_OF_WEEK)) + " at " + job.getExecutiontime().get(Calendar.HOUR_OF_DAY)+":" +  job.getExecutiontime().get(Calendar.MINUTE) + " | Command: " + job.getCommand();
			}
			else
				if(job.getTm() == TimeMode.MONTHLY)
				{
					return ChatPrefix + " JOB [ID: " + job.getJobID() + "] Execution time: Every Month on " + job.getExecutiontime().get(Calendar.DAY_OF_MONTH) + ". at " + job.getExecutiontime().get(Calendar.HOUR_OF_DAY)+":" +  job.getExecutiontime().get(Calendar.MINUTE) + " | Command: " + job.getCommand();
				}
				else
					if(job.getTm() == TimeMode.YEARLY)
					{
						// Prints as day.month, e.g. a job added with "24.12:18:00" shows "Every
						// Year on 24.12 at 18:0".
						return ChatPrefix + " JOB [ID: " + job.getJobID() + "] Execution time: Every Year on " + job.getExecutiontime().get(Calendar.DAY_OF_MONTH) + "." + (job.getExecutiontime().get(Calendar.MONTH)+1) +" at " + job.getExecutiontime().get(Calendar.HOUR_OF_DAY)+":" +  job.getExecutiontime().get(Calendar.MINUTE) + " | Command: " + job.getCommand();
					}
					else{
						// Every other mode is treated as an interval. Hourly jobs store minute 0,
						// so 0 is shown as 60 again: an hourly job prints "All 60:0 Minutes" and a
						// five-minute job prints "All 5:0 Minutes".
						int minutes = (job.getExecutiontime().get(Calendar.MINUTE) == 0 ? 60 : job.getExecutiontime().get(Calendar.MINUTE));						
						return ChatPrefix + " JOB [ID: " + job.getJobID() + "] Execution time: All " + minutes + ":" +  job.getExecutiontime().get(Calendar.SECOND) + " Minutes | Command: " + job.getCommand();
					}		
	}
	
	
	/**
	 * Permission gate for add; the console path skips it.
	 */
	private int addCommand(Player p, String[] args)
	{
		if(p.hasPermission("chron.add"))
		{
			return addCommand( args);
		}
		//No permission with Player
		return CommandMessages.INSUFFICIENT_PERMISSIONS;
	}
	
	/**
	 * Returns TOO_FEW_ARGUMENTS below four arguments, and otherwise the code of the first failing
	 * check or COMMAND_ADD_SUCCESS. NumberFormatException and ArrayIndexOutOfBoundsException are
	 * not caught here and reach onCommand.
	 */
	private int addCommand(String[] args)
	{
		if(args.length < 4)
		{
			//Command invalid
			return CommandMessages.TOO_FEW_ARGUMENTS;
		}
		String time = args[1];
		String mode = args[2];
		String command = "";
		// Everything after the mode is the command, with each word followed by a space, so "/chron
		// add 10 interval say hi" stores "say hi " with a trailing space.
		for(int i = 3;i < args.length;i++)
		{
			command += args[i] + " ";
		}
		//COMMAND INVALID!
		if(command == "")
			return CommandMessages.NO_COMMAND_SPECIFIED;
		//MODE INVALID
		if(!mode.equalsIgnoreCase("clock") &&
				!mode.equalsIgnoreCase("interval") && 
					!mode.equalsIgnoreCase("year") && 
						!mode.equalsIgnoreCase("month") && 
							!mode.equalsIgnoreCase("week"))
			return CommandMessages.INVALID_JOB_MODE;
		
		// Interval mode accepts "N", "N:00" or "N:0"; anything after the colon other than zero
		// seconds is rejected.
		if(mode.equalsIgnoreCase("interval"))
		{
			if(time.contains(":"))
			{
				String[] times = time.split(":");
				if(times[1].equalsIgnoreCase("00") || times[1].equalsIgnoreCase("0"))
				{
					time = times[0];
				}
				else
				{
					//INVALID: seconds after the split must be 00
					return CommandMessages.WRONG_TIME_FORMAT;
				}
			}
			
			// Text such as "ten" throws NumberFormatException here, which onCommand reports as
			// WRONG_TIME_FORMAT.
			int parsedTime = Integer.parseInt(time);
			
			//TIME INVALID NO VALID INTERVALLS (5,10,15,20,30,60)
			if(parsedTime > 60 || parsedTime <= 0 || parsedTime%5 != 0)
			{
				return CommandMessages.INVALID_TIME;
			}
			//Only the listed intervals map to a time mode
			TimeMode tmode;
			// The switch compares the string, not parsedTime, so "25" and also "05" reach default
			// and return INVALID_TIME; only 5, 10, 15, 20, 30 and 60 produce a mode.
			switch(time)
			{
				case "5":
					tmode = TimeMode.FIVE_MINUTES;
					break;
				case "10":
					tmode = TimeMode.TEN_MINUTES;
					break;
				case "15":
					tmode = TimeMode.QUATER_HOURS;
					break;
				case "20":
					tmode = TimeMode.TWENTY_MINUTES;
					break;
				case "30":
					tmode = TimeMode.HALF_HOURS;
					break;
				case "60":
					tmode = TimeMode.HOURS;
					break;
				default:
					//INVALID INTERVALL AGAIN
					return CommandMessages.INVALID_TIME;
			}
			// An hourly job is stored as minute 0, since Calendar minutes run 0 to 59;
			// getChronDetails shows it as 60 again.
			if(time.equalsIgnoreCase("60")){
				time = "0";
			}
			    // Only MINUTE and SECOND are set; the date and hour stay as getInstance returned
			    // them.
			    Calendar cd = Calendar.getInstance();
			    cd.set(Calendar.MINUTE, Integer.parseInt(time));
			    cd.set(Calendar.SECOND, 0);
			    ChronJob cj = new ChronJob();
			    cj.setCommand(command);
			    cj.setExecutiontime(cd);
			    cj.setTm(tmode);
			    manager.addJob(cj);
		}
		else
		{
			
			if(mode.equalsIgnoreCase("clock"))
			{
				TimeMode tmode = TimeMode.DAILY;
				if(time.contains(":"))
				{
					String[] times = time.split(":");
					int minutes = 0;
					int hours = 0;
					// Minutes must end in 0 or 5, so "12:07" fails here; the check runs on the
					// text before parsing, so "12:x5" throws NumberFormatException instead.
					if(times[1].endsWith("5") || times[1].endsWith("0"))
					{
						minutes = Integer.parseInt(times[1]);
					}
					else
					{
						//Time Invalid (Minutes 4/9 ends or \d[^50])
						return CommandMessages.INVALID_TIME;
					}
					hours = Integer.parseInt(times[0]);
					
					// Accepts 0:00 through 24:00, with hour 24 allowed only with minute 0; e.g.
					// 24:00 passes and 24:05 fails.
					if(hours >= 0 && hours <= 24 && minutes < 60 && (hours < 24 || minutes == 0))
					{
						// Seconds and date stay at the values from getInstance; with the default
						// lenient Calendar, an hour of 24 rolls over to 0 of the next day.
						Calendar cd = Calendar.getInstance();
						cd.set(Calendar.MINUTE,minutes);
						cd.set(Calendar.HOUR_OF_DAY,hours);
						
						ChronJob cj = new ChronJob();
					    cj.setCommand(command);
					    cj.setExecutiontime(cd);
					    cj.setTm(tmode);
					    manager.addJob(cj);
					}
					else
					{
						//Time invalid: after 24:00, before 0:00 or minutes over 59
						return CommandMessages.INVALID_TIME;
					}
				}
				else
				{
					//INVALID no :
					return CommandMessages.WRONG_TIME_FORMAT;
				}
			}
			else if(mode.equalsIgnoreCase("week"))
			{
				TimeMode tmode = TimeMode.WEEKLY;
				if(time.contains(":"))
				{
					// Week time is DAY:HH:MM with the day name in any case, e.g. "monday:18:30"
					// gives Calendar.MONDAY, hour 18 and minute 30.
					String[] times = time.split(":");
					String dayString = times[0];
					int minutes = 0;
					int hours = 0;
					int day = parseDay(dayString);
					// A parseDay result below 1 is passed on unchanged as this method's result
					// code.
					if(day < 1)
						return day;
					if(times[2].endsWith("5") || times[2].endsWith("0"))
					{
						minutes = Integer.parseInt(times[2]);
					}
					else
					{
						//Time Invalid (Minutes 4/9 ends or \d[^50])
						return CommandMessages.INVALID_TIME;
					}
					hours = Integer.parseInt(times[1]);
					
					if(hours >= 0 && hours <= 24 && minutes < 60 && (hours < 24 || minutes == 0))
					{
						Calendar cd = Calendar.getInstance();
						// DAY_OF_WEEK is set on a Calendar for the current date, so the date it
						// resolves to depends on when the job was added.
						cd.set(Calendar.DAY_OF_WEEK,day);
						cd.set(Calendar.MINUTE,minutes);
						cd.set(Calendar.HOUR_OF_DAY,hours);
						
						ChronJob cj = new ChronJob();
					    cj.setCommand(command);
					    cj.setExecutiontime(cd);
					    cj.setTm(tmode);
					    manager.addJob(cj);
					}
					else
					{
						//Time invalid: after 24:00, before 0:00 or minutes over 59
						return CommandMessages.INVALID_TIME;
					}
				}
				else
				{
					//INVALID no :
					return CommandMessages.WRONG_TIME_FORMAT;
				}
			}
			else if(mode.equalsIgnoreCase("month"))
			{
				TimeMode tmode = TimeMode.MONTHLY;
				if(time.contains(":"))
				{
					// Month time is DAY:HH:MM with a numeric day of the month, e.g. "15:06:00"
					// gives day 15, hour 6 and minute 0.
					String[] times = time.split(":");
					int minutes = 0;
					int hours = 0;
					int day = 0;
					try{
						day = Integer.parseInt(times[0]);
						if(day < 1 || day > 31){
							//INVALID day out of range
							return CommandMessages.INVALID_DATE;
						}
					}
					catch(NumberFormatException nfe)
					{
						//INVALID cannot parse Exception
						return CommandMessages.WRONG_DATE_FORMAT;
					}
					if(day < 1)
						return CommandMessages.INVALID_TIME;
					if(times[2].endsWith("5") || times[2].endsWith("0"))
					{
						minutes = Integer.parseInt(times[2]);
					}
					else
					{
						//Time Invalid (Minutes 4/9 ends or \d[^50])
						return CommandMessages.INVALID_TIME;
					}
					hours = Integer.parseInt(times[1]);
					
					if(hours >= 0 && hours <= 24 && minutes < 60 && (hours < 24 || minutes == 0))
					{
						Calendar cd = Calendar.getInstance();
						// The month is set to December before the day, and December has 31 days,
						// so any day from 1 to 31 stays on that day instead of rolling into the
						// next month.
						cd.set(Calendar.MONTH,Calendar.DECEMBER);
						cd.set(Calendar.DAY_OF_MONTH,day);
						cd.set(Calendar.MINUTE,minutes);
						cd.set(Calendar.HOUR_OF_DAY,hours);

						ChronJob cj = new ChronJob();
					    cj.setCommand(command);
					    cj.setExecutiontime(cd);
					    cj.setTm(tmode);
					    manager.addJob(cj);
					    
					    //Job added
					    return CommandMessages.COMMAND_ADD_SUCCESS;
					}
					else
					{
						//Time invalid: after 24:00, before 0:00 or minutes over 59
						return CommandMessages.INVALID_TIME;
					}
				}
				else
				{
					//INVALID no :
					return CommandMessages.WRONG_TIME_FORMAT;
				}
			}
			else if(mode.equalsIgnoreCase("year"))
			{
				TimeMode tmode = TimeMode.YEARLY;
				if(time.contains(":"))
				{
					// Year time is DD.MM:HH:MM, e.g. "24.12:18:00"; the date part is parsed twice,
					// once for the day and once for the month.
					String[] times = time.split(":");
					String dayString = times[0];
					int minutes = 0;
					int hours = 0;
					int day = parseMonthDay(dayString);
					int month = parseMonth(dayString);
					// A day result below 1 or a negative month result is returned directly as this
					// method's code.
					if(day < 1)
						return day;
					if(month < 0)
						return month;
					if(times[2].endsWith("5") || times[2].endsWith("0"))
					{
						minutes = Integer.parseInt(times[2]);
					}
					else
					{
						//Time Invalid (Minutes 4/9 ends or \d[^50])
						return CommandMessages.INVALID_TIME;
					}
					hours = Integer.parseInt(times[1]);
					
					if(hours >= 0 && hours <= 24 && minutes < 60 && (hours < 24 || minutes == 0))
					{
						Calendar cd = Calendar.getInstance();
						// Calendar.MONTH is 0-based while the user types 1 to 12, e.g. "24.12" is
						// stored as MONTH 11; getChronDetails adds the 1 back. A leap year keeps
						// 29.2 from rolling into March.
						cd.set(Calendar.YEAR,2000);
						cd.set(Calendar.MONTH,month-1);
						cd.set(Calendar.DAY_OF_MONTH,day);
						cd.set(Calendar.MINUTE,minutes);
						cd.set(Calendar.HOUR_OF_DAY,hours);
						
						ChronJob cj = new ChronJob();
					    cj.setCommand(command);
					    cj.setExecutiontime(cd);
					    cj.setTm(tmode);
					    manager.addJob(cj);
					}
					else
					{
						//Time invalid: after 24:00, before 0:00 or minutes over 59
						return CommandMessages.INVALID_TIME;
					}
				}
				else
				{
					//INVALID no :
					return CommandMessages.WRONG_TIME_FORMAT;
				}
			}
		}
		return CommandMessages.COMMAND_ADD_SUCCESS;
	}

	/**
	 * Maps a weekday name in any case to Calendar's SUNDAY to SATURDAY constants, 1 to 7. Any
	 * other text, including abbreviations like "MON", returns CommandMessages.INVALID_DAY.
	 */
	private int parseDay(String day)
	{
		//ATTENTION: IF DAYS ARE 0-6 INSTEAD OF 1-7 HERE IS A PROPERBLEM!!!
		day = day.toUpperCase();
		int returnDay = CommandMessages.INVALID_DAY;
		switch(day){
			case "SUNDAY": returnDay = Calendar.SUNDAY;
				break;
			case "MONDAY": returnDay = Calendar.MONDAY;
				break;
			case "TUESDAY": returnDay = Calendar.TUESDAY;
				break;
			case "WEDNESDAY": returnDay = Calendar.WEDNESDAY;
				break;
			case "THURSDAY": returnDay = Calendar.THURSDAY;
				break;
			case "FRIDAY": returnDay = Calendar.FRIDAY;
				break;
			case "SATURDAY": returnDay = Calendar.SATURDAY;
				break;
			default:
				break;
		}
		return returnDay;
	}
	
	//Attention: Make sure to NOT USE THIS METHOD FOR A CALENDAR CONF WITH 0-6 UNLIKE 1-7 
	//BECAUSE THIS CAN CAUSE PROBLEMS!
	private String parseDay(int day)
	{
		// Inverse of the String overload, used for display; values outside 1 to 7 show as "BROKEN
		// DAY".
		switch(day){
		case Calendar.SUNDAY: return "SUNDAY";
		case Calendar.MONDAY: return "MONDAY";
		case Calendar.TUESDAY: return "TUESDAY";
		case Calendar.WEDNESDAY: return "WEDNESDAY";
		case Calendar.THURSDAY: return "THURSDAY";
		case Calendar.FRIDAY: return "FRIDAY";
		case Calendar.SATURDAY: return "SATURDAY";
		default: return "BROKEN DAY";
		}
	}
	
	/**
	 * Returns the 1-based month after the dot, e.g. "24.12" gives 12. A missing dot or a
	 * non-number gives WRONG_DATE_FORMAT, and a month outside 1 to 12 gives INVALID_DATE.
	 */
	private int parseMonth(String mString)
	{
		int month = 0;
		String[] split = mString.split("\\.");
		try{
			month = Integer.parseInt(split[1]);
			if(month-1 > 11 || month-1 < 0)
				return CommandMessages.INVALID_DATE;
		}
		catch(NumberFormatException | ArrayIndexOutOfBoundsException nfe)
		{
			//INVALID cannot parse Exception or no dot
			return CommandMessages.WRONG_DATE_FORMAT;
		}
		return month;
	}
	
	/**
	 * Checks the whole DD.MM date but returns only the day, e.g. "31.04" gives INVALID_DATE and
	 * "29.02" gives 29. It also prints its input and the part count to standard output.
	 */
	private int parseMonthDay(String mString)
	{
		System.out.println(ChatPrefix + mString);
		String[] split = mString.split("\\.");
		System.out.println(ChatPrefix + split.length);
		int day = 0;
		int month = 0;
		try{
			day = Integer.parseInt(split[0]);
			month = Integer.parseInt(split[1]);
			if(month -1 > 11 || month - 1 < 0)
				return CommandMessages.INVALID_DATE;
			if(day > 31 || day < 1){
				//INVALID day out of range
				return CommandMessages.INVALID_DATE;
			}
			//Day 31 only exists in months 1,3,5,7,8,10,12 (month is 1-based here)
			if((month != 1 && month != 3 && month != 5 
					&& month != 7 && month != 8 && month != 10 
					&& month != 12) && day == 31)
					return CommandMessages.INVALID_DATE;
			// February 30 is rejected here and February 31 by the check above, while February 29
			// always passes.
			if(month == 2 && day == 30){
				return CommandMessages.INVALID_DATE;
			}
		}
		catch(NumberFormatException | ArrayIndexOutOfBoundsException nfe)
		{
			//INVALID cannot parse Exception or no dot
			return CommandMessages.WRONG_DATE_FORMAT;
		}
		return day;
	}

}
