/*
 * Plays every action for a Steve who joins without moneybar.use and expects only the game's own
 * result: 20 points at 17 per level give level 1 with 3/17 of the bar, no total is stored, and
 * /level returns just the usage.
 */
package me.Ahmet094.MoneyBar;

import static me.Ahmet094.MoneyBar.MoneyBarTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.junit.Test;

import standin.Console;

/** 001 alone checks moneybar.use: a player without it is left to the game. */
public class PermissionTest {
	@Test
	public void playerWithoutPermissionIsLeftUntouchedAndGetsTheUsage() throws Exception {
		Console console = MoneyBarTest.start();
		run(console, "money Steve 5", "join Steve", "exp Steve 20", "click Steve right ENCHANTMENT_TABLE",
				"click Steve left SIGN", "enchant Steve 0", "close Steve", "respawn Steve", "tick 60", "die Steve");
		Player steve = console.server.players.get("Steve");
		assertEquals(1, steve.getLevel());
		assertEquals(3 / 17f, steve.getExp(), 1e-6);
		assertTrue(((MoneyBar) console.plugin).EXP.isEmpty());
		assertEquals("[Steve] /level\n", run(console, "Steve /level"));
	}
}
