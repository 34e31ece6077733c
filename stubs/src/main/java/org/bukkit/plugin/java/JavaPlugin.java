// Stand-in for Bukkit's plug-in base class.
package org.bukkit.plugin.java;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private Path file;

	private FileConfiguration config;

	public void init(String name) {
		file = Paths.get("plugins", name, "config.yml");
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Logger getLogger() {
		return Logger.getLogger(getClass().getName());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(file);
	}

	/**
	 * Unlike Bukkit, defaults from the plug-in's bundled config.yml are not attached; only the
	 * file on disk is read.
	 */
	public void reloadConfig() {
		config = new FileConfiguration();
		config.load(file);
	}

}
