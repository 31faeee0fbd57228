/*
 * A Bukkit plugin that, when a player joins, can teleport them to their world's spawn and empty
 * their inventory and armor. When a player quits, it can empty these again and set health to zero
 * and then twenty. Four static flags switch each action and are read from the config once, when
 * the plugin is enabled. Players with the nanoquit.bypass permission are exempt from every action.
 */
package com.lorlevo.NanoQuit;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	//login
	public static boolean login_spawn;
	public static boolean login_clear;
	//quit
	public static boolean quit_clear;
	public static boolean quit_kill;
	@Override
	public void onEnable() {
		// Defaults are registered before getPluginSettings reads them, so each key has a value.
		createDefaultConfig();
		getServer().getPluginManager().registerEvents(this, this);
		getPluginSettings();
	}
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerJoin(PlayerJoinEvent event) {
		if (login_spawn) {
			Player player = event.getPlayer();
			if (!player.hasPermission("nanoquit.bypass")) {
				player.teleport(player.getWorld().getSpawnLocation());
			}
		}
		if (login_clear) {
			Player player = event.getPlayer();
			if (!player.hasPermission("nanoquit.bypass")) {
				player.getInventory().clear();
				// Armor slots are nulled one by one, on top of the inventory clear.
				player.getInventory().setBoots(null);
				player.getInventory().setLeggings(null);
				player.getInventory().setHelmet(null);
				player.getInventory().setChestplate(null);
			}
		}
	}
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerQuit(PlayerQuitEvent event) {
		if (quit_clear) {
			Player player = event.getPlayer();
			if (!player.hasPermission("nanoquit.bypass")) {
				player.getInventory().clear();
				player.getInventory().setBoots(null);
				player.getInventory().setLeggings(null);
				player.getInventory().setHelmet(null);
				player.getInventory().setChestplate(null);
			}
		}
		if (quit_kill) {
			Player player = event.getPlayer();
			if (!player.hasPermission("nanoquit.bypass")) {
				// Health is set to zero and then straight back to twenty.
				player.setHealth(0.0D);
				player.setHealth(20.0D);
			}
			
		}
	}
	public void createDefaultConfig() {
		FileConfiguration config = this.getConfig();
		//login
		config.addDefault("Login.spawn_teleport", true);
		config.addDefault("Login.clear_inventory", true);
		//quit
		config.addDefault("Quit.clear_inventory", true);
		config.addDefault("Quit.kill_on_quit", true);
		// Copies missing defaults into the saved file while keeping any values already set.
		config.options().copyDefaults(true);
		saveConfig();
	}
	public void getPluginSettings() {
		//login
		login_spawn = getConfig().getBoolean("Login.spawn_teleport");
		login_clear = getConfig().getBoolean("Login.clear_inventory");
		//quit
		quit_clear = getConfig().getBoolean("Quit.clear_inventory");
		quit_kill = getConfig().getBoolean("Quit.kill_on_quit");
		
	}
}
