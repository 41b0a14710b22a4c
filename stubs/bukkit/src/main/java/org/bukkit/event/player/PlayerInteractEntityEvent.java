// Stand-in for the server API's event of a player right-clicking an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class PlayerInteractEntityEvent extends Event {
	private final Entity clicked;

	public PlayerInteractEntityEvent(Entity clicked) {
		this.clicked = clicked;
	}

	public Entity getRightClicked() {
		return clicked;
	}
}
