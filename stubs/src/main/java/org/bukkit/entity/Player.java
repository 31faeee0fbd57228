// Stand-in for a Bukkit player, also their inventory.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;

public class Player {
	final String name;
	final World world;
	public final Set<String> permissions = new HashSet<>();
	public final List<String> storage = new ArrayList<>();
	public final String[] armor = new String[4];
	public Location location;
	double health = 20;
	int deaths;
	public Player(String name, World world) {
		this.name = name;
		this.world = world;
		location = world.getSpawnLocation();
	}
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
	public void teleport(Location location) {
		this.location = location;
	}
	public World getWorld() {
		return world;
	}
	/**
	 * Returns the player itself, unlike Bukkit's separate inventory object.
	 */
	public Player getInventory() {
		return this;
	}
	public void clear() {
		storage.clear();
	}
	public void setBoots(String item) {
		armor[0] = item;
	}
	public void setLeggings(String item) {
		armor[1] = item;
	}
	public void setChestplate(String item) {
		armor[2] = item;
	}
	public void setHelmet(String item) {
		armor[3] = item;
	}
	/**
	 * A health of 0 only counts a death here, whereas Bukkit kills the player.
	 */
	public void setHealth(double health) {
		if (health == 0) {
			deaths++;
		}
		this.health = health;
	}
	public String toString() {
		return name + " " + location.x + "," + location.y + "," + location.z + " health " + health + " deaths " + deaths + " items " + storage + " armor " + Arrays.toString(armor);
	}
}
