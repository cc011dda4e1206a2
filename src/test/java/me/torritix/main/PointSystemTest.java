/*
 * Drives the plug-in end to end: each run call starts a fresh JVM on the stub server, feeds it
 * scripted lines and returns its whole stdout once it exits. Tests share state only through the
 * files under plugins/PointSystem, which are deleted before each test. Checks are exact printed
 * lines, tagged by receiver, or numbers read back from points.yml.
 */
package me.torritix.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each test starts the stand-in server as the README's start does, types its lines and reads what it
// prints and points.yml.
public class PointSystemTest {

	/**
	 * Without this, players left in points.yml by an earlier test would already exist when they
	 * join.
	 */
	@BeforeEach
	public void emptyFiles() {
		new File("plugins/PointSystem/points.yml").delete();
		new File("plugins/PointSystem/config.yml").delete();
	}

	private static List<String> run(String... lines) throws Exception {
		// Uses the same java binary and class path as the test, so the child finds the plug-in and
		// the stubs; its stderr passes straight through.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"org.bukkit.Server").redirectError(ProcessBuilder.Redirect.INHERIT).start();
		try (Writer in = new OutputStreamWriter(server.getOutputStream(), "UTF-8")) {
			// Closing stdin ends the server's read loop, which calls onDisable even when no stop
			// line was sent.
			in.write(String.join("\n", lines) + "\n");
		}
		// Reads until the child closes stdout, so anything read from disk afterwards sees the
		// server's final files.
		return new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8")).lines().collect(Collectors.toList());
	}

	private static void assertPrints(List<String> out, String... lines) {
		for (String line : lines) {
			assertTrue(out.contains(line), line);
		}
	}

	private static YamlConfiguration points() {
		return YamlConfiguration.loadConfiguration(main.punkte);
	}

	@Test
	public void enableWritesConfigAndDisablePrintsUnloaded() throws Exception {
		List<String> out = run("stop");
		// indexOf gives -1 for an absent line, so this check alone passes when only UNLoaded
		// appears; the next check requires Loaded as well.
		assertTrue(out.indexOf("[console] §4UN§6Loaded") > out.indexOf("[console] §6Loaded"));
		assertTrue(out.contains("[console] §6Loaded") && new File("plugins/PointSystem/config.yml").exists());
	}

	@Test
	public void firstJoinGives100PointsAndTheDayAndALaterJoinNothing() throws Exception {
		// The first join gives 100 and add makes 105, so the second join must leave it at 105.
		run("join Alice", "grant Alice ps.admin", "cmd Alice ps add 5 Alice", "join Alice");
		assertEquals(105, points().getInt("Alice.points"));
		assertEquals(main.date.format(new Date()), points().getString("Alice.first-join"));
	}

	@Test
	public void killMovesThreePercentTruncatedAndADeathWithoutKillerNothing() throws Exception {
		// Bob holds 100 + 150 = 250; 3 % of 250 is 7.5, cut to 7, giving 107 and 243. The die line
		// has no killer and changes nothing.
		List<String> out = run("join Alice", "join Bob", "grant Alice ps.admin", "cmd Alice ps add 150 Bob", "kill Alice Bob", "die Alice");
		assertPrints(out, "[Bob] §8[§3Stats§8] §3Du hast §4 7 verloren §3weil dich §a Alice  §3getötet hat     §cEr hatte noch:   §a20.0",
				"[Alice] §8[§3Stats§8] §3Du hast §a7 erhalten §3weil du  §a Bob  §3getötet hast");
		YamlConfiguration points = points();
		assertEquals(107, points.getInt("Alice.points"));
		assertEquals(1, points.getInt("Alice.kills"));
		assertEquals(0, points.getInt("Alice.deaths"));
		assertEquals(243, points.getInt("Bob.points"));
		assertEquals(0, points.getInt("Bob.kills"));
		assertEquals(1, points.getInt("Bob.deaths"));
	}

