/*
 * Checks this heath build without TagAPI: by default a hit zombie shows custom health text, while
 * a damaged player keeps no name. Any Type other than custom switches mobs to a bar.
 */
package org.eldano.finalcraft.finalblade1234.heath;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HeathTest {
	static final String EVENTS = "spawn ZOMBIE z\njoin a\na hit z 6\ndamage a 6\nshow a";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void customModeShowsTheHealthAfterTheHitAndPlayersAreLeftAlone() throws Exception {
		String out = Server.script(folder.getRoot(), EVENTS, Main.class);
		assertTrue(out.contains("health 14/20 name §cZombie §a14/20 shown"));
		assertTrue(out.contains("a PLAYER world 0.0 64.0 0.0 health 14/20 name null hidden"));
	}

	@Test
	public void anyOtherTypeShowsABar() throws Exception {
		new File(folder.getRoot(), "plugins/heath").mkdirs();
		Files.write(new File(folder.getRoot(), "plugins/heath/config.yml").toPath(), "Type: other\n".getBytes("UTF-8"));
		// The extra hit of 14 takes the zombie from 14 to 0, since the stub clamps health at 0,
		// and its name then reads Enemy Dead.
		String out = Server.script(folder.getRoot(), EVENTS + "\na hit z 14", Main.class);
		assertTrue(out.contains("health 14/20 name §e||||||||||||||      shown") && out.contains("health 0/20 name Enemy Dead shown"));
	}
}
