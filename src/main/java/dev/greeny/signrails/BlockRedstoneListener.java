/*
 * Spawns a minecart beside a SignRails creator sign when redstone powers it. The sign's first line
 * must be sr or signrails and its second line create. The third line picks the side one block away
 * (N, S, E or W) and a launch velocity toward that side. The fourth line picks the cart type, and
 * when the fourth line is empty no cart is spawned.
 */
package dev.greeny.signrails;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.PoweredMinecart;
import org.bukkit.entity.StorageMinecart;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.util.Vector;

public class BlockRedstoneListener implements Listener {

	SignRails plugin;

	public BlockRedstoneListener(SignRails instance) {

		plugin = instance;

	}

	@EventHandler
	public void onBlockRedstone(BlockRedstoneEvent e) {

		Block block = e.getBlock();
		if (plugin.isSign(block.getTypeId())) { // The block is Sign
			Sign sign = (Sign) block.getState();
			String lines[] = sign.getLines();

			if (lines[0].equalsIgnoreCase("sr")
					|| lines[0].equalsIgnoreCase("signrails")) { // It is
																	// SignRails
																	// sign

				if (e.getNewCurrent() > 0) { // Redstone signal is on
					if (lines[1].equalsIgnoreCase("create")) { // The sign is
																// Minecart
																// creator
						Location loc = e.getBlock().getLocation();
						Entity ent;

						// Starts as (0,0,0), and only the axis of the chosen side is set, to
						// magnitude 100. For example, N moves the location to Z-1 and gives the
						// velocity (0,0,-100).
						Vector vec = new Vector();

						// Third-line text other than N, S, E or W leaves the location on the sign
						// block with no velocity. An empty third line moves it to Z-1, also with
						// no velocity.
						if (lines[2].length() > 0) { // There is direction
														// attribute

							if (lines[2].equalsIgnoreCase("N")) {
								loc.setZ(loc.getZ() - 1);
								vec.setZ(-100);
							} // North

							else if (lines[2].equalsIgnoreCase("S")) {
								loc.setZ(loc.getZ() + 1);
								vec.setZ(100);
							} // South

							else if (lines[2].equalsIgnoreCase("E")) {
								loc.setX(loc.getX() + 1);
								vec.setX(100);
							} // East

							else if (lines[2].equalsIgnoreCase("W")) {
								loc.setX(loc.getX() - 1);
								vec.setX(-100);
							} // West

						} else
							loc.setZ(loc.getZ() - 1);
						// Else just set Z axis lower

						if (lines[3].length() > 0) { // Entity specified
							// Here S means a storage cart, while on the third line it means south.
							// Any other non-empty text falls back to a plain minecart.
							if (lines[3].equalsIgnoreCase("minecart")
									|| lines[3].equalsIgnoreCase("standart")
									|| lines[3].equalsIgnoreCase("M")) {
								ent = e.getBlock().getWorld()
										.spawn(loc, Minecart.class);
							} // Standart Minecart
							else if (lines[3].equalsIgnoreCase("powered")
									|| lines[3].equalsIgnoreCase("furnance")
									|| lines[3].equalsIgnoreCase("P")) {
								ent = e.getBlock().getWorld()
										.spawn(loc, PoweredMinecart.class);
							} // Powered Minecart
							else if (lines[3].equalsIgnoreCase("storage")
									|| lines[3].equalsIgnoreCase("chest")
									|| lines[3].equalsIgnoreCase("S")) {
								ent = e.getBlock().getWorld()
										.spawn(loc, StorageMinecart.class);
							} // Storage Minecart
							else
								ent = e.getBlock().getWorld()
										.spawn(loc, Minecart.class);

							// Called only inside the non-empty fourth-line branch, which is the
							// only place ent is assigned.
							ent.setVelocity(vec);

						}

					}

				}

			}

		}

	}

}
