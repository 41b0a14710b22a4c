// Stand-in for an entity with health (1.5.2 form: whole points).
package org.bukkit.entity;

import org.bukkit.Location;

public class Damageable extends Entity {
	private int health = 20;

	public Damageable(EntityType type, Location location) {
		super(type, location);
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		// Any value is kept in this stub, unlike the server, which throws for health outside 0 to
		// the maximum.
		this.health = health;
	}
}
