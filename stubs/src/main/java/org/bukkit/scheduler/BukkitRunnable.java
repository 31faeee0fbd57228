// Stand-in for Bukkit's task.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Unlike Bukkit, returns no BukkitTask.
	 */
	public void runTaskLater(JavaPlugin plugin, long delay) {
		plugin.getServer().later(this, delay);
	}
}
