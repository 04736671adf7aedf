// Stand-in for the Bukkit API 1.13.2 (no registry here serves it): only the members ChronJobber calls.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/** The server installs itself here when it starts. */
	public static void setServer(Server s) {
		// Replaces any earlier server, while Bukkit throws on a second one.
		server = s;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
}
