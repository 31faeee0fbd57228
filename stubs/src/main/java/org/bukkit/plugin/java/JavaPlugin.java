// Stand-in for Bukkit's plugin base.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	/**
	 * Set directly by Server.start, whereas Bukkit keeps them private.
	 */
	public Server server;
	public File folder;
	public FileConfiguration config;
	public abstract void onEnable();
	public Server getServer() {
		return server;
	}
	public File getDataFolder() {
		return folder;
	}
	public FileConfiguration getConfig() {
		return config;
	}
	public void saveConfig() {
		config.save();
	}
}
