// Stand-in for Bukkit's EntityType: the kinds that SignRails names.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, BLAZE, CAVE_SPIDER, CHICKEN, COW, CREEPER, ENDERMAN, GHAST, IRON_GOLEM, MAGMA_CUBE, MUSHROOM_COW,
	OCELOT, PIG, PIG_ZOMBIE, SHEEP, SILVERFISH, SKELETON, SLIME, SNOWMAN, SPIDER, SQUID, WOLF, ZOMBIE
}
