// Stand-in for the Bukkit API 1.13.2 (no registry here serves it): only the members ChronJobber calls.
package org.bukkit.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {
	/** Runs the task on the server's main thread; the future returns its result. */
	<T> Future<T> callSyncMethod(JavaPlugin plugin, Callable<T> task);
}
