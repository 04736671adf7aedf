// Stand-in for a Bukkit server (no registry here serves one): it plays the host's part for one plug-in
// and no more. It loads the plugin.yml found on the classpath, creates its main class and enables it,
// and runs console lines and the tasks handed to callSyncMethod one at a time on its main thread.
// Arguments are the players, name=perm1,perm2,... each with exactly the listed permissions.
// Console lines: "stop" (or the end of input) disables the plug-in and exits; "name: command line" runs
// as that player; any other line runs as the console. A leading "/" is optional.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, BukkitScheduler {
	private final BlockingQueue<Runnable> mainThread = new LinkedBlockingQueue<>();
	private final ConsoleCommandSender console = new StandInConsole();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private Map<String, Map<String, Object>> commands;
	private JavaPlugin plugin;
	private volatile boolean running = true;

	public StandInServer(String... playerArgs) {
		for (String arg : playerArgs) {
			String[] nameAndPermissions = arg.split("=", 2);
			Set<String> permissions = new HashSet<>();
			// Players get exactly these permissions; any permission defaults declared in
			// plugin.yml, which Bukkit applies, are ignored here.
			if (nameAndPermissions.length > 1)
				permissions.addAll(Arrays.asList(nameAndPermissions[1].split(",")));
			players.put(nameAndPermissions[0], new StandInPlayer(nameAndPermissions[0], permissions));
		}
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(args);
		server.load();
		Thread reader = new Thread(() -> {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
				String line;
				while ((line = in.readLine()) != null) {
					String typed = line;
					server.mainThread.add(() -> server.console(typed));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			server.mainThread.add(() -> server.console("stop"));
		});
		reader.setDaemon(true);
		reader.start();
		while (server.running)
			server.runTask();
		System.exit(0);
	}

	/** Reads plugin.yml, creates the plug-in's main class, then calls onLoad and onEnable. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load() throws Exception {
		Map<String, Object> yml;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, Object>>) yml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		String name = (String) yml.get("name");
		plugin.init(this, new PluginDescriptionFile(name), Logger.getLogger(name));
		plugin.onLoad();
		plugin.onEnable();
		return plugin;
	}

	/** Runs one task of the main thread's queue, waiting up to five seconds for one; false if none came. */
	public boolean runTask() throws InterruptedException {
		Runnable task = mainThread.poll(5, TimeUnit.SECONDS);
		if (task == null)
			return false;
		task.run();
		return true;
	}

	/** Handles one console line, as typed, on the calling thread. */
	public void console(String line) {
		line = line.trim();
		if (line.equals("stop")) {
			plugin.onDisable();
			running = false;
			return;
		}
		CommandSender sender = console;
		int colon = line.indexOf(": ");
		if (colon > 0 && players.containsKey(line.substring(0, colon))) {
			sender = players.get(line.substring(0, colon));
			line = line.substring(colon + 2).trim();
		}
		dispatchCommand(sender, line.startsWith("/") ? line.substring(1) : line);
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	@Override
	public int broadcastMessage(String message) {
		console.sendMessage(message);
		for (Player player : players.values())
			player.sendMessage(message);
		return players.size();
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" ");
		String label = words[0];
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		// Only names listed under commands match here, while Bukkit also registers the aliases a
		// plugin.yml declares.
		Map<String, Object> command = commands.get(label.toLowerCase());
		if (command != null) {
			try {
				if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label, args))
					sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", label));
			} catch (RuntimeException e) {
				e.printStackTrace();
				sender.sendMessage("An internal error occurred while attempting to perform this command");
			}
			return true;
		}
		if (label.equalsIgnoreCase("say")) {
			// Always prefixed [Server], even when a player runs it, while the game's say names the
			// player who sent it.
			broadcastMessage("[Server] " + String.join(" ", args));
			return true;
		}
		sender.sendMessage("Unknown command");
		return false;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public <T> Future<T> callSyncMethod(JavaPlugin plugin, Callable<T> task) {
		FutureTask<T> future = new FutureTask<>(task);
		// Stays queued until runTask takes it, while Bukkit runs such a task on a later server
		// tick.
		mainThread.add(future);
		return future;
	}

	/** Prints what it is sent on standard output and has every permission. */
	private static class StandInConsole implements ConsoleCommandSender {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	}

	private static class StandInPlayer implements Player {
		private final String name;
		private final Set<String> permissions;

		StandInPlayer(String name, Set<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		@Override
		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}
	}
}
