// Stand-in for the Bukkit API 1.13.2 (no registry here serves it): only the members ChronJobber calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	/** Sends the message to the console and every player; returns how many players got it. */
	int broadcastMessage(String message);

	/** Runs a command line as the sender; false when no command of that name exists. */
	boolean dispatchCommand(CommandSender sender, String commandLine);

	ConsoleCommandSender getConsoleSender();

	BukkitScheduler getScheduler();
}
