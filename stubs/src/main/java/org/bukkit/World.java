// Stand-in for a Bukkit world.
package org.bukkit;

import java.io.File;

public class World {
	final File folder;
	World(File folder) {
		this.folder = folder;
	}
	public File getWorldFolder() {
		return folder;
	}
	/**
	 * Always 0,64,0, unlike Bukkit's per-world spawn.
	 */
	public Location getSpawnLocation() {
		return new Location(0, 64, 0);
	}
}
