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

public class MoneyBar extends JavaPlugin implements Listener
{ 
  public Logger log = Logger.getLogger("Minecraft"); 
  public void logMessage(String txt)
  {
     PluginDescriptionFile pdFile = this.getDescription();
     log.info( pdFile.getName() + " v" + pdFile.getVersion() + " " + txt );
  } 
  
  public static Economy economy = null;
  
  /**
   * Player name to stored experience points, kept across restarts in exPoints.bin under the data
   * folder.
   */
  public HashMap<String, Float> EXP = new HashMap<String, Float>();//Liste mit den getriggerten Exp info
  	 
  public void onEnable()
  {
     PluginManager pm = this.getServer().getPluginManager();
     pm.registerEvents(this, this);
     
     this.setupEconomy();
     
     saveConfig();
     
     try //Espeichertes Objeckt laden welches im Betrieb erstellt wurde
     {
    	  // If the file is missing or unreadable, only the message is printed and EXP keeps its
    	  // empty initial map.
    	  EXP = (HashMap<String,Float>) HashTagController.load(getDataFolder() + File.separator +"exPoints.bin");    	  
     }
     catch(Exception e) //Wenn objeckt nicht vorhanden oder andere Fehler
     {
    	 System.out.println(e.getMessage());
     }     
   
     logMessage("has been enabled!");
  }
  
  

	public void onDisable() 
	{
		try 
		{
			// Same path that onEnable reads back.
			HashTagController.save(EXP, getDataFolder() + File.separator +"exPoints.bin");
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage());
		}
		
