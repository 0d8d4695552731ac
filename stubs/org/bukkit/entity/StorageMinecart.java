// Stand-in for Bukkit's StorageMinecart: a minecart with a chest.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public class StorageMinecart extends Minecart {
	private final Inventory inventory = new Inventory();

	public Inventory getInventory() { return inventory; }
}
