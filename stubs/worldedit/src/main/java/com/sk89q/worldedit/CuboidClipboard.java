// Replacement for the schematic library's clipboard: a box of blocks read from a schematic file and pasted into a world.
package com.sk89q.worldedit;

import java.io.File;
import java.io.IOException;

import org.bukkit.Material;

import com.sk89q.worldedit.data.DataException;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;

public class CuboidClipboard {
	private final int width, height, length;
	private final Material[] blocks;
	private final Vector offset;

	private CuboidClipboard(int width, int height, int length, Material[] blocks, Vector offset) {
		this.width = width;
		this.height = height;
		this.length = length;
		this.blocks = blocks;
		this.offset = offset;
	}

	/** Reads a gzipped NBT schematic: Width, Height, Length, Blocks by id, and an optional WEOffset. */
	public static CuboidClipboard loadSchematic(File file) throws DataException, IOException {
		CompoundBinaryTag tag = BinaryTagIO.unlimitedReader().read(file.toPath(), BinaryTagIO.Compression.GZIP);
		int width = tag.getShort("Width"), height = tag.getShort("Height"), length = tag.getShort("Length");
		// Only Blocks is read in this stub, unlike WorldEdit, which also reads Data, AddBlocks and
		// tile entities and checks that Materials is Alpha.
		byte[] ids = tag.getByteArray("Blocks");
		if (width <= 0 || height <= 0 || length <= 0 || ids.length != width * height * length) {
			throw new DataException("Blocks do not fill Width x Height x Length");
		}
		Material[] blocks = new Material[ids.length];
		for (int i = 0; i < ids.length; i++) {
			for (Material material : Material.values()) {
				if (material.getId() == (ids[i] & 0xFF)) {
					blocks[i] = material;
				}
			}
			if (blocks[i] == null) {
				throw new DataException("Unknown block id " + (ids[i] & 0xFF));
			}
		}
		return new CuboidClipboard(width, height, length, blocks,
				new Vector(tag.getInt("WEOffsetX"), tag.getInt("WEOffsetY"), tag.getInt("WEOffsetZ")));
	}

	/** Sets each block at origin + offset + its place in the box; with noAir, air leaves the world's block. */
	public void paste(EditSession session, Vector origin, boolean noAir) throws MaxChangedBlocksException {
		for (int y = 0; y < height; y++) {
			for (int z = 0; z < length; z++) {
				for (int x = 0; x < width; x++) {
					Material block = blocks[(y * length + z) * width + x];
					if (!noAir || block != Material.AIR) {
						session.setBlock(new Vector(origin.getBlockX() + offset.getBlockX() + x,
								origin.getBlockY() + offset.getBlockY() + y, origin.getBlockZ() + offset.getBlockZ() + z), block);
					}
				}
			}
		}
	}
}
