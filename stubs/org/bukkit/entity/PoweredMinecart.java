// Stand-in for Bukkit's PoweredMinecart: a furnace minecart.
package org.bukkit.entity;

public class PoweredMinecart extends Minecart {
}
