// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	/** Each waiting task with the tick it runs at. */
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long currentTick;

	/** Runs the task on the server's own thread, delay ticks from now. */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(task, currentTick + delay);
		return tasks.size();
	}

	/** Advances the server by the given ticks and runs each task once its tick has come. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			List<Runnable> due = new ArrayList<>();
			tasks.forEach((task, at) -> {
				if (at <= currentTick) {
					due.add(task);
				}
			});
			for (Runnable task : due) {
				tasks.remove(task);
				task.run();
			}
		}
	}
}
