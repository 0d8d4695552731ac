// Stand-in for Bukkit's Vehicle: a ridable entity.
package org.bukkit.entity;

public class Vehicle extends Entity {
}
