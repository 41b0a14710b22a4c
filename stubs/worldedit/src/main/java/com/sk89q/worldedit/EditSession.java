// Replacement for the schematic library's edit session: sets blocks of one world, counting changes against a limit.
package com.sk89q.worldedit;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

import com.sk89q.worldedit.bukkit.BukkitWorld;

public class EditSession {
	private final BukkitWorld world;
	private final int maxBlocks;
	private int changed;

	public EditSession(BukkitWorld world, int maxBlocks) {
		this.world = world;
		this.maxBlocks = maxBlocks;
	}

	/** Sets one block; true when that changed it. */
	public boolean setBlock(Vector position, Material type) throws MaxChangedBlocksException {
		Block block = new Location(world.getWorld(), position.getBlockX(), position.getBlockY(), position.getBlockZ()).getBlock();
		if (block.getType() == type) {
			return false;
		}
		if (changed == maxBlocks) {
			throw new MaxChangedBlocksException(maxBlocks);
		}
		changed++;
		// Writes at once and keeps no undo history, unlike WorldEdit.
		block.setType(type);
		return true;
	}
}
