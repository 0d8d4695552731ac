// Stand-in for Bukkit's Minecart: a plain minecart.
package org.bukkit.entity;

public class Minecart extends Vehicle {
}
