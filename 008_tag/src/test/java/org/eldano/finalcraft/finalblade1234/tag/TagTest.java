/*
 * Tests the Tag plug-in's commands and hit handling on the stub server, checking the messages each
 * player gets and where players end up. Command replies carry the P prefix, while hit
 * announcements use a plain [Tag] prefix. c, who never joins, gets neither kind of broadcast.
 */
package org.eldano.finalcraft.finalblade1234.tag;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TagTest {
	static final String P = "§b[§6Tag§b] §d";
	// a and b play in the arena at 50 64 50; c stays out.
	static final String GAME = "join a\njoin b\njoin c\na move 50 64 50\na /tag setarena\na move 0 64 0\na /tag join\n"
			+ "b move 5 64 5\nb /tag join\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String lines) throws Exception {
		return Server.script(folder.getRoot(), lines, Main.class);
	}

	@Test
	public void helpAndSetarena() throws Exception {
		String out = run("console /tag\njoin a\na /tag\na move 50 64 50\na /tag setarena\na move 0 64 0\na /tag join\nshow a");
		assertTrue(out.contains("to console: " + P + "Only players can play Tag"));
		assertTrue(out.contains("to a: " + P + " \n - /Tag setarena \n - /Tag join \n - /Tag leave"));
		assertTrue(out.contains("to a: " + P + "Arena Created") && out.contains("a PLAYER world 50.0 64.0 50.0"));
	}

	@Test
	public void joinTeleportsAnnouncesToTheArenaAndTheFirstIsIt() throws Exception {
		// b's second join is refused. c's info counts two players, with a, the first to join, as
		// it.
		String out = run(GAME + "show b\nb /tag join\nc /tag info");
		assertTrue(out.contains("to a: " + P + "b Has Joined the game of Tag\nto b: " + P + "b Has Joined the game of Tag\nb PLAYER world 50.0"));
		assertTrue(out.contains("to b: " + P + "Your already in the arena") && !out.contains("to c: " + P + "a Has"));
		assertTrue(out.contains("to c: " + P + "a Is it for Tag! and there are 2Players playing Tag"));
	}

	@Test
	public void leaveSendsBackAndPassesOnIt() throws Exception {
		String out = run(GAME + "a /tag leave\nshow a\nc /tag leave\nc /tag info");
		assertTrue(out.contains("to a: " + P + "a Has Left the game of Tag\nto b: " + P + "a Has Left the game of Tag\n"));
		// a goes back to 0 64 0, where a stood before joining, and b, the only player left,
		// becomes it.
		assertTrue(out.contains("to a: " + P + "b Is now it\na PLAYER world 0.0 64.0 0.0"));
		assertTrue(out.contains("to c: " + P + "Your not in the arena\nto c: " + P + "b Is it for Tag! and there are 1Players"));
		assertFalse(out.contains("to c: " + P + "a Has"));
	}

	@Test
	public void aHitByItPassesItOnAnyOtherHeals() throws Exception {
		// a, who is it, hits b for 2: b becomes it and drops to 18. c, outside the game, hits a
		// for 5, and a drops to 15. a's next hit leaves b at 18, and b's hit makes a it again.
		String out = run(GAME + "a hit b 2\nc hit a 5\na hit b 2\nb hit a 5\nc /tag info");
		assertTrue(out.contains("to a: [Tag] b Is Now it for Tag!\nto b: [Tag] b Is Now it for Tag!\nb PLAYER world 50.0 64.0 50.0 health 18/20"));
		assertTrue(out.contains("a PLAYER world 50.0 64.0 50.0 health 15/20"));
		assertTrue(out.contains("b PLAYER world 50.0 64.0 50.0 health 18/20 name null hidden items [] armor []\nto a: [Tag] a Is Now it"));
		assertTrue(out.contains("to c: " + P + "a Is it for Tag!") && !out.contains("to c: [Tag]"));
	}
}
