/*
 * Drives the plug-in end to end through the stub server: each test feeds a script of console lines
 * to Server.main, collects every message that senders print on standard output, and compares it
 * with the expected chat text. reset runs before and after each test, deleting the config file and
 * clearing Main.ticks so that no test sees another test's state. A leading start("") only writes
 * the default config for edit to change before the run being checked.
 */
package Ralrotro.Report;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainTest {

	/**
	 * The same path the stubbed JavaPlugin builds as plugins/<name>/config.yml, so the two agree
	 * only while plugin.yml names the plug-in xReports.
	 */
	static final File CONFIG = new File("plugins/xReports/config.yml");

	static final String PREFIX = " §d[xReports] ", SENT = "[Bo]" + PREFIX + "§eYour report has been sent!\n";

	@Before
	@After
	public void reset() {
		CONFIG.delete();
		Main.ticks.clear();
	}

	static String start(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Returns once the Scanner has read every script line; target/classes must hold the
		// compiled plug-in and its plugin.yml.
		Server.main(new String[] { "target/classes" });
		System.setOut(console);
		return out.toString("UTF-8");
	}

	static void edit(String from, String to) throws Exception {
		// A plain text replacement over the whole file, so it changes every occurrence of the
		// text, not just one key.
		Files.write(CONFIG.toPath(), new String(Files.readAllBytes(CONFIG.toPath())).replace(from, to).getBytes());
	}

	@Test
	public void enableKeepsEdits() throws Exception {
		start("");
		edit("[xReports]", "[Edited]");
		assertEquals("[Al] §d[Edited] §cUse /report [player] [reason] \n", start("join Al\nAl /report\n"));
	}

	@Test
	public void reportReachesHearers() throws Exception {
		assertEquals("[Al]" + PREFIX + "§cBo §fhas reported §cCy §fwith reason: §cspams chat \n" + SENT
				+ "[Cy] §d[xReports]§cThat player is not online! \n",
				start("join Al\njoin Bo\njoin Cy\nperm Al xreports.hear\nBo /report Cy spams chat\nCy /report Di x\n"));
	}

	@Test
	public void adminCommandsAreForOperators() throws Exception {
		String list = PREFIX + "§fList of available admin commands:\n[Al]" + PREFIX + "§a/xreports reload §f- §bReloads the config\n";
		assertEquals("[Bo] §cYou don't have permission!\n[Al]" + PREFIX + "§aRunning §dxReports §aversion §b1.0§a.\n[Al]"
				+ list + "[Cy]" + list.replace("[Al]", "[Cy]") + "[CONSOLE]" + PREFIX + "§aConfig reloaded!\n",
				start("join Al\njoin Bo\njoin Cy\nop Al\nop Cy\nBo /xreports\nAl /xreports\nCy /xreports help\nCONSOLE /xreports reload\n"));
	}

	@Test
	public void antiSpamFollowsItsSetting() throws Exception {
		String thrice = "join Bo\nBo /report Bo x\nBo /report Bo x\nBo /report Bo x\n";
		start("");
		// Every quoted 'true' in the file becomes other, and the expected output still rejects the
		// third report.
		edit("'true'", "other");
		assertEquals(SENT + SENT + "[Bo] §d[xReports]§cPlease don't spam reports! \n", start(thrice));
		edit("'true'", "'false'");
		assertEquals(SENT + SENT + SENT, start(thrice));
	}

	@Test
	public void quitForgetsTheLastCommand() throws Exception {
		start("join Al\nAl /report\nquit Al\n");
		// Al ran one command before quitting, and the map must be empty after the quit.
		assertEquals(0, Main.ticks.size());
	}

}
