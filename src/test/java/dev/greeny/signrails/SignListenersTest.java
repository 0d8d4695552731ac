package dev.greeny.signrails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.PoweredMinecart;
import org.junit.Test;

public class SignListenersTest extends ServerTest {
	private List<String> told() { return server.steve.messages; }

	@Test
	public void placingAnSrSignTellsThePlayerAndANorthCheckerSetsStone() {
		// The header and the sign name are matched regardless of case.
		server.placeSign(0, 64, 0, "sr", "DESTROY");
		assertEquals(plugin.prefix + "§2Destroyer sign created succesfully.", told().get(0));
		server.placeSign(1, 64, 0, "hello", "destroy");
		assertEquals(1, told().size());
		// SignRails also works as a header, and the N checker changes the block one step north (z
		// - 1).
		server.placeSign(5, 64, 5, "SignRails", "N");
		assertEquals(1, server.block(5, 64, 4).getTypeId());
	}

	@Test
	public void breakingAnSrSignTellsWhichSignWasDestroyed() {
		server.placeSign(0, 64, 0, "SR", "stop");
		server.breakBlock(0, 64, 0);
		assertEquals(plugin.prefix + "§4You have destroyed stopper sign.", told().get(1));
		assertEquals(0, server.block(0, 64, 0).getTypeId());
	}

	private Entity newest() { return server.world.getEntities().get(server.world.getEntities().size() - 1); }

	@Test
	public void aRisingCurrentOnACreateSignSpawnsTheCartItNames() {
		server.placeSign(10, 64, 10, "SR", "create", "E", "furnance");
		// A current of 0 spawns nothing, so the count stays at its starting 1.
		server.redstone(10, 64, 10, 0);
		assertEquals(1, server.world.getEntities().size());
		// The misspelt kind "furnance" gives a powered cart one block east of the sign, moving at
		// 100 along +x.
		server.redstone(10, 64, 10, 15);
		assertTrue(newest() instanceof PoweredMinecart);
		assertEquals("11.0 64.0 10.0", newest().getLocation().toString());
		assertEquals("100.0 0.0 0.0", newest().getVelocity().toString());

		// An unknown kind gives a plain Minecart, and a blank direction places it one block north.
		server.placeSign(20, 64, 10, "SR", "create", "", "what");
		server.redstone(20, 64, 10, 1);
		assertEquals(Minecart.class, newest().getClass());
		assertEquals("20.0 64.0 9.0", newest().getLocation().toString());

		// A blank kind spawns nothing, even when a direction is given.
		server.placeSign(30, 64, 10, "SR", "create", "N", "");
		server.redstone(30, 64, 10, 1);
		assertEquals(3, server.world.getEntities().size());
	}
}
