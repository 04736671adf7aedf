// Stand-in for the Bukkit API 1.13.2 (no registry here serves it): only the members ChronJobber calls.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private Logger logger;

	/** Called by the server once it has created the plug-in's main class. */
	public final void init(Server server, PluginDescriptionFile description, Logger logger) {
		// This method is public here, while Bukkit's own setup also takes the loader, data folder
		// and jar and is not public.
		this.server = server;
		this.description = description;
		this.logger = logger;
	}

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** Returns false to have the server show the command's usage line. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public final Server getServer() {
		return server;
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	public final Logger getLogger() {
		return logger;
	}
}
