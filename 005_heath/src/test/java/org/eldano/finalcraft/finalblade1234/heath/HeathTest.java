/*
 * Runs this heath build without TagAPI and checks that a zombie hit for 6 is named with its 14/20
 * health and that a player damaged for 2 is renamed too.
 */
package org.eldano.finalcraft.finalblade1234.heath;

import static org.junit.Assert.assertTrue;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HeathTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void hurtMobsShowTheirHealthAfterTheHitAndPlayersTheirName() throws Exception {
		String out = Server.script(folder.getRoot(), "spawn ZOMBIE z\njoin a\na hit z 6\ndamage a 2", Main.class);
		assertTrue(out.contains("health 14/20 name §cZOMBIE§a-Health: §714/20 shown"));
		assertTrue(out.contains("health 18/20 name aHUMANE shown"));
	}
}
