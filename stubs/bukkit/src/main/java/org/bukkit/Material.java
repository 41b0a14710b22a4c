// Stand-in for the server API's materials: the ones the plug-ins name, with the game's numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), DIRT(3), LAPIS_ORE(21), WOOL(35), GOLD_BLOCK(41), FIRE(51), REDSTONE_WIRE(55), SOIL(60), CLAY(82),
	SUGAR_CANE_BLOCK(83), QUARTZ_BLOCK(155), IRON_SPADE(256), IRON_PICKAXE(257), IRON_AXE(258), IRON_SWORD(267),
	IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309), BLAZE_ROD(369), QUARTZ(406);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
