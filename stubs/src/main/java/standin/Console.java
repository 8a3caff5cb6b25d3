// Stand-in host for the Bukkit server, written for this project: it starts the plug-in found on
// the classpath in the server stand-in and plays one console line at a time (see README.md).
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Makes its Server the one Bukkit returns and loads the plug-in with an economy read from
 * balances; main passes each input line to run until end of input or stop, printing runtime
 * exceptions, then disables the plug-in. run sends slash lines as commands from the console or a
 * named online player; other words fire events and apply what the handlers leave.
 */
public class Console {
	public final Server server = new Server();
	/** The stand-in economy's balances; an unknown name has 0. */
	public final Map<String, Double> balances = new HashMap<>();
	public final JavaPlugin plugin;

	public Console() throws ReflectiveOperationException {
		Bukkit.setServer(server);
		plugin = server.load(name -> balances.getOrDefault(name, 0.0));
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Console console = new Console();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				console.run(line);
			} catch (RuntimeException e) {
				System.out.println(e + (e.getCause() == null ? "" : ": " + e.getCause()));
			}
		}
		console.server.disable();
	}

	/** Plays one console line. */
	public void run(String line) {
		String[] w = line.trim().split(" +");
		if (w[0].startsWith("/")) {
			server.dispatchCommand(server.console, line.trim().substring(1));
			return;
		}
		if (w.length > 1 && w[1].startsWith("/")) {
			server.dispatchCommand(player(w[0]), line.substring(line.indexOf('/') + 1));
			return;
		}
		PluginManager events = server.getPluginManager();
		switch (w[0]) {
		case "money" -> balances.put(w[1], Double.parseDouble(w[2]));
		case "join" -> {
			Player joined = new Player(w[1], Arrays.asList(w).subList(2, w.length));
			server.players.put(w[1], joined);
			events.callEvent(new PlayerJoinEvent(joined));
		}
		case "exp" -> player(w[1]).giveExp(
				events.callEvent(new PlayerExpChangeEvent(player(w[1]), Integer.parseInt(w[2]))).getAmount());
		case "click" -> events.callEvent(new PlayerInteractEvent(player(w[1]),
				Action.valueOf(w[2].toUpperCase() + "_CLICK_BLOCK"), w.length > 3 ? new Block(Material.valueOf(w[3])) : null));
		case "enchant" -> {
			int cost = Integer.parseInt(w[2]);
			events.callEvent(new EnchantItemEvent(player(w[1]), cost));
			player(w[1]).setLevel(player(w[1]).getLevel() - cost);
		}
		case "close" -> events.callEvent(new InventoryCloseEvent(player(w[1])));
		case "respawn" -> events.callEvent(new PlayerRespawnEvent(player(w[1])));
		case "die" -> System.out.println(w[1] + " dropped " + events.callEvent(
				new PlayerDeathEvent(player(w[1]), Math.min(player(w[1]).getLevel() * 7, 100))).getDroppedExp() + " exp");
		case "tick" -> server.getScheduler().tick(Integer.parseInt(w[1]));
		case "look" -> System.out.println(w[1] + ": level " + player(w[1]).getLevel() + ", exp " + player(w[1]).getExp());
		default -> System.out.println("Unknown action: " + line);
		}
	}

	private Player player(String name) {
		Player player = server.players.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}
}
