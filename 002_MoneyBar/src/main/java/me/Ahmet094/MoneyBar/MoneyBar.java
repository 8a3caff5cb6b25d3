package me.Ahmet094.MoneyBar;

import java.io.File;
import java.util.HashMap;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class MoneyBar extends JavaPlugin implements Listener {
	public Logger log = Logger.getLogger("Minecraft");

	public void logMessage(String txt) {
		PluginDescriptionFile pdFile = this.getDescription();
		this.log.info(pdFile.getName() + " v" + pdFile.getVersion() + " "
				+ txt);
	}

	// Defines the HashMaps!
	public static Economy economy = null;
	/**
	 * Stored experience points per player name. Saved to exPoints.bin on disable and read back on
	 * enable.
	 */
	public HashMap<String, Float> EXP = new HashMap<String, Float>();

	@SuppressWarnings("unchecked")
	@Override
	public void onEnable() {
		// Registers an instance of the Listeners!
		PluginManager pm = this.getServer().getPluginManager();
		// Both objects are registered because this class itself holds the active @EventHandler
		// methods.
		pm.registerEvents(new MBListener(this), this);
		pm.registerEvents(this, this);

		// Setup economy
		setupEconomy();
		saveConfig();

		// If loading fails, only the message is printed and EXP stays the empty map from its
		// declaration.
		try {
			EXP = (HashMap<String, Float>) HashTagController.load(getDataFolder()
					+ File.separator + "exPoints.bin");

		} catch (Exception e) {
			System.out.println(e.getMessage());

		}
		// Messages after the plugin has been enabled
		logMessage("has been enabled!");
	}

	// The same, just the opposite way!!!
	@Override
	public void onDisable() {
		// A failed save is only printed, so experience gathered since enable is not kept.
		try {
			HashTagController.save(EXP, getDataFolder() + File.separator + "exPoints.bin");

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		// Messages after the plugin has been disabled
		logMessage("has been disabled!");
	}


	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		
		// Checks if the person is a player or the console!
		if (sender instanceof Player) {
			Player s = (Player) sender;
			String sName = s.getName();


			// CommandExecutors for all the commands
			if (label.equalsIgnoreCase("level")) {
	
				// Saves the current level's EXP
				float tempEXP = s.getExp();

				// Clearing level and bar lets giveExp rebuild the level from the stored total
				// alone. The level shown next comes from EXP, not the balance.
				s.setLevel(0);
				s.setExp(0.0f);
				// Rounds the stored exp, so float -> int will work
				// properly
				int sollBekommen = Math.round(EXP.get(sName));
				s.giveExp(sollBekommen);

				// Sends the player some text
				s.sendMessage(ChatColor.GOLD + "   ╔═════════۩۞۩═════════╗");
				s.sendMessage(ChatColor.GOLD + "   ║ Current Level: "
						+ ChatColor.WHITE + s.getLevel());
				s.sendMessage(ChatColor.GOLD + "   ║ Current Exp: "
						+ ChatColor.WHITE + EXP.get(sName));
				s.sendMessage(ChatColor.GOLD + "   ║ Need for LevelUp: "
						+ ChatColor.WHITE + s.getExpToLevel());
				s.sendMessage(ChatColor.GOLD + "   ╚═════════۩۞۩═════════╝");

				// Sets the current level to the balance
				levelSetzen(s);

				// Sets the current exp to the saved exp!
				s.setExp(tempEXP);
				return true;
			}
		}
		return false;
	}

	// Sets the player's level
	// Used at these occasions
	/*
	 * -When a sign is clicked
	 * -When an inventory is closed
	 * -When the exp changes
	 * -On join and respawn
	 * -When the level command is used
	 */
	public void levelSetzen(Player s) {
		// Gets the player's name
		String sName = s.getName();
		// The level mirrors the economy balance, rounded: a balance of 12.6 shows level 13. Without
		// a Vault economy the level is left as it is.
		if (economy == null) {
			return;
		}
		//Makes the level to the balance
		int sollHaben = (int) Math.round(economy.getBalance(sName));
		s.setLevel(sollHaben);
	}

	//EXPChange Listener
	@EventHandler
	public void xpVeraenderung(PlayerExpChangeEvent e) {
		Player s = e.getPlayer();
		String sName = s.getName();
		float anzahl = e.getAmount();
		
			// Vanilla gain is cancelled with setAmount(0) so the bar level stays tied to the
			// balance while the points pile up in EXP.
			if (!(EXP.containsKey(sName))) {				
				EXP.put(sName, anzahl);
				levelSetzen(s);				
				e.setAmount(0);
			} else {

				EXP.put(sName, EXP.get(sName) + anzahl);				
				levelSetzen(s);				
				e.setAmount(0);

			}		
	}

	// Just update the level everytime a sign is used!
	@EventHandler
	public void enchantmentTisch(PlayerInteractEvent e) {
		Block b = e.getClickedBlock();
		// getClickedBlock is null when air is clicked, and instanceof is false for null.
		if (e.getClickedBlock() instanceof Block) {
			// Checks if the enchantmentTable and right click is used
			if (b.getType() == Material.ENCHANTMENT_TABLE
					&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				Player s = e.getPlayer();
				String sName = s.getName();

				// Just sets the Level to zero and give that exp to him
				s.setLevel(0);
				s.setExp(0.0f);
				s.giveExp(Math.round(EXP.get(sName)));
			}

			// Left-clicks or right-clicks a sign > sets the level!
			if ((Action.LEFT_CLICK_BLOCK.equals(Action.LEFT_CLICK_BLOCK) || (Action.RIGHT_CLICK_BLOCK
					.equals(Action.RIGHT_CLICK_BLOCK)))) {
				if ((b.getType() == Material.WALL_SIGN)
						|| (b.getType() == Material.SIGN)
						|| (b.getType() == Material.SIGN_POST)) {
					// The level is set now and again 2 ticks later.
					Player s = e.getPlayer();

					// Sets the current level
					levelSetzen(s);

					// Waits for a while
					getServer().getScheduler().scheduleSyncDelayedTask(this,
							new Runnable() {
								@Override
								public void run() {
									// Sets the current level again
									levelSetzen(s);

								}
							}, 2);

				}
			}
		}

	}

	// Recalculates the stored exp after enchanting
	@EventHandler
	public void nachDemEnchanten(EnchantItemEvent e) {
		Player s = e.getEnchanter();
		String sName = s.getName();
		int level = s.getLevel();
		int levelKosten = e.getExpLevelCost();

		// Example: level 10 with cost 3 gives (10-3)*17 = 119. Level 20 with cost 3 gives 17*17 +
		// 4*3 = 301.
		if (level < 17) {
			float hatXP = (level - levelKosten) * 17;
			EXP.put(sName, hatXP);
		} else {
			float hatXP = (level - levelKosten) * 17 + ((level - 16) * 3);
			EXP.put(sName, hatXP);
		}
	}

	// checks everytime an inventory is closed
	@EventHandler
	public void inventarSchliessen(InventoryCloseEvent event) {
		Player s = (Player) event.getPlayer();

		// Just updates the level
		levelSetzen(s);

	}

	// checks everytime on death
	@EventHandler
	public void beimTod(PlayerDeathEvent e) {
		Player s = e.getEntity();
		String sName = s.getName();

		// Sets (more or less) the exp that the player has lost
		e.setDroppedExp((Math.round(EXP.get(sName) / 8)));

		// Death then resets the total to 1 point.
		float sollBekommen = 1;

		// Resets the player's exp in the HashMap!
		EXP.put(sName, sollBekommen);
	}

	// on join
	@EventHandler
	public void beimLogin(PlayerJoinEvent e) {
		Player s = e.getPlayer();
		String sName = s.getName();
		levelSetzen(s);

		// If there is no exp of the player in the HashMap the 1st creation is
		// saved!
		float sollBekommen = 1;
		// Only a first join seeds 1 point. Later joins keep the saved total.
		if (!(EXP.containsKey(sName))) {
			EXP.put(sName, sollBekommen);
		}
	}

	// on ocassions of respawning
	@EventHandler
	public void beiWiedergeburt(PlayerRespawnEvent e) {
		// 60 ticks is about 3 seconds at 20 ticks per second. Declared final so the Runnable can
		// capture it.
		final Player s = e.getPlayer();

		// Sets the level after 3 seconds!
		getServer().getScheduler().scheduleSyncDelayedTask(this,
				new Runnable() {

					@Override
					public void run() {
						// Sets the new calculated level to the player!
						levelSetzen(s);
					}

				}, 60);

	}

	// Just setup the economy thingy
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer()
				.getServicesManager().getRegistration(
						net.milkbowl.vault.economy.Economy.class);
		// With no Vault economy registered, economy stays null and the method returns false.
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}

		return (economy != null);
	}

}
