// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private int level;
	/** How full the bar is, from 0 to 1. */
	private float exp;

	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = new HashSet<>(permissions);
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	/** Adds points to the bar: each full bar raises the level by one and the rest carries over. */
	public void giveExp(int amount) {
		float points = exp * getExpToLevel() + amount;
		while (points >= getExpToLevel()) {
			points -= getExpToLevel();
			level++;
		}
		exp = points / getExpToLevel();
	}

	/** The points a full bar takes at the current level. */
	public int getExpToLevel() {
		if (level < 16) {
			return 17;
		}
		return level < 30 ? 17 + (level - 15) * 3 : 62 + (level - 30) * 7;
	}
}
