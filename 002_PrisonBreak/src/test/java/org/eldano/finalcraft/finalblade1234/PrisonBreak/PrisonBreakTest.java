/*
 * Tests the PrisonBreak plug-in by running scripts on the stub server with the plug-in and the
 * CuboidClipboard class location loaded. It then reads the printed lines, block types in the
 * PrisonBreakout world and plugins/PrisonBreak/config.yml. A player's first /prison only writes
 * the settings, so scripts that want a prison send it twice. Settings and prisons stay in the
 * temporary folder across the runs of one test.
 */
package org.eldano.finalcraft.finalblade1234.PrisonBreak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sk89q.worldedit.CuboidClipboard;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;

public class PrisonBreakTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String lines) throws Exception {
		// Each class marks a jar or class folder to load; one without a plugin.yml only joins the
		// class path and is not enabled.
		return Server.script(folder.getRoot(), lines, CuboidClipboard.class, Main.class);
	}

	private File data(String name) {
		return new File(folder.getRoot(), "plugins/PrisonBreak/" + name);
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(data("config.yml").toPath()), "UTF-8");
	}

	/** A schematic one block wide and long: clay with gold above it. */
	private void schematic() throws Exception {
		BinaryTagIO.writer().write(CompoundBinaryTag.builder().putShort("Width", (short) 1).putShort("Height", (short) 2)
				.putShort("Length", (short) 1).putByteArray("Blocks", new byte[] { 82, 41 }).build(),
				data("prison.SCHEMATIC").toPath(), BinaryTagIO.Compression.GZIP);
	}

	@Test
	public void enableCreatesThePrisonWorld() throws Exception {
		assertTrue(run("").contains("World PrisonBreakout created"));
	}

	@Test
	public void firstPrisonWritesTheSettings() throws Exception {
		String out = run("console /prison\njoin a\na /prison");
		assertTrue(out.contains("to console: Only players can use this command"));
		assertTrue(out.contains("to a: Creating Config for first use...\nto a: Ready, Please type command again"));
		assertTrue(config().contains("Location:\n  x: 0\n  y: 7\n  z: 0\nPrisonSorter: 0"));
	}

	@Test
	public void prisonsAreMadeAndPastedTenTicksLater() throws Exception {
		run("");
		schematic();
		// a's second /prison makes prison 1 at 100 7 100 over wool at y 6. Nine ticks later the
		// spot is still air; the tenth tick pastes the 1 by 2 schematic, clay at y 7 and gold at y
		// 8. With the settings already written, b needs one /prison and gets prison 2 at 200.
		String out = run("join a\njoin b\na /prison\na /prison\nshow a\nblock PrisonBreakout 100 6 100\ntick 9\n"
				+ "block PrisonBreakout 100 7 100\ntick 1\nblock PrisonBreakout 100 7 100\nblock PrisonBreakout 100 8 100\nb /prison\nshow b");
		assertTrue(out.contains("to a: Prison Created\na PLAYER PrisonBreakout 100.0 7.0 100.0"));
		assertTrue(out.contains("100 6 100 is WOOL\nblock PrisonBreakout 100 7 100 is AIR\nblock PrisonBreakout 100 7 100 is CLAY\n"
				+ "block PrisonBreakout 100 8 100 is GOLD_BLOCK\n"));
		assertTrue(out.contains("b PLAYER PrisonBreakout 200.0 7.0 200.0"));
		assertTrue(config().contains("'1':\n    tploc:\n      x: 100\n      y: 7\n      z: 100\n    pos:\n      '1':\n        x: 150"));
		assertTrue(config().contains("BeforeLoc:\n      x: 0\n      y: 64\n      z: 0\n      World: world"));
	}

	@Test
	public void prisonLeadsOutToTheSavedSpotAndBackIn() throws Exception {
		// The third /prison leads a out to 0 64 0. After a moves to 3 65 4, /prison goes back into
		// prison 1, and the last one leads out to that new spot.
		String out = run("join a\na /prison\na /prison\na /prison\nshow a\na move 3 65 4\na /prison\nshow a\na /prison\nshow a");
		assertTrue(out.contains("a PLAYER world 0.0 64.0 0.0"));
		assertTrue(out.contains("a PLAYER PrisonBreakout 100.0 7.0 100.0"));
		assertTrue(out.endsWith("a PLAYER world 3.0 65.0 4.0 health 20/20 name null hidden items [] armor []\nDisabling PrisonBreak\n"));
	}

	@Test
	public void presetPastesAgainOrAnswersError() throws Exception {
		String lines = "join a\na /prison\na /prison\ntick 10\nset PrisonBreakout 100 8 100 AIR\na /preset\nblock PrisonBreakout 100 8 100";
		// Without a schematic the reset answers an error. The second run leaves out both /prison
		// lines because the prison and settings from the first run are still on disk. The air set
		// just before /preset means any gold read afterwards came from the reset.
		assertTrue(run(lines).contains("to a: Prison Reset\nto a: Error :P"));
		schematic();
		assertTrue(run(lines.replace("a /prison\na /prison\n", "")).contains("to a: Prison Reset\nblock PrisonBreakout 100 8 100 is GOLD_BLOCK"));
	}

	@Test
	public void placingAndBreakingAreLimitedInThePrisonWorldOnly() throws Exception {
		String out = run("join a\na move 0 10 0 PrisonBreakout\nset PrisonBreakout 1 0 1 LAPIS_ORE\nset PrisonBreakout 2 0 2 GOLD_BLOCK\n"
				+ "a place REDSTONE_WIRE 0 1 0\na place REDSTONE_WIRE 1 1 1\na place CLAY 2 1 2\na place CLAY 3 1 3\na place FIRE 4 1 4\n"
				+ "a break 1 1 1\na break 2 1 2\na break 2 0 2\nset PrisonBreakout 5 1 5 SUGAR_CANE_BLOCK\na break 5 1 5\n"
				+ "block PrisonBreakout 0 1 0\nblock PrisonBreakout 1 1 1\nblock PrisonBreakout 2 1 2\nblock PrisonBreakout 3 1 3\n"
				+ "block PrisonBreakout 4 1 4\nblock PrisonBreakout 2 0 2\nblock PrisonBreakout 5 1 5\n"
				+ "a move 0 10 0 world\na place CLAY 0 1 0\na break 0 1 0\nblock world 0 1 0");
		// There are three cancels. Air still at 0 1 0 and 3 1 3, which were never broken, means
		// those placements were undone, and gold still at 2 0 2 means that break was refused.
		// Every other place and break, the pair in world included, went ahead.
		assertEquals(3, out.split("cancelled").length - 1);
		assertTrue(out.contains("0 1 0 is AIR\nblock PrisonBreakout 1 1 1 is AIR\nblock PrisonBreakout 2 1 2 is AIR\n"
				+ "block PrisonBreakout 3 1 3 is AIR\nblock PrisonBreakout 4 1 4 is FIRE\nblock PrisonBreakout 2 0 2 is GOLD_BLOCK\n"
				+ "block PrisonBreakout 5 1 5 is AIR\n"));
		assertTrue(out.contains("block world 0 1 0 is AIR"));
	}
}
