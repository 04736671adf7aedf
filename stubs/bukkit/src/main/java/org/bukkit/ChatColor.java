// Stand-in for the Bukkit API 1.13.2 (no registry here serves it): only the members ChronJobber calls.
package org.bukkit;

public enum ChatColor {
	/**
	 * Bukkit defines many more colours.
	 */
	GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
