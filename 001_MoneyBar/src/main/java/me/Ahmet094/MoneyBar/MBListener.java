/*
 * Handles player events passed to it: an experience change sets that player's level to 15, and a
 * chat event sends a message to the chatting player and broadcasts another to the whole server.
 */
package me.Ahmet094.MoneyBar;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;

public class MBListener implements Listener{
    private final MoneyBar plugin;

    public MBListener(MoneyBar instance){
            plugin = instance;
    }

    public void xpVeraenderung(PlayerExpChangeEvent e) //Wenn der Spieler EXP verliert/gewinnt
    {
    	final Player s = e.getPlayer();
    	final String sName = s.getName();
    	
    	MoneyBar.economy.getBalance(sName);
    	
    	
    	// Fixed level, whatever amount the event carries.
    	s.setLevel(15);
    }
    
    public void playertest(AsyncPlayerChatEvent e) 
    {
    	e.getPlayer().sendMessage("testhaha!!");
    	Bukkit.getServer().broadcastMessage("test!!");
    }
    
}
