// Stand-in for the server API's entity types.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE, SKELETON, CREEPER, PIG, COW;

	/** The type's name as the game shows it, such as "Zombie". */
	public String getName() {
		return name().charAt(0) + name().substring(1).toLowerCase();
	}
}
