// Replacement for the schematic library's error for an edit past its block limit.
package com.sk89q.worldedit;

public class MaxChangedBlocksException extends Exception {
	private static final long serialVersionUID = 1L;

	public MaxChangedBlocksException(int maxBlocks) {
		super("More than " + maxBlocks + " blocks changed");
	}
}
