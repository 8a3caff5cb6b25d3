/*
 * Keeps a reference to the MoneyBar plugin and offers two player handlers: one reads the player's
 * balance from the plugin's economy and sets their level to 15, the other messages the player and
 * broadcasts to everyone.
 */
package me.Ahmet094.MoneyBar;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;

public class MBListener implements Listener{
	
/**
 * Set once by the constructor, so the handlers can reach the plugin's economy.
 */
private MoneyBar plugin;
	
	public MBListener(MoneyBar instance) {
		this.plugin = instance;
	}
	
	
	
	// An example for the "PlayerExpChangeEvent"
		public void xpVeraenderung(PlayerExpChangeEvent e) {
		Player s = e.getPlayer();
		String sName = s.getName();	
		plugin.economy.getBalance(sName);
		s.setLevel(15);
		}
		
		//PlayerListener
		public void playertest(AsyncPlayerChatEvent e) {	
			Player s = e.getPlayer();
			s.sendMessage("testhaha!!");
			Bukkit.getServer().broadcastMessage( "test!!" );
			
		}
}
