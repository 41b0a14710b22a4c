// Stand-in for the server API's damage event, fired before the damage is taken.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable {
	private final Entity entity;
	private final int damage;

	public EntityDamageEvent(Entity entity, int damage) {
		this.entity = entity;
		this.damage = damage;
	}

	public Entity getEntity() {
		return entity;
	}

	public int getDamage() {
		return damage;
	}
}
