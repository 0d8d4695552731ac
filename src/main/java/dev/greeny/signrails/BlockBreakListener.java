/*
 * Tells a player which kind of SignRails sign they just broke. When the broken block passes the
 * plugin's sign check and its first line reads sr or signrails in any case, the second line picks
 * one of five messages, each starting with the plugin's prefix. The break itself is never
 * cancelled or changed.
 */
package dev.greeny.signrails;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {

	/**
	 * Set once by the constructor and used for the sign check and the message prefix.
	 */
	SignRails plugin;

	public BlockBreakListener(SignRails instance) {

		plugin = instance;

	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {

		// Check for SR sign
		if (plugin.isSign(e.getBlock().getTypeId())) {
			// The cast depends on the isSign check above, so only blocks that pass it reach here.
			Sign sign = (Sign) e.getBlock().getState();
			String lines[] = sign.getLines();
			if (lines[0].equalsIgnoreCase("sr")
					|| lines[0].equalsIgnoreCase("signrails")) { // It is my
																	// sign

				if (lines[1].equalsIgnoreCase("destroy")) {
					// Second-line values outside these five, such as create, send no message.
					e.getPlayer()
							.sendMessage(
									plugin.prefix
											+ "§4You have destroyed destroyer sign.");
				} else if (lines[1].equalsIgnoreCase("eject")) {
					e.getPlayer()
							.sendMessage(
									plugin.prefix
											+ "§4You have destroyed ejector sign.");
				} else if (lines[1].equalsIgnoreCase("butcher")) {
					e.getPlayer()
							.sendMessage(
									plugin.prefix
											+ "§4You have destroyed butcher sign.");
				} else if (lines[1].equalsIgnoreCase("speed")) {
					e.getPlayer()
							.sendMessage(
									plugin.prefix
											+ "§4You have destroyed speed sign.");
				} else if (lines[1].equalsIgnoreCase("stop")) {
					e.getPlayer()
							.sendMessage(
									plugin.prefix
											+ "§4You have destroyed stopper sign.");
				}

			}

		}

	}

}
