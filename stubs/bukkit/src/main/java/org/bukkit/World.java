// Stand-in for a server world: a name and the blocks set in it; every other block is air.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class World {
	private final String name;
	/** The stand-in's block store, by "x,y,z". */
	public final Map<String, Material> blocks = new HashMap<String, Material>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