		logMessage("has been disabled!");
	}

   public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
   {

	   if (sender instanceof Player && sender.hasPermission("moneybar.use")) 
	   {
		   final Player s = (Player) sender;
		   final String sName = s.getName();//Spielernamen holen
		   
		   if(label.equalsIgnoreCase("level"))
		   {
			   	// The bar fraction is saved first because the reset below clears it; it is put
			   	// back once the messages are sent.
			   	float tempEXP = s.getExp(); //Hole aktuelle EXP Vom Spieler
			   	
		    	s.setLevel(0);
		        s.setExp(0);
			    
			   	// Relies on the entry beimLogin creates for permitted players; a stored 12.5 is
			   	// given as 13 points.
			   	int sollBekommen = Math.round(EXP.get(sName)); //Hole aktuelle EXP! wird dann aufgerundet
			   	s.giveExp(sollBekommen); //XP setzen! nimmt nur runde Zahlen
		   	
		        s.sendMessage(ChatColor.GOLD + "   \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		        s.sendMessage(ChatColor.GOLD + "   \ufffd\ufffd\ufffd Current Level: " + ChatColor.WHITE + s.getLevel());
		        s.sendMessage(ChatColor.GOLD + "   \ufffd\ufffd\ufffd Current Exp: " + ChatColor.WHITE + EXP.get(sName));
		        s.sendMessage(ChatColor.GOLD + "   \ufffd\ufffd\ufffd Need for LevelUp: " + ChatColor.WHITE + s.getExpToLevel());
		        s.sendMessage(ChatColor.GOLD + "   \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		        
		        // Shows the balance as the level again after the real level was displayed.
		        levelSetzen(s); //Hole angezeigte levels
		        s.setExp(tempEXP); //Setze ursprüngliche XP
		    return true;
		   }  
	   }
	   return false; 
   }
   public void levelSetzen(final Player s)
   {
	   	String sName = s.getName();

	   	// The XP level bar shows money: a balance of 41.6 becomes level 42. Without a Vault
	   	// economy the level is left as it is.
	   	if(economy == null)
	   	{
	   		return;
	   	}
	   	int sollHaben = (int)Math.round( economy.getBalance(sName));
	   	s.setLevel(sollHaben);
   }
   
   
   @EventHandler
   public void xpVeraenderung(PlayerExpChangeEvent e) //Wenn der Spieler EXP verliert/gewinnt
   {
	   	Player s = e.getPlayer();
	   	if(s.hasPermission("moneybar.use"))
		   {
		   		String sName = s.getName();
		 
		   		float anzahl = e.getAmount();
		   		
		   		// The first gain for a name stores the amount, and later gains add to it.
		   		if(!EXP.containsKey(sName))
		   		{
		   			EXP.put(sName, anzahl);
		   			levelSetzen(s);
		   			
		   			// Zero keeps the vanilla bar unchanged, so it keeps showing the balance.
		   			e.setAmount(0); //XP Bar beibehalten
		   		}
		   		else //Ab jetzt nur wenn EXP VOrhanden
		   		{	
		   			EXP.put(sName, (EXP.get(sName) + anzahl)); //Dem Speicher die gewonnene XP hinzufügen
		   			levelSetzen(s);
		   			
		   			e.setAmount(0); //XP Bar beibehalten
		   		}
	   	}
   }
   
   @EventHandler
   public void enchantmentTisch(PlayerInteractEvent e)
   {
	   Block b = e.getClickedBlock();
	   if(e.getPlayer().hasPermission("moneybar.use"))
	   {
	  	   if ( e.getClickedBlock() instanceof  Block) //Ist ein "Block" ????
	  	   {
	  		    if (b.getType() == Material.ENCHANTMENT_TABLE && e.getAction() == Action.RIGHT_CLICK_BLOCK) //Verzauberungstisch angeklickt
	  		    {
	  				final Player s = e.getPlayer();
	  			   	final String sName = s.getName();//Spielernamen holen
	  			   	
	  			   	// At the table, level and bar are rebuilt from stored points so enchantment
	  			   	// costs use real experience.
	  			   	s.setLevel(0);
	  		        s.setExp(0);
	  			    
	  			   	s.giveExp(Math.round(EXP.get(sName))); //XP setzen!
	  				return;
	  			}
	  		    if (Action.LEFT_CLICK_BLOCK.equals(Action.LEFT_CLICK_BLOCK) || Action.RIGHT_CLICK_BLOCK.equals(Action.RIGHT_CLICK_BLOCK))
	  		    { 
	  		    	if(b.getType() == Material. WALL_SIGN || b.getType() == Material. SIGN || b.getType() == Material. SIGN_POST)
	  		    	{
					    	final Player s = e.getPlayer();

						   	levelSetzen(s); //Hole angezeigte levels
						   	
							// Runs again 2 ticks later so the balance is read after the sign click
							// has been handled.
							getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() 
				            {
							      public void run() 
							      {
										levelSetzen(s); //Hole angezeigte levels
				              }
				          }, 2);
	  		    	}
	  		    }
	  			
	  	    }
	   	}
   }  
   
   
   @EventHandler
   public void nachDemEnchanten(EnchantItemEvent e)
   {
	   	Player s = e.getEnchanter();
	   	if(s.hasPermission("moneybar.use"))
		   {
		   		String sName = s.getName();
		        
		   		int level = s.getLevel(); //real Level
		   		int levelKosten = e.getExpLevelCost(); //Level, welche verbraucht wurde
		   		
		   		// Below level 17: level 10 with cost 3 stores (10-3)*17 = 119 points.
		   		if(level < 17)
		   		{
		   			
			   		float hatXP = (level - levelKosten) * 17; //x mal 17 verbraucht Level samt abgezogen :)
			   		
			   		EXP.put(sName, hatXP); //Dem Speicher die gewonnene XP hinzufügen
		   		}
		   		else
		   		{	
			   		// From level 17 on: level 20 with cost 5 stores 15*17 + 4*3 = 267 points.
			   		float hatXP = ((level - levelKosten) * 17) + ((level - 16) * 3); //x mal 3 + 17 dem Level verbraucht Level samt abgezogen :)
			   		
			   		EXP.put(sName, hatXP); //Dem Speicher die gewonnene XP hinzufügen
		   		}
		   	}
   }
	@EventHandler
	public void inventarSchliessen(InventoryCloseEvent event)
	{
		   //EinSpieler anvisieren
		   Player s = (Player) event.getPlayer();
		   if(s.hasPermission("moneybar.use"))
		   {	  
			   	// Closing any inventory, such as the enchanting table, puts the balance back as
			   	// the level.
			   	levelSetzen(s); //Hole angezeigte levels und übernule ggf
		   }
	}
   @EventHandler
   public void beimTod(PlayerDeathEvent e) //Beim Tod
   {
	   	Player s = e.getEntity();
	   	if(s.hasPermission("moneybar.use"))
		   {
		   		String sName = s.getName(); 
		   		
		   		//Beim tod XP ausspucken
		   		e.setDroppedExp(Math.round((EXP.get(sName) / 8))); //Bei Tod wird dem Boden etwas weniger XP dagelassen! -Wichtig! auf runde Zahlen
		   		
		   		//Wenn Tot nur noch hat
		   		float sollBekommen = 1;
		   		
		   		// Death leaves 1 stored point, after the drop was taken from the total.
		   		EXP.put(sName, sollBekommen);
		   	}
   }
    
   @EventHandler
   public void beimLogin(PlayerJoinEvent e) //Beim Login
   {
	   final Player s = e.getPlayer();
	   if(s.hasPermission("moneybar.use"))
	   {	   
		   	final String sName = s.getName(); 
		  	
		   	levelSetzen(s); //Hole angezeigte levels und übernule ggf
		   	
			float sollBekommen = 1;
			
			// Only a new name is seeded with 1; existing totals are kept.
			if(!EXP.containsKey(sName))
			{
				EXP.put(sName, sollBekommen);
			}
	   }
   }
   
   @EventHandler
   public void beiWiedergeburt(PlayerRespawnEvent e) //Bei Wiedergeburt
   {
	   final Player s = e.getPlayer();
	   if(s.hasPermission("moneybar.use"))
	   {
		   	// 60 ticks after respawn, about three seconds at 20 ticks per second, the balance is
		   	// shown as the level again.
		   	getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() 
            {
			      public void run() 
			      {
						levelSetzen(s); //Hole angezeigte levels
              }
          }, 60);
	   }
  }
   
   /**
    * economy stays null when no Economy service is registered with Vault.
    */
   private boolean setupEconomy() 
   {
	   RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
	   if (economyProvider != null) 
	   {
		   economy = economyProvider.getProvider();
	   }
	   return (economy != null);
   }
 
}
