// Replacement for TagAPI's event: the tag one player is about to be shown to another, starting as the name.
package org.kitteh.tag;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerReceiveNameTagEvent extends Event {
	private final Player named;
	String tag;

	public PlayerReceiveNameTagEvent(Player named) {
		this.named = named;
		this.tag = named.getName();
	}

	public Player getNamedPlayer() {
		return named;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
