// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.event.enchantment;

import org.bukkit.entity.Player;

/** Fired before the game takes the level cost from the enchanter. */
public class EnchantItemEvent {
	private final Player enchanter;
	private final int expLevelCost;

	public EnchantItemEvent(Player enchanter, int expLevelCost) {
		this.enchanter = enchanter;
		this.expLevelCost = expLevelCost;
	}

	public Player getEnchanter() {
		return enchanter;
	}

	public int getExpLevelCost() {
		return expLevelCost;
	}
}
