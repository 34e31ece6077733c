// Stand-in for a Minecraft server and its console.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();

	final Map<String, Player> online = new LinkedHashMap<String, Player>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Bukkit's Server is an interface with no main. Here main loads the plug-in named in
	 * plugin.yml from args[0], then plays standard-input lines as join, op, perm, quit and typed
	 * commands, and a typed command runs only when plugin.yml lists it under commands.
	 */
	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() },
				Server.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init((String) description.get("name"));
		plugin.onEnable();
		CommandSender console = new CommandSender("CONSOLE");
		console.op = true;
		for (Scanner input = new Scanner(System.in); input.hasNextLine();) {
			String[] words = input.nextLine().split(" ");
			boolean typed = words[1].startsWith("/");
			Player player = Bukkit.getPlayer(words[typed ? 0 : 1]);
			CommandSender sender = words[0].equals("CONSOLE") ? console : player;
			if (sender == null) {
				if (words[0].equals("join")) {
					server.online.put(words[1].toLowerCase(), new Player(words[1]));
				}
			} else if (typed) {
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player);
				if (player != null) {
					server.pluginManager.callEvent(event);
				}
				String label = words[1].substring(1);
				if (!event.isCancelled() && ((Map<?, ?>) description.get("commands")).containsKey(label)) {
					plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 2, words.length));
				}
			} else if (words[0].equals("op")) {
				player.op = true;
			} else if (words[0].equals("perm")) {
				player.permissions.add(words[2]);
			} else if (words[0].equals("quit")) {
				server.pluginManager.callEvent(new PlayerQuitEvent(player));
				server.online.values().remove(player);
			}
		}
	}

}
