/*
 * Runs the heath plug-in with TagAPI loaded first and checks mob names, player tags and the config
 * it writes. The run helper writes the given YAML before the server starts; given null, it lets
 * the plug-in start without one.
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
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String config, String lines) throws Exception {
		File file = new File(folder.getRoot(), "plugins/heath/config.yml");
		if (config != null) {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), config.getBytes("UTF-8"));
		}
		return Server.script(folder.getRoot(), lines, TagAPI.class, Main.class);
	}

	@Test
	public void firstEnableWritesPlayerTags() throws Exception {
		run(null, "");
		String config = new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/heath/config.yml").toPath()), "UTF-8");
		assertTrue(config.contains("Type: custom\n") && config.endsWith("Player-Tags: true\n"));
	}

	@Test
	public void hitAndHealRenameAMobByType() throws Exception {
		String mob = "spawn ZOMBIE z\njoin a\na hit z 6\nheal z 4";
		String out = run(null, mob);
		// The zombie starts at 20, the hit of 6 leaves 14 and healing 4 gives 18. In bar mode each
		// health point is one bar, so 14 bars and 6 spaces, then 18 bars and 2.
		assertTrue(out.contains("health 14/20 name §cZombie §a14/20 shown\nZOMBIE world 0.0 64.0 0.0 health 18/20 name §cZombie §a18/20 shown"));
		out = run("Type: bar\n", mob);
		assertTrue(out.contains("name §e||||||||||||||      shown\nZOMBIE world 0.0 64.0 0.0 health 18/20 name §a||||||||||||||||||  shown"));
		out = run("Type: other\nMobNameTag: MOBNAME:HEALTH\n", mob);
		assertTrue(out.contains("name Zombie:14 shown\nZOMBIE world 0.0 64.0 0.0 health 18/20 name Zombie:18 shown"));
	}

	@Test
	public void hurtOrHealedPlayersAreRefreshedForOnlookers() throws Exception {
		String players = "join a\njoin b\njoin c\ndamage a 3\nheal a 1";
		String out = run(null, players);
		// The stub fires each event before changing health. So the refresh seen during the damage
		// still reads 20, and the one during the heal reads 17.
		assertTrue(out.contains("b sees a tagged §620§ba\nc sees a tagged §620§ba\n"));
		assertTrue(out.contains("b sees a tagged §617§ba\nc sees a tagged §617§ba\n"));
		assertFalse(run("Type: custom\nPlayer-Tags: false\n", players).contains(" sees "));
	}

	@Test
	public void rightClickHidesAMobsTag() throws Exception {
		// TagAPI is disabled before heath because the stub disables plug-ins in the order their
		// classes were passed.
		assertTrue(run(null, "spawn PIG p\njoin a\na hit p 1\na click p\nshow p").endsWith("name §cPig §a19/20 hidden\nDisabling TagAPI\nDisabling heath\n"));
	}
}
