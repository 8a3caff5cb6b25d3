// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {
	private final Player entity;
	private int droppedExp;

	public PlayerDeathEvent(Player entity, int droppedExp) {
		this.entity = entity;
		this.droppedExp = droppedExp;
	}

	public Player getEntity() {
		return entity;
	}

	public int getDroppedExp() {
		return droppedExp;
	}

	public void setDroppedExp(int droppedExp) {
		this.droppedExp = droppedExp;
	}
}
