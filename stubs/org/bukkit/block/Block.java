// Stand-in for Bukkit's Block: one block of a World, read and written through it.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	private String key() { return x + "," + y + "," + z; }

	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, x, y, z); }

	public int getTypeId() {
		Integer id = world.types.get(key());
		return id == null ? 0 : id;
	}

	public void setTypeId(int id) {
		world.types.put(key(), id);
		world.signLines.remove(key());
	}

	public void setLines(String[] lines) { world.signLines.put(key(), lines); }

	/**
	 * A Sign comes back only where setLines stored text, not from a sign's type id as in Bukkit.
	 */
	public BlockState getState() {
		String[] lines = world.signLines.get(key());
		return lines == null ? new BlockState() : new Sign(lines);
	}
}
