// Stand-in for Bukkit's Entity: anything with a place in a World; the kind of a mob is its type.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private static int lastId;
	public final int id = ++lastId;
	private final UUID uniqueId = UUID.randomUUID();
	public Location location;
	public EntityType type;
	public Entity passenger;
	private Vector velocity = new Vector();

	public UUID getUniqueId() { return uniqueId; }
	public World getWorld() { return location.getWorld(); }
	public Location getLocation() { return new Location(getWorld(), location.getX(), location.getY(), location.getZ()); }
	public EntityType getType() { return type; }
	public Vector getVelocity() { return new Vector(velocity.getX(), velocity.getY(), velocity.getZ()); }
	public void setVelocity(Vector v) { velocity = v; }
	public boolean isEmpty() { return passenger == null; }
	public Entity getPassenger() { return passenger; }
	public void eject() { passenger = null; }
	/**
	 * This stub drops the entity from the world's list at once, whereas on a Bukkit server remove
	 * only marks it and the world clears it later.
	 */
	public void remove() { getWorld().getEntities().remove(this); }

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : getWorld().getEntities())
			if (e != this && Math.abs(e.location.getX() - location.getX()) <= x
					&& Math.abs(e.location.getY() - location.getY()) <= y
					&& Math.abs(e.location.getZ() - location.getZ()) <= z)
				near.add(e);
		return near;
	}
}