	@Test
	public void statsShowsOwnNumbersAndRefusesTheConsole() throws Exception {
		List<String> out = run("join Alice", "join Bob", "join Carol", "kill Alice Bob", "kill Alice Bob", "kill Bob Carol",
				"cmd Bob stats", "cmd Alice stats", "cmd console stats", "cmd console stats Bob");
		// Bob loses 3 (3 % of 100), then 2 (2.91 of 97), then wins 3 from Carol, ending at 98 with
		// a ratio of 1/2 = 0.5; Alice, with no deaths, shows 0.
		assertPrints(out, "[Bob] §3Punkte: §a98", "[Bob] §3Kills: §a1", "[Bob] §3Deaths: §a2", "[Bob] §3K/Dr: §a0.5",
				"[Bob] §3Spielt seit: §a" + main.date.format(new Date()), "[Bob] sound CHICKEN_EGG_POP",
				"[Alice] §3K/Dr: §a0", "[console] §4Du bist kein Spieler", "[console] §8[§cStats§8]Du bist kein Spieler");
		// The stub prints the usage line only when onCommand returns false, so both console calls
		// did.
		assertEquals(2, Collections.frequency(out, "[console] /stats <Spieler>"));
	}

	@Test
	public void statsOfANameShowsAKnownPlayerOnly() throws Exception {
		List<String> out = run("join Alice", "join Bob", "kill Alice Bob", "cmd Alice stats Bob", "cmd Alice stats Zed", "cmd Alice stats Bob x");
		// Bob's 0 kills over 1 death show as 0.0; the extra argument gets the plug-in's own red
		// usage, so no call returns false.
		assertPrints(out, "[Alice] §7> §eBob", "[Alice] §3Punkte: §a97", "[Alice] §3Deaths: §a1", "[Alice] §3K/Dr: §a0.0", "[Alice] sound CHICKEN_EGG_POP",
				"[Alice] §8[§cStats§8] §cDie Datenbank konnte den angegebenen Spieler nicht finden!", "[Alice] §c/stats <Spieler>");
		assertEquals(0, Collections.frequency(out, "[Alice] /stats <Spieler>"));
	}

	@Test
	public void psAddNeedsThePermissionOrOperatorAndThreeArguments() throws Exception {
		// Alice has ps.admin, Carol is an operator and the console counts as an operator; Bob has
		// neither, so 100 + 5 + 7 + 1 = 113.
		List<String> out = run("join Bob", "grant Alice ps.admin", "op Carol", "cmd Alice ps add 5 Bob", "cmd Carol ps add 7 Bob",
				"cmd Bob ps add 50 Bob", "cmd console ps add 1 Bob", "cmd Alice ps add 5", "cmd Alice ps give 5 Bob");
		assertPrints(out, "[Alice] §8[§cStats§8] §eDu hast dem Spieler §aBob §65 §ePunkte hinzugefügt", "[Bob] §8[§cStats§8] §cDu hast keine Berechtigung dafür");
		// Once for the missing name and once for the unknown give subcommand.
		assertEquals(2, Collections.frequency(out, "[Alice] §8[§cStats§8] §c/ps add/remove <Anzahl> <Spieler>"));
		assertEquals(113, points().getInt("Bob.points"));
	}

	@Test
	public void psRemoveSubtractsBelowZero() throws Exception {
		assertPrints(run("join Bob", "grant Alice ps.admin", "cmd Alice ps remove 150 Bob"), "[Alice] §8[§cStats§8] §cDu hast dem Spieler §a Bob §9 150 §cPunkte abgezogen");
		// There is no floor: 100 - 150 leaves -50.
		assertEquals(-50, points().getInt("Bob.points"));
	}

	@Test
	public void statsSignNeedsThePermissionAndAName() throws Exception {
		List<String> out = run("join Bob", "kill Alice Bob", "grant Alice ps.admin", "op Carol", "sign Alice [stats] Bob", "sign Alice [stats]", "sign Carol [stats] Bob");
		// Bob is at 97 after one loss of 3; a sign without a name is broken, and Carol's sign
		// stays as typed because being an operator is not enough here.
		assertPrints(out, "[sign] §aBob | §3Punkte: §a97 | §3Kills: §a0 | §3Deaths: §a1", "[sign] broken", "[sign] [stats] | Bob |  | ",
				"[Alice] §8[§cStats§8] §4Du musst auch einen Spielernamen eingeben §7§oTipp: Achte auf Groß/Klein Schreibung");
	}
}
