// Stand-in for the Bukkit server API, written for this project.
package org.bukkit;

public enum Material {
	ENCHANTMENT_TABLE, SIGN, SIGN_POST, WALL_SIGN
}
