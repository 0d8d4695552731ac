/*
 * Tests what starting and stopping the plug-in does: which listeners each config key registers,
 * and that stop writes the custom values and config that a second Server reads back from the same
 * plugins folder.
 */
package dev.greeny.signrails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.event.Listener;
import org.junit.Test;

public class StartStopTest extends ServerTest {
	private static Set<String> listeners(Server s) {
		Set<String> names = new HashSet<String>();
		for (Listener l : s.getPluginManager().listeners)
			names.add(l.getClass().getSimpleName());
		return names;
	}

	@Test
	public void startRegistersTheListenersOfEachKeyAndStopSavesWhatTheNextStartReads() throws Exception {
		Set<String> signs = new HashSet<String>(Arrays.asList("VehicleMoveListener", "SignChangeListener",
				"BlockBreakListener", "BlockRedstoneListener"));
		Set<String> all = new HashSet<String>(signs);
		all.addAll(Arrays.asList("VehicleMoveListenerII", "MinecartDropListener"));
		// With the default config, the four sign listeners load plus two more that the cleantracks
		// and nodrop keys turn on.
		assertEquals(all, listeners(server));

		Entity cart = server.spawn("minecart", 0, 64, 0);
		plugin.customValues.put(cart.getUniqueId(), 3);
		server.stop();
		assertTrue(new File("plugins/SignRails/MinecartCustomValues.dat").isFile());
		assertTrue(new File("plugins/SignRails/config.yml").isFile());

		// No @Before runs between the two servers, so the saved files survive; turning both keys
		// off leaves only the sign listeners.
		Files.write(Paths.get("plugins/SignRails/config.yml"), "load:\n  cleantracks: false\n  nodrop: false\n".getBytes());
		Server next = new Server();
		assertEquals(signs, listeners(next));
		// The value is found again through the cart's UUID, even though this cart belongs to the
		// first server.
		assertEquals(3, ((SignRails) next.plugin).customValuesGetValue(cart));
	}
}
