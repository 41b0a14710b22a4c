// Stand-in for the server API's plug-in base class: its plugin.yml, commands, data folder and config.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
	private Server server;
	private File file, dataFolder;
	private Map<String, Object> description;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private FileConfiguration config;
	private boolean enabled;
	private static boolean creating;

	/** As on the server, a plug-in is created by the server alone, once. */
	protected JavaPlugin() {
		if (!creating) {
			throw new IllegalStateException("A plug-in is created by the server only");
		}
		creating = false;
	}

	/** Called by the stand-in server to create a plug-in's main class. */
	public static JavaPlugin create(Class<?> main) throws ReflectiveOperationException {
		creating = true;
		try {
			return (JavaPlugin) main.newInstance();
		} finally {
			creating = false;
		}
	}

	/** Called by the stand-in server once it has created the plug-in from its jar (or class folder). */
	@SuppressWarnings("unchecked")
	public final void init(Server server, File file, File dataFolder, Map<String, Object> description) {
		this.server = server;
		this.file = file;
		this.dataFolder = dataFolder;
		this.description = description;
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		if (declared != null) {
			for (Entry<String, Map<String, Object>> command : declared.entrySet()) {
				// A command with no usage gets null in this stub, unlike Bukkit, which defaults it
				// to "/" and the name.
				commands.put(command.getKey(), new PluginCommand((String) command.getValue().get("usage"), this));
			}
		}
	}

	/** Opens a file of a jar or class folder. */
	public static InputStream open(File file, String name) throws IOException {
		return new URL(file.isDirectory() ? file.toURI() + name : "jar:" + file.toURI() + "!/" + name).openStream();
	}

	public String getName() {
		return (String) description.get("name");
	}

	public Map<String, Object> getDescription() {
		return description;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	/** The command the plugin.yml declares under this name, or null. */
	public PluginCommand getCommand(String name) {
		// The exact name only in this stub, unlike Bukkit, which lower-cases it and also tries the
		// plug-in-prefixed form.
		return commands.get(name);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try (InputStream in = open(file, "config.yml")) {
				config.load(in, true);
			} catch (IOException e) {
				// the jar has no config.yml, so there are no defaults
			}
			File saved = new File(dataFolder, "config.yml");
			if (saved.exists()) {
				try (InputStream in = new FileInputStream(saved)) {
					config.load(in, false);
				} catch (IOException e) {
					System.out.println("Cannot load " + saved + ": " + e);
				}
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			System.out.println("Could not save config to " + dataFolder + ": " + e);
		}
	}

	/** Writes the jar's config.yml to the data folder unless one is there. */
	public void saveDefaultConfig() {
		File saved = new File(dataFolder, "config.yml");
		if (!saved.exists()) {
			dataFolder.mkdirs();
			try (InputStream in = open(file, "config.yml")) {
				Files.copy(in, saved.toPath());
			} catch (IOException e) {
				throw new IllegalArgumentException("The jar holds no config.yml", e);
			}
		}
	}
}
