/*
 * Checks that QuartzToolz adds a shaped recipe for each of eight quartz tools and armour pieces,
 * each crafting an iron item with a formatted name and a fixed enchantment set. It also checks
 * that disabling the plug-in takes those recipes away. A craft line gives three rows separated by
 * spaces, each of three comma-separated slots, with - for an empty slot.
 */
package org.eldano.finalcraft.finalblade1234.QuartzToolz;

import static org.junit.Assert.assertTrue;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QuartzToolzTest {
	static final String SWORD = "-,QUARTZ,- -,QUARTZ,- -,BLAZE_ROD,-";
	static final String TOOLS = " {DAMAGE_ALL=7, FIRE_ASPECT=2, DIG_SPEED=10, DURABILITY=10}";
	static final String ARMOUR = " {PROTECTION_ENVIRONMENTAL=10, PROTECTION_EXPLOSIONS=10, PROTECTION_FIRE=10, PROTECTION_PROJECTILE=10, THORNS=4, DURABILITY=10}";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void eachShapeCraftsItsNamedEnchantedItem() throws Exception {
		String[][] recipes = { { SWORD, "IRON_SWORD", " Quartz Sword ", TOOLS },
				{ "QUARTZ,QUARTZ,- QUARTZ,BLAZE_ROD,- -,BLAZE_ROD,-", "IRON_AXE", " Quartz Axe", TOOLS },
				{ "QUARTZ,QUARTZ,QUARTZ -,BLAZE_ROD,- -,BLAZE_ROD,-", "IRON_PICKAXE", " Quartz Pickaxe ", TOOLS },
				{ "-,QUARTZ,- -,BLAZE_ROD,- -,BLAZE_ROD,-", "IRON_SPADE", " Quartz Shovel ", TOOLS },
				{ "QUARTZ,QUARTZ,QUARTZ QUARTZ,-,QUARTZ -,-,-", "IRON_HELMET", " Quartz Helmet ", ARMOUR },
				{ "QUARTZ,-,QUARTZ QUARTZ,QUARTZ,QUARTZ QUARTZ,QUARTZ,QUARTZ", "IRON_CHESTPLATE", " Quartz Chestplate ", ARMOUR },
				{ "QUARTZ,QUARTZ,QUARTZ QUARTZ,-,QUARTZ QUARTZ,-,QUARTZ", "IRON_LEGGINGS", " Quartz Leggings ", ARMOUR },
				{ "-,-,- QUARTZ,-,QUARTZ QUARTZ,-,QUARTZ", "IRON_BOOTS", " Quartz Boots ", ARMOUR } };
		// Two quartz in the top row match no recipe, not even the server's own quartz block, which
		// needs the 2 by 2 square.
		String lines = "join a\na craft QUARTZ,QUARTZ,- -,-,- -,-,-\n";
		for (String[] recipe : recipes) {
			lines += "a craft " + recipe[0] + "\n";
		}
		String out = Server.script(folder.getRoot(), lines, Main.class);
		assertTrue(out.contains("a crafted nothing"));
		for (String[] recipe : recipes) {
			assertTrue(recipe[1], out.contains("a crafted " + recipe[1] + " x1 \"§r§a§kiii§r§c§o" + recipe[2] + "§r§a§kiii§r\"" + recipe[3]));
		}
	}

	@Test
	public void disablingRemovesOnlyItsOwnRecipes() throws Exception {
		// Script keeps running lines after stop, so both crafts happen with the plug-in disabled.
		// The 2 by 2 quartz square still makes a block because that recipe belongs to the server.
		String out = Server.script(folder.getRoot(), "join a\nstop\na craft " + SWORD + "\na craft QUARTZ,QUARTZ,- QUARTZ,QUARTZ,- -,-,-", Main.class);
		assertTrue(out.contains("Disabling QuartzToolz\na crafted nothing\na crafted QUARTZ_BLOCK x1"));
	}
}
