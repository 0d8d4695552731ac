// Stand-in for Bukkit's JavaPlugin: the server, logger and config.yml (under plugins/<name>/) of a plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private Logger logger;
	private File configFile;
	private FileConfiguration config;

	/** Called by the server that loads the plug-in, before onEnable. */
	public void init(Server server, String name) {
		this.server = server;
		logger = Logger.getLogger(name);
		configFile = new File("plugins/" + name + "/config.yml");
	}

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }

	public Server getServer() { return server; }

	public Logger getLogger() { return logger; }

	private InputStream defaults() { return getClass().getClassLoader().getResourceAsStream("config.yml"); }

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration();
		try {
			// This stub loads the defaults as ordinary values, so saveConfig writes every default
			// key; Bukkit keeps them as defaults, which it saves only when copyDefaults is set.
			config.load(defaults());
			if (configFile.exists())
				config.load(new FileInputStream(configFile));
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Cannot load " + configFile, e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Cannot save " + configFile, e);
		}
	}

	public void saveDefaultConfig() {
		if (!configFile.exists())
			try {
				configFile.getParentFile().mkdirs();
				Files.copy(defaults(), configFile.toPath());
			} catch (IOException e) {
				logger.log(Level.SEVERE, "Cannot save " + configFile, e);
			}
	}
}
