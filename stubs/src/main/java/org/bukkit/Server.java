// Stand-in for a Minecraft server and its console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new HashMap<>(), online = new HashMap<>();
	final List<Listener> listeners = new ArrayList<>();
	final Map<Long, List<Runnable>> tasks = new HashMap<>();
	final World world;
	long tick;
	Server(File folder) {
		world = new World(new File(folder, "world"));
	}
	public static Server start(File plugin, File folder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { plugin.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin main = (JavaPlugin) loader.loadClass(description.get("main")).newInstance();
		main.server = new Server(folder);
		main.folder = new File(folder, "plugins/" + description.get("name"));
		main.config = new FileConfiguration(new File(main.folder, "config.yml"));
		main.onEnable();
		return main.server;
	}
	public static void main(String[] args) throws Exception {
		Server server = start(new File(args[0]), new File(args[1]));
		for (Scanner console = new Scanner(System.in); console.hasNextLine();) {
			try {
				System.out.println(server.command(console.nextLine().trim().split(" +")));
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}
	public String command(String... words) throws Exception {
		Player player = online.get(words[1]);
		if (player == null && !words[0].matches("join|tick")) {
			return words[1] + " is not online";
		}
		switch (words[0]) {
		// Scheduled tasks run only when this command advances the tick count, unlike Bukkit, whose
		// scheduler ticks on its own.
		case "tick":
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				tasks.getOrDefault(++tick, new ArrayList<>()).forEach(Runnable::run);
			}
			return "tick " + tick;
		case "join":
			if (player == null) {
				online.put(words[1], player = players.compute(words[1], (name, known) -> known != null && saved(known).exists() ? known : new Player(name, world)));
				fire(new PlayerJoinEvent(player));
			}
			break;
		case "quit":
			fire(new PlayerQuitEvent(online.remove(words[1])));
			saved(player).getParentFile().mkdirs();
			saved(player).createNewFile();
			break;
		case "give":
			player.storage.add(words[2]);
			break;
		case "wear":
			player.armor[Arrays.asList("boots", "leggings", "chestplate", "helmet").indexOf(words[2])] = words[3];
			break;
		case "move":
			player.location = new Location(Double.valueOf(words[2]), Double.valueOf(words[3]), Double.valueOf(words[4]));
			break;
		case "perm":
			player.permissions.add(words[2]);
			break;
		default:
			return "unknown command";
		}
		return player.toString();
	}
	File saved(Player player) {
		return new File(world.getWorldFolder(), "playerdata/" + player.getUniqueId() + ".dat");
	}
	void fire(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers run in getMethods order whatever their priority, unlike Bukkit, which
				// orders them by priority.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}
	/**
	 * Returns the server itself, where Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}
	/**
	 * The plugin argument is ignored here.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}
	public List<World> getWorlds() {
		return Arrays.asList(world);
	}
	public void later(Runnable task, long delay) {
		tasks.computeIfAbsent(tick + delay, due -> new ArrayList<>()).add(task);
	}
}
