// Stand-in for the Bukkit API 1.13.2 (no registry here serves it): only the members ChronJobber calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);
}
