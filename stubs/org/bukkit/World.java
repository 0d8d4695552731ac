// Stand-in for Bukkit's World: the type id of each block, the lines of each sign and the entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
	public final Map<String, Integer> types = new HashMap<String, Integer>();
	public final Map<String, String[]> signLines = new HashMap<String, String[]>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public Block getBlockAt(Location loc) {
		return new Block(this, (int) Math.floor(loc.getX()), (int) Math.floor(loc.getY()), (int) Math.floor(loc.getZ()));
	}

	public int getBlockTypeIdAt(Location loc) { return getBlockAt(loc).getTypeId(); }

	/**
	 * Returns the world's own list, unlike Bukkit, which returns a new copy.
	 */
	public List<Entity> getEntities() { return entities; }

	public <T extends Entity> T spawn(Location loc, Class<T> kind) {
		try {
			T entity = kind.newInstance();
			entity.location = new Location(this, loc.getX(), loc.getY(), loc.getZ());
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
