// Stand-in for Bukkit's ItemStack: an amount of items in one slot.
package org.bukkit.inventory;

public class ItemStack {
	private final int amount;

	public ItemStack(int amount) { this.amount = amount; }

	public int getAmount() { return amount; }
}
