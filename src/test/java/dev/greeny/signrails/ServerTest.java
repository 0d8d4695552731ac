package dev.greeny.signrails;

import java.io.File;

import org.bukkit.Server;
import org.junit.Before;

/** Starts the stand-in server with SignRails loaded from plugin.yml, in an empty plugins folder. */
public abstract class ServerTest {
	protected Server server;
	protected SignRails plugin;

	@Before
	public void start() throws Exception {
		// Wiping plugins gives each test a fresh config and no saved custom values.
		delete(new File("plugins"));
		server = new Server();
		plugin = (SignRails) server.plugin;
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}
}
