// Stand-in for a living entity: a mob of 20 health, with a custom name that may be shown.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Damageable {
	/**
	 * Every mob's maximum is 20 in this stub, unlike the game, where pigs and cows have 10.
	 */
	private final int maxHealth = 20;
	private String customName;
	private boolean customNameVisible;

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public int getMaxHealth() {
		return maxHealth;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	@Override
	public String toString() {
		return getType() + " " + getLocation() + " health " + getHealth() + "/" + maxHealth + " name " + customName
				+ (customNameVisible ? " shown" : " hidden");
	}
}
