// Stand-in for the Bukkit API's Server and for the Minecraft server that loads the plug-in: it reads
// plugin.yml, creates its main class, calls onEnable, then runs the console lines of README.md from
// standard input and prints what each sender is sent; "stop" or the end of the input calls onDisable.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	final CommandSender console = message -> System.out.println("[console] " + message);

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = Bukkit.server = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		commands.forEach((name, entry) -> {
			PluginCommand command = new PluginCommand(name, (String) entry.get("usage"));
			server.commands.put(name, command);
			if (entry.get("aliases") != null) {
				((List<String>) entry.get("aliases")).forEach(alias -> server.commands.put(alias, command));
			}
		});
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.dataFolder = new File("plugins", (String) description.get("name"));
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.run(line.trim().split(" +"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		plugin.onDisable();
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	private void run(String[] words) throws Exception {
		switch (words[0]) {
		case "join":
			pluginManager.callEvent(new PlayerJoinEvent(player(words[1])));
			break;
		case "op":
			player(words[1]).op = true;
			break;
		case "grant":
			player(words[1]).permissions.add(words[2]);
			break;
		case "cmd":
			CommandSender sender = words[1].equals("console") ? console : player(words[1]);
			PluginCommand command = commands.get(words[2].toLowerCase());
			if (command == null) {
				sender.sendMessage("Unknown command");
			} else if (!command.executor.onCommand(sender, command, words[2], Arrays.copyOfRange(words, 3, words.length))) {
				// Sends the usage text unchanged as one message; Bukkit replaces <command> with
				// the typed label and sends each line of it separately.
				sender.sendMessage(command.usage);
			}
			break;
		case "kill":
			player(words[2]).killer = player(words[1]);
			pluginManager.callEvent(new PlayerDeathEvent(player(words[2])));
			break;
		case "die":
			player(words[1]).killer = null;
			pluginManager.callEvent(new PlayerDeathEvent(player(words[1])));
			break;
		case "sign":
			Block block = new Block();
			String[] lines = { words[2], words.length > 3 ? words[3] : "", "", "" };
			pluginManager.callEvent(new SignChangeEvent(player(words[1]), block, lines));
			System.out.println("[sign] " + (block.broken ? "broken" : String.join(" | ", lines)));
			break;
		case "":
			break;
		default:
			System.out.println("Unknown line: " + String.join(" ", words));
		}
	}
}
