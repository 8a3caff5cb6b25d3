package me.Ahmet094.MoneyBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

import standin.Console;

/**
 * What both parts do, played as console lines through the plug-in that the server stand-in
 * loads from plugin.yml (002's file of this name links here).
 */
public class MoneyBarTest {
	private Console console;

	/** A fresh start, with no exPoints.bin left from an earlier test. */
	static Console start() throws Exception {
		new File("plugins/MoneyBar/exPoints.bin").delete();
		return new Console();
	}

	/** Plays the console lines and returns what they printed. */
	static String run(Console console, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream systemOut = System.out;
		// Prints in UTF-8 and decodes with the same charset below, so the § colour codes compare
		// intact; the finally puts the real stream back even when a line throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			for (String line : lines) {
				console.run(line);
			}
		} finally {
			System.setOut(systemOut);
		}
		return out.toString("UTF-8");
	}

	@Before
	public void startSteve() throws Exception {
		console = start();
		// Every test begins with Steve online with moneybar.use, a balance of 5 shown as level 5,
		// and a stored total of 1 from the join.
		run(console, "money Steve 5", "join Steve moneybar.use");
	}

	private Player steve() {
		return console.server.players.get("Steve");
	}

	private float stored() {
		return ((MoneyBar) console.plugin).EXP.get("Steve");
	}

	@Test
	public void disableSavesTotalsAndTheNextStartReadsThemBack() throws Exception {
		// Joining seeds 1 and 79 more make 80, which disable() writes and the next Console reads
		// back.
		console = start();
		assertTrue(((MoneyBar) console.plugin).EXP.isEmpty());
		run(console, "join Steve moneybar.use", "exp Steve 79");
		console.server.disable();
		console = new Console();
		assertEquals(80, stored(), 0);
	}

	@Test
	public void joinShowsRoundedBalanceAndSeedsOnlyNewNames() throws Exception {
		// 41.6 rounds to level 42; Steve's second join keeps his 5 (1 seeded plus 4), while Alex,
		// new, gets 1.
		run(console, "money Steve 41.6", "exp Steve 4", "join Steve moneybar.use");
		assertEquals(42, steve().getLevel());
		assertEquals(5, stored(), 0);
		run(console, "join Alex moneybar.use");
		assertEquals(1, ((MoneyBar) console.plugin).EXP.get("Alex"), 0);
	}

	@Test
	public void experienceGoesToTheStoreAndTheGameGainIsCancelled() throws Exception {
		run(console, "exp Steve 10");
		assertEquals(11, stored(), 0);
		assertEquals(5, steve().getLevel());
		assertEquals(0, steve().getExp(), 0);
	}

	@Test
	public void levelCommandShowsRealExperienceThenPutsBalanceAndBarBack() throws Exception {
		// 80 points at 17 per level give level 4 with 12 left, so /level reports 4, 80.0 and 17;
		// after that the bar shows 5 and 0.5 again, and the console gets only the usage line.
		run(console, "exp Steve 79");
		steve().setExp(0.5f);
		String shown = run(console, "Steve /level");
		assertTrue(shown, shown.contains("Current Level: §f4") && shown.contains("Current Exp: §f80.0")
				&& shown.contains("Need for LevelUp: §f17"));
		assertEquals(5, steve().getLevel());
		assertEquals(0.5f, steve().getExp(), 0);
		assertEquals("[console] /level\n", run(console, "/level"));
	}

	@Test
	public void rightClickOnTheEnchantingTableRebuildsTheRealLevel() throws Exception {
		run(console, "exp Steve 79", "click Steve left ENCHANTMENT_TABLE");
		assertEquals(5, steve().getLevel());
		run(console, "click Steve right ENCHANTMENT_TABLE");
		assertEquals(4, steve().getLevel());
		assertEquals(12 / 17f, steve().getExp(), 1e-6);
	}

	@Test
	public void signClickShowsBalanceNowAndTwoTicksLaterAndAirDoesNothing() throws Exception {
		// The click shows 9 at once and again two ticks later, by then reading 12; a click on air
		// never shows 20.
		run(console, "money Steve 9", "click Steve left WALL_SIGN");
		assertEquals(9, steve().getLevel());
		run(console, "money Steve 12", "tick 1");
		assertEquals(9, steve().getLevel());
		run(console, "tick 1");
		assertEquals(12, steve().getLevel());
		run(console, "money Steve 20", "click Steve right", "tick 2");
		assertEquals(12, steve().getLevel());
	}

	@Test
	public void enchantStoresTheTotalFromLevelAndCostBelowAndFromLevel17() throws Exception {
		// 16 minus the cost of 3 leaves 13, stored as 13 × 17 = 221; from level 17 it is 14 × 17 +
		// 3 = 241.
		steve().setLevel(16);
		run(console, "enchant Steve 3");
		assertEquals(13 * 17, stored(), 0);
		steve().setLevel(17);
		run(console, "enchant Steve 3");
		assertEquals(14 * 17 + 3, stored(), 0);
	}

	@Test
	public void closingAnInventoryShowsTheBalance() throws Exception {
		run(console, "money Steve 7", "close Steve");
		assertEquals(7, steve().getLevel());
	}

	@Test
	public void deathDropsAnEighthOfTheTotalAndResetsItToOne() throws Exception {
		assertEquals("Steve dropped 10 exp\n", run(console, "exp Steve 79", "die Steve"));
		assertEquals(1, stored(), 0);
	}

	@Test
	public void respawnShowsTheBalanceAfterSixtyTicks() throws Exception {
		// The bar keeps 5 through tick 59; the 60th tick shows 8.
		run(console, "money Steve 8", "respawn Steve", "tick 59");
		assertEquals(5, steve().getLevel());
		run(console, "tick 1");
		assertEquals(8, steve().getLevel());
	}
}
