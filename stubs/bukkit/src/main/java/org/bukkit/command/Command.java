// Stand-in for the Bukkit API 1.13.2 (no registry here serves it): only the members ChronJobber calls.
package org.bukkit.command;

/**
 * Concrete here, while Bukkit's Command is abstract.
 */
public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
