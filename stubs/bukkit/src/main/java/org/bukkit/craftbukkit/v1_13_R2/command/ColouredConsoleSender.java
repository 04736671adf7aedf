// Stand-in for the server's console sender (no registry here serves a Bukkit server): it prints what it
// is sent on standard output and has every permission.
package org.bukkit.craftbukkit.v1_13_R2.command;

import org.bukkit.command.ConsoleCommandSender;

public class ColouredConsoleSender implements ConsoleCommandSender {
	@Override
	public void sendMessage(String message) {
		System.out.println(message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
