// Stand-in for the server API's world creator; the stand-in's worlds start empty whatever their type.
package org.bukkit;

public class WorldCreator {
	private final String name;

	public WorldCreator(String name) {
		this.name = name;
	}

	/**
	 * The type is ignored in this stub, unlike Bukkit, which keeps it for the world to be created.
	 */
	public WorldCreator type(WorldType type) {
		return this;
	}

	public String name() {
		return name;
	}
}
