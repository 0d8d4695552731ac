// Stand-in for Bukkit's Inventory: a chest's 27 slots.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] contents = new ItemStack[27];

	public ItemStack[] getContents() { return contents; }
}
