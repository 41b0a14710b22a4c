/*
 * Runs one event script, covering mob hits and heals, a player hit and a right-click, against
 * heath with and without TagAPI and with a bar-type config. Without TagAPI the plug-in only warns:
 * the zombie stays unnamed, no player tags appear and no config is written.
 */
package org.eldano.finalcraft.finalblade1234.heath;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.kitteh.tag.TagAPI;

public class HeathTest {
	static final String EVENTS = "spawn ZOMBIE z\njoin a\njoin b\na hit z 6\nheal z 4\nb hit a 3\na click z\nshow z";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void withoutTagApiOnlyAWarning() throws Exception {
		String out = Server.script(folder.getRoot(), EVENTS, Main.class);
		assertTrue(out.contains("§c[Health-Heads] §4WARNING!: TAGAPI NOT FOUND!"));
		assertTrue(out.contains("health 14/20 name null hidden") && !out.contains(" sees "));
		assertFalse(new File(folder.getRoot(), "plugins/heath/config.yml").exists());
	}

	@Test
	public void withTagApiMobsAndPlayersAreTagged() throws Exception {
		String out = Server.script(folder.getRoot(), EVENTS, TagAPI.class, Main.class);
		assertTrue(out.contains("name §cZombie §a14/20 shown\nZOMBIE world 0.0 64.0 0.0 health 18/20 name §cZombie §a18/20 shown\n"));
		// Only b, the other player, sees a's tag. It reads 20 because the stub fires the hit
		// before taking b's 3 damage off.
		assertTrue(out.contains("b sees a tagged §620§ba") && !out.contains("a sees a"));
		assertTrue(out.endsWith("health 18/20 name §cZombie §a18/20 hidden\nDisabling TagAPI\nDisabling heath\n"));
	}

	@Test
	public void barTypeOnHitAndHeal() throws Exception {
		new File(folder.getRoot(), "plugins/heath").mkdirs();
		Files.write(new File(folder.getRoot(), "plugins/heath/config.yml").toPath(), "Type: bar\n".getBytes("UTF-8"));
		String out = Server.script(folder.getRoot(), EVENTS, TagAPI.class, Main.class);
		// Health 14 gives 14 bars and 6 spaces; health 18 gives 18 bars and 2.
		assertTrue(out.contains("name §e||||||||||||||      shown\nZOMBIE world 0.0 64.0 0.0 health 18/20 name §a||||||||||||||||||  shown"));
	}
}
