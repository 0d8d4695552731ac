// Stand-in for Bukkit's BlockState: what a block holds besides its type.
package org.bukkit.block;

public class BlockState {
}
