/*
 * Runs /sr commands as Steve and as a console sender, then checks the replies and the files under
 * plugins/SignRails. said clears Steve's messages first, so each reply list starts at index 0, and
 * it returns a copy that later calls cannot clear.
 */
package dev.greeny.signrails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.junit.Test;

public class CommandTest extends ServerTest {
	private List<String> said(String line) {
		server.steve.messages.clear();
		server.command(server.steve, line);
		return new ArrayList<String>(server.steve.messages);
	}

	@Test
	public void helpAndInfoAnswerPlayersWithOrWithoutAnArgument() {
		assertTrue(said("/sr help").get(0).startsWith("==== SignRails v1.2.0 HELP (page 1 of 1)"));
		// Asking for a help page past the only one gives the same answer as page 1.
		assertEquals(said("/sr help"), said("/sr help 2"));
		assertTrue(said("/signrails help config").get(0).startsWith("==== /sr config [action] ===="));
		assertTrue(said("/sr info").get(0).startsWith("==== SignRails v1.2.0 ====\nAuthor: railwright"));
		// An unknown help topic gets no reply at all.
		assertTrue(said("/sr help foo").isEmpty());

		final List<String> console = new ArrayList<String>();
		// Replies go only to players: a console sender asking for info hears nothing.
		server.command(new CommandSender() {
			public String getName() { return "CONSOLE"; }
			public void sendMessage(String message) { console.add(message); }
		}, "/sr info");
		assertTrue(console.isEmpty());
	}

	@Test
	public void configSaveReloadBackupAndReset() throws Exception {
		File config = new File("plugins/SignRails/config.yml");
		File backups = new File("plugins/SignRails/Backup");
		assertTrue(said("/sr config save").get(0).endsWith("Config was saved."));
		assertTrue(config.isFile());

		// The file lacks the signs and cleantracks keys, so reload keeps their defaults and reads
		// nodrop as false.
		Files.write(config.toPath(), "load:\n  nodrop: false\n".getBytes());
		assertTrue(said("/sr config reload").get(0).endsWith("Config was reloaded."));
		assertFalse(plugin.getConfig().getBoolean("load.nodrop"));

		assertTrue(said("/sr config backup").get(0).endsWith("Config was backuped."));
		File[] copies = backups.listFiles();
		assertEquals(1, copies.length);
		assertEquals("load:\n  nodrop: false\n", new String(Files.readAllBytes(copies[0].toPath())));
		// Deleting this copy leaves the backup folder holding only the copy that reset makes next.
		copies[0].delete();

		assertTrue(said("/sr config reset").get(0).endsWith("Config was restored to default. (Old file backuped)"));
		// Reset first backs up the edited file, then writes out the full default config and
		// reloads it.
		assertEquals("load:\n  nodrop: false\n", new String(Files.readAllBytes(backups.listFiles()[0].toPath())));
		assertTrue(plugin.getConfig().getBoolean("load.nodrop"));
		assertEquals("load:\n  signs: true\n  cleantracks: true\n  nodrop: true\n", new String(Files.readAllBytes(config.toPath())));
	}
}
