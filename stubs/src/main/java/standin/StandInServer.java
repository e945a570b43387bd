// Stand-in for a Bukkit server, and no game server: it loads one plugin as a server does, then reads
// standard input a line at a time: "join NAME [PERMISSION ...]" brings a player online, "NAME TEXT" has
// that player type a command or a line of chat.
package standin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
	private final TreeMap<String, StandInPlayer> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, PluginCommand> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final List<Consumer<AsyncPlayerChatEvent>> handlers = new ArrayList<>();
	private final List<String> defaultPermissions = new ArrayList<>();

	/** Loads the plugin that the loader's plugin.yml names, keeps its data in folder/plugins/NAME, and enables it. */
	@SuppressWarnings("unchecked")
	public StandInServer(File folder, ClassLoader loader) throws Exception {
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File(folder, "plugins/" + name);
		plugins.put(name, plugin);
		((Map<String, Object>) description.get("commands")).keySet().forEach(label -> commands.put(label, new PluginCommand(label)));
		((Map<String, Map<String, Object>>) description.get("permissions")).forEach((permission, details) -> {
			if (Boolean.TRUE.equals(details.get("default"))) {
				defaultPermissions.add(permission);
			}
		});
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().split(" ", 2);
			try {
				if (words[0].equals("join")) {
					String[] join = words[1].split(" ");
					server.join(join[0], Arrays.copyOfRange(join, 1, join.length));
				} else {
					server.type(server.players.get(words[0]), words[1]);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	/** The player comes online with these permissions and those that plugin.yml grants by default. */
	public StandInPlayer join(String name, String... permissions) {
		StandInPlayer player = new StandInPlayer(name);
		player.permissions.addAll(defaultPermissions);
		Collections.addAll(player.permissions, permissions);
		players.put(name, player);
		return player;
	}

	/** "/label args..." runs that command; any other text is chat, sent to everyone unless a handler cancels it. */
	public void type(StandInPlayer player, String text) {
		if (text.startsWith("/")) {
			String[] words = text.substring(1).split(" +");
			PluginCommand command = commands.get(words[0]);
			if (command == null) {
				player.sendMessage("Unknown command: /" + words[0]);
			} else {
				command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
			handlers.forEach(handler -> handler.accept(event));
			if (!event.isCancelled()) {
				broadcastMessage("<" + player.getName() + "> " + event.getMessage());
			}
		}
	}

	/** The online player of that name, ignoring case, else one whose name starts with it. */
	@Override
	public Player getPlayer(String name) {
		String found = players.ceilingKey(name);
		return found != null && found.regionMatches(true, 0, name, 0, name.length()) ? players.get(found) : null;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	@Override
	public int broadcastMessage(String message) {
		players.values().forEach(player -> player.sendMessage(message));
		return players.size();
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/** Each of the listener's @EventHandler methods gets every chat event; one that throws is printed. */
	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(event -> {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				});
			}
		}
	}
}
