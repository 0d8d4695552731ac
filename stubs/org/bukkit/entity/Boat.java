// Stand-in for Bukkit's Boat: a boat.
package org.bukkit.entity;

public class Boat extends Vehicle {
}
