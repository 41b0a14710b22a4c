// Stand-in for the server API's enchantments.
package org.bukkit.enchantments;

public enum Enchantment {
	DAMAGE_ALL, FIRE_ASPECT, DIG_SPEED, DURABILITY, PROTECTION_ENVIRONMENTAL, PROTECTION_EXPLOSIONS, PROTECTION_FIRE,
	PROTECTION_PROJECTILE, THORNS
}
