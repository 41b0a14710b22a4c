// Stand-in for the server API's event of a player placing a block against another.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event implements Cancellable {
	private final Block placed, against;
	private final Player player;

	public BlockPlaceEvent(Block placed, Block against, Player player) {
		this.placed = placed;
		this.against = against;
		this.player = player;
	}

	public Block getBlockPlaced() {
		return placed;
	}

	public Block getBlockAgainst() {
		return against;
	}

	public Player getPlayer() {
		return player;
	}
}
