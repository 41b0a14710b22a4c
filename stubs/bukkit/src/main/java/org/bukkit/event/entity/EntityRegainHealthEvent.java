// Stand-in for the server API's healing event, fired before the health is regained.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityRegainHealthEvent extends Event implements Cancellable {
	private final Entity entity;
	private final int amount;

	public EntityRegainHealthEvent(Entity entity, int amount) {
		this.entity = entity;
		this.amount = amount;
	}

	public Entity getEntity() {
		return entity;
	}

	public int getAmount() {
		return amount;
	}
}
