// Stand-in for the server API's block: one position of a world, read and written through the world's block store.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		Material type = world.blocks.get(x + "," + y + "," + z);
		return type == null ? Material.AIR : type;
	}

	public void setType(Material type) {
		world.blocks.put(x + "," + y + "," + z, type);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
