// Replacement for the name-tag plug-in TagAPI: a refresh asks every other online player's handlers for the tag they see.
package org.kitteh.tag;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TagAPI extends JavaPlugin {

	/** Fires PlayerReceiveNameTagEvent for each other online player and prints the tag the handlers leave. */
	public static void refreshPlayer(Player player) {
		for (Player viewer : Bukkit.getOnlinePlayers()) {
			if (viewer != player) {
				PlayerReceiveNameTagEvent event = new PlayerReceiveNameTagEvent(player);
				Bukkit.getPluginManager().callEvent(event);
				System.out.println(viewer.getName() + " sees " + player.getName() + " tagged " + event.tag);
			}
		}
	}
}
