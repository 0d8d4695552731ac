package dev.greeny.signrails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;
import org.junit.Test;

public class CartTest extends ServerTest {
	private boolean alive(Entity e) { return server.world.getEntities().contains(e); }

	@Test
	public void srSignsActOnCartsPassingThemWhenLineFourHolds() {
		// The sign sits one block under the track. Its fourth line "sI" limits it to storage carts
		// holding items, so only the cart given 3 filled slots is destroyed.
		server.placeSign(0, 63, 5, "SR", "destroy", "", "sI");
		Entity full = server.spawn("storage", 0, 64, 0), empty = server.spawn("storage", 0, 64, 1);
		server.fill(full.id, 3);
		server.move(full.id, 0, 64, 5);
		server.move(empty.id, 0, 64, 5);
		assertFalse(alive(full));
		assertTrue(alive(empty));

		server.placeSign(10, 65, 5, "SR", "eject");
		Entity cart = server.spawn("minecart", 10, 64, 0);
		server.ride(cart.id, server.steve.id);
		server.move(cart.id, 10, 64, 5);
		assertTrue(cart.isEmpty());

		// Line three sets the butcher radius to 3. The zombie 2 blocks past the cart's end point
		// dies and the one 4 away survives. The cart runs from z 3 to z 0, which satisfies N.
		server.placeSign(20, 63, 0, "SR", "butcher", "3", "N");
		Entity near = server.spawn("ZOMBIE", 20, 64, -2), far = server.spawn("ZOMBIE", 20, 64, -4);
		cart = server.spawn("minecart", 20, 64, 3);
		server.ride(cart.id, server.steve.id);
		server.move(cart.id, 20, 64, 0);
		assertFalse(alive(near));
		assertTrue(alive(far));
		// Index 3 comes after the creation notices for the three signs placed earlier.
		assertEquals(plugin.prefix + "§7Butcher sign has killed 1 mobs.", server.steve.messages.get(3));

		server.placeSign(31, 64, 0, "SR", "speed");
		cart = server.spawn("minecart", 28, 64, 1);
		server.move(cart.id, 30, 64, 0);
		assertEquals("8.0 0.0 -8.0", cart.getVelocity().toString());

		server.placeSign(40, 62, 0, "SR", "stop", "", "S");
		cart = server.spawn("minecart", 40, 64, -3);
		server.move(cart.id, 40, 64, 0);
		assertEquals("0.0 0.0 0.0", cart.getVelocity().toString());
	}

	private boolean holds(Entity e, String conditions) { return plugin.signChecker.checkConditions(e, conditions); }

	@Test
	public void lineFourConditions() {
		Entity cart = server.spawn("minecart", 0, 64, 0), chest = server.spawn("storage", 5, 64, 0);
		Entity furnace = server.spawn("powered", 9, 64, 0);
		cart.setVelocity(new Vector(0, 0, -1));
		assertTrue(holds(cart, "N") && holds(cart, ""));
		assertFalse(holds(cart, "S") || holds(cart, "E") || holds(cart, "W"));
		chest.setVelocity(new Vector(1, 0, 0));
		assertTrue(holds(chest, "E") && !holds(chest, "W"));

		assertTrue(holds(cart, "m") && holds(chest, "s") && holds(furnace, "p"));
		// Kind letters match the exact cart kind, so a storage cart fails m even though
		// StorageMinecart extends Minecart.
		assertFalse(holds(chest, "m") || holds(furnace, "s") || holds(cart, "p"));
		assertTrue(holds(chest, "!mp") && !holds(cart, "!m") && holds(chest, "!m!s") && !holds(furnace, "!m!s"));

		assertTrue(holds(chest, "O") && !holds(chest, "I"));
		// With 26 of the 27 chest slots filled, the cart counts as holding items (I) but not as
		// full (F); only all 27 make F hold.
		server.fill(chest.id, 26);
		assertTrue(holds(chest, "I") && !holds(chest, "F") && !holds(chest, "O"));
		server.fill(chest.id, 27);
		assertTrue(holds(chest, "F"));

		assertTrue(holds(cart, "O") && !holds(cart, "Y") && !holds(cart, "P"));
		server.ride(cart.id, server.steve.id);
		// O also holds for a plain cart with an empty seat. A player rider makes P and Y hold, a
		// creeper makes M hold and a sheep makes A hold.
		assertTrue(holds(cart, "P") && holds(cart, "Y") && !holds(cart, "M") && !holds(cart, "O"));
		server.ride(cart.id, server.spawn("CREEPER", 0, 64, 0).id);
		assertTrue(holds(cart, "M") && !holds(cart, "A"));
		server.ride(cart.id, server.spawn("SHEEP", 0, 64, 0).id);
		assertTrue(holds(cart, "A") && !holds(furnace, "Y"));

		// Digits compare against the cart's stored custom value, which reads as 0 when none is
		// stored; x holds only once a value is stored.
		assertTrue(holds(cart, "0") && !holds(cart, "x") && !holds(cart, "1") && holds(cart, "!1"));
		plugin.customValues.put(cart.getUniqueId(), 3);
		assertTrue(holds(cart, "3") && holds(cart, "x") && !holds(cart, "0") && !holds(cart, "4"));
	}

	@Test
	public void cleanTracksPushesWhatIsAheadOffTheTrackButNotCarts() {
		Entity pig = server.spawn("PIG", 1.5, 64, 10.5), other = server.spawn("minecart", 0.5, 64, 11);
		Entity behind = server.spawn("COW", 1, 64, 9);
		Entity cart = server.spawn("minecart", 0, 64, 0);
		// The cart runs along +z to z 10. The pig just ahead and to one side is pushed along +x,
		// while the minecart ahead and the cow behind keep zero velocity.
		server.move(cart.id, 0, 64, 10);
		assertTrue(pig.getVelocity().getX() > 0);
		assertEquals("0.0 0.0 0.0", other.getVelocity().toString());
		assertEquals("0.0 0.0 0.0", behind.getVelocity().toString());
	}

	@Test
	public void destroyedMinecartsDropNothingButBoatsDo() {
		Entity cart = server.spawn("storage", 0, 64, 0);
		// nodrop is on by default, so destroying the storage cart drops nothing and removes it,
		// while a boat still drops.
		assertNull(server.destroy(cart.id));
		assertFalse(alive(cart));
		assertEquals("Boat", server.destroy(server.spawn("boat", 5, 64, 5).id));
	}
}
