/*
 * Resets players on join and quit according to five boolean settings. On enable it writes default
 * settings into the plugin config, registers itself for player events, then copies the settings
 * into static flags that both handlers read. Players without the bypass permission can be sent to
 * world spawn, have their inventory and armour emptied, or be killed. On quit, the player's file
 * in the first world and their Essentials user file are also deleted after a delay, whatever their
 * permissions.
 */
package com.lorlevo.NanoQuit;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * These flags are set only by getPluginSettings, so later config edits take effect only when
	 * it runs again.
	 */
	public static boolean login_spawn;
	public static boolean login_clear;
	public static boolean quit_clear;
	public static boolean quit_kill;
	public static boolean delete_data;
	
	public void onEnable(){
		
		// Defaults must be in place before getPluginSettings reads them, or a fresh config would
		// leave every flag false.
		createDefaultConfig();
		getServer().getPluginManager().registerEvents(this, this);
		getPluginSettings();
		
	}
	
	//Sends joining players to spawn and clears their inventory
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerJoin(final PlayerJoinEvent e){
		
		if (login_spawn){
			Player player = e.getPlayer();
			if (!player.hasPermission("nanoquit.bypass")){
				player.teleport(player.getWorld().getSpawnLocation());
			}
		}
		
		if (login_clear){
			Player player = e.getPlayer();
			if (!player.hasPermission("nanoquit.bypass")){
				player.getInventory().clear();
				player.getInventory().setBoots(null);
				player.getInventory().setLeggings(null);
				player.getInventory().setHelmet(null);
				player.getInventory().setChestplate(null);
			}
		}
		
	}
	
	//Clears, kills and deletes the saved data of quitting players
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerQuit(PlayerQuitEvent e){
		
		final Player p = e.getPlayer();
		
		if (quit_clear && !p.hasPermission("nanoquit.bypass")){
			p.getInventory().clear();
			p.getInventory().setBoots(null);
			p.getInventory().setLeggings(null);
			p.getInventory().setHelmet(null);
			p.getInventory().setChestplate(null);
		}
		
		if (quit_kill && !p.hasPermission("nanoquit.bypass")){
			// Health drops to zero and is then set to twenty, so the player leaves at full health.
			p.setHealth(0);
			p.setHealth(20);
		}
		
		if (delete_data){
			
			String playerUUID = p.getUniqueId().toString();
			File worldpath = getServer().getWorlds().get(0).getWorldFolder();
			final File playerdata = new File(worldpath.getPath()+"/playerdata/"+playerUUID+".dat");
			File essentialspath = new File(getDataFolder().getParentFile().getPath()+"/Essentials");
			final File userdata = new File(essentialspath.getPath()+"/userdata/"+playerUUID+".yml");
			BukkitRunnable task = new BukkitRunnable(){

				@Override
				public void run() {
					playerdata.delete();
					userdata.delete();
					
				}
				
			};
			// Sixty ticks is about three seconds at twenty ticks per second, which gives the
			// server time to write the player's files on quit before they are deleted.
			task.runTaskLater(this, 60);
			
		}
		
	}
	
	//Default config creator
	
	public void createDefaultConfig(){
		FileConfiguration config = this.getConfig();
		config.addDefault("Login.spawn_teleport", true);
		config.addDefault("Login.clear_inventory", true);
		config.addDefault("Quit.clear_inventory", true);
		config.addDefault("Quit.delete_data", true);
		config.addDefault("Quit.kill_on_quit", true);
		// Any missing keys are written to the saved file, so a fresh install starts with all five
		// features on.
		config.options().copyDefaults(true);
		saveConfig();

	}
	
	public void getPluginSettings(){
		
		login_spawn = getConfig().getBoolean("Login.spawn_teleport", false);

		login_clear = getConfig().getBoolean("Login.clear_inventory", false);
		
		quit_clear = getConfig().getBoolean("Quit.clear_inventory", false);
		
		quit_kill = getConfig().getBoolean("Quit.kill_on_quit", false);
		
		delete_data = getConfig().getBoolean("Quit.delete_data", false);
		
	}
	
}
