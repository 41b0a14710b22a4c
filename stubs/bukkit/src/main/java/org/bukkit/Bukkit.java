// Stand-in for the server API's static access to the running server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	/**
	 * Every new Server replaces this; real Bukkit sets its server once and throws if asked to set
	 * it again.
	 */
	static Server server;

	private Bukkit() {
	}

	public static World getWorld(String name) {
		return server.worlds.get(name);
	}

	public static World createWorld(WorldCreator creator) {
		if (!server.worlds.containsKey(creator.name())) {
			server.worlds.put(creator.name(), new World(creator.name()));
			System.out.println("World " + creator.name() + " created");
		}
		return server.worlds.get(creator.name());
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static Player[] getOnlinePlayers() {
		List<Player> players = new ArrayList<Player>();
		for (LivingEntity entity : server.entities.values()) {
			if (entity instanceof Player) {
				players.add((Player) entity);
			}
		}
		return players.toArray(new Player[0]);
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}
