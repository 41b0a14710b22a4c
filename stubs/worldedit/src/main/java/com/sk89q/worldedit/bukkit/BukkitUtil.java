// Replacement for the schematic library's conversions from the server API.
package com.sk89q.worldedit.bukkit;

import org.bukkit.Location;

import com.sk89q.worldedit.Vector;

public final class BukkitUtil {
	private BukkitUtil() {
	}

	public static Vector toVector(Location location) {
		return new Vector(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}
}
