/*
 * Drives the fairkits plug-in through scripted sessions on the stub server and checks the printed
 * lines and the saved plugins/fairkits/config.yml. Each run starts a new server on the test's
 * temporary folder. A second run in one test therefore sees only what the first left on disk.
 * ARENAS is the shared setup: it saves a one-sword kit, defines two arenas and leaves bob outside
 * them holding dirt.
 */
package org.eldano.finalcraft.finalblade.fairkits;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FairkitsTest {
	// The kit is a sword; arena a spans 10..20 on each axis, arena b 30..40.
	static final String ARENAS = "join admin op\nadmin give IRON_SWORD\nadmin /fairpvp setdefaultinv\n"
			+ "admin move 10 60 10\nadmin /fairpvp pos1\nadmin move 20 70 20\nadmin /fairpvp pos2\nadmin /fairpvp definearena a\n"
			+ "admin move 30 60 30\nadmin /fairpvp pos1\nadmin move 40 70 40\nadmin /fairpvp pos2\nadmin /fairpvp definearena b\n"
			+ "admin move 0 0 0\njoin bob\nbob give DIRT\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String lines) throws Exception {
		// Server.script loads the plug-in from wherever RunnyRunnable's class was loaded. It runs
		// the lines, stops the server and returns all it printed.
		return Server.script(folder.getRoot(), lines, RunnyRunnable.class);
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/fairkits/config.yml").toPath()), "UTF-8");
	}

	@Test
	public void helpForAnOpAndRefusalForOthers() throws Exception {
		String out = run("join admin op\njoin bob\nadmin /fairpvp\nbob /fairpvp definearena x");
		assertTrue(out.contains("to admin: §a[§6FairPvp§a] §b\n -/fairpvp pos1 \n -/fairpvp pos2 \n -/fairpvp definearena <Name>"));
		assertTrue(out.contains("to bob: §4You do not have permission to use this command!"));
	}

	@Test
	public void definearenaStoresTheSelection() throws Exception {
		// Join puts admin at 0 64 0 in world, so pos1 is taken there. The move to 5.5 70 -3.2 is
		// expected back as block 5 70 -4, because the stub floors each coordinate and the floor of
		// -3.2 is -4.
		String out = run("join admin op\nadmin /fairpvp pos1\nadmin move 5.5 70 -3.2\nadmin /fairpvp pos2\nadmin /fairpvp definearena a");
		assertTrue(out.contains("Arena a Created."));
		assertTrue(config().contains("Arenas:\n- a\nArenaData:\n  a:\n    pos1:\n      X: 0\n      Y: 64\n      Z: 0\n      World: world\n"
				+ "    pos2:\n      X: 5\n      Y: 70\n      Z: -4\n"));
	}

	@Test
	public void definearenaWantsBothCorners() throws Exception {
		String out = run("join admin op\nadmin /fairpvp pos1\nadmin /fairpvp definearena a");
		assertTrue(out.contains("to admin: §a[§6FairPvp§a] §bSet pos1 and pos2 first"));
		assertFalse(config().contains("- a"));
	}

	@Test
	public void setdefaultinvStoresTheKit() throws Exception {
		run("join admin op\nadmin give IRON_SWORD 2\nadmin /fairpvp setdefaultinv");
		assertTrue(config().contains("defaultinv:\n    Items:\n    - !!org.bukkit.inventory.ItemStack\n      amount: 2"));
		assertTrue(config().contains("type: IRON_SWORD\n    - null\n"));
		assertTrue(config().contains("    Armor:\n    - null\n"));
	}

	@Test
	public void walkingInLoadsTheKitOnceAndWalkingOutGivesItemsBack() throws Exception {
		// The second move inside arena a must still show a single sword, so the kit is not added
		// twice. After stepping out to 0 64 0, bob holds only the dirt again.
		String out = run(ARENAS + "bob move 15 65 15\nshow bob\nbob move 16 65 16\nshow bob\nbob move 0 64 0\nshow bob");
		assertTrue(out.contains("world 15.0 65.0 15.0 health 20/20 name null hidden items [IRON_SWORD x1]"));
		assertTrue(out.contains("world 16.0 65.0 16.0 health 20/20 name null hidden items [IRON_SWORD x1]"));
		assertTrue(out.contains("world 0.0 64.0 0.0 health 20/20 name null hidden items [DIRT x1]"));
	}

	@Test
	public void noDropsInsideAnArena() throws Exception {
		String out = run(ARENAS + "bob drop\nbob give DIRT\nbob move 35 65 35\nbob drop");
		// The expected text runs unbroken from the first drop to the cancel line, so the give and
		// the move into arena b print nothing between them. Only the drop inside the arena is
		// cancelled.
		assertTrue(out.contains("bob dropped DIRT x1\nPlayerDropItemEvent cancelled\n"));
	}

	@Test
	public void arenasAndKitSurviveARestart() throws Exception {
		run(ARENAS);
		String out = run("join bob\nbob give DIRT\nbob move 35 65 35\nshow bob\nbob move 0 64 0\nshow bob");
		assertTrue(out.contains("35.0 65.0 35.0 health 20/20 name null hidden items [IRON_SWORD x1]"));
		assertTrue(out.contains("0.0 64.0 0.0 health 20/20 name null hidden items [DIRT x1]"));
		assertFalse(out.contains("Could not pass"));
	}

	@Test
	public void aPlayerInsideAtARestartGetsTheirItemsBack() throws Exception {
		run(ARENAS + "bob move 15 65 15");
		// The second session never gives bob dirt. The dirt he ends with can only come from what
		// the first session stored while he stood in arena a.
		assertTrue(run("join bob\nbob move 16 65 16\nbob move 0 64 0\nshow bob").contains("items [DIRT x1]"));
	}
}
