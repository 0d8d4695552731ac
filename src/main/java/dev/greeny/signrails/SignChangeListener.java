package dev.greeny.signrails;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignChangeListener implements Listener {

	SignRails plugin;

	public SignChangeListener(SignRails instance) {

		plugin = instance;

	}

	@EventHandler
	public void onSignChange(SignChangeEvent e) {

		String lines[] = e.getLines();

		if (lines[0].equalsIgnoreCase("SR")
				|| lines[0].equalsIgnoreCase("SignRails")) { // First line is 'SR' or 'SignRails'. It's me!
			if (lines[1].equalsIgnoreCase("destroy")) { // Sign is destroyer sign
				e.getPlayer().sendMessage(plugin.prefix + "§2Destroyer sign created succesfully."); // Send a message to the player
				plugin.console.info("Player " + e.getPlayer().getName() + " created destroyer sign.");
			}
			
			else if (lines[1].equalsIgnoreCase("eject")) { // Sign is eject sign
				e.getPlayer().sendMessage(plugin.prefix + "§2Ejector sign created succesfully."); // Send a message to the player
				plugin.console.info("Player " + e.getPlayer().getName() + " created ejector sign.");
			}
			
			else if (lines[1].equalsIgnoreCase("butcher")) { // Sign is butcher sign
				e.getPlayer().sendMessage(plugin.prefix + "§2Butcher sign created succesfully."); // Send a message to the player
				plugin.console.info("Player " + e.getPlayer().getName() + " created butcher sign.");
			}
			
			else if (lines[1].equalsIgnoreCase("speed")) { // Sign is speeds up sign
				e.getPlayer().sendMessage(plugin.prefix + "§2Speed sign created succesfully."); // Send a message to the player
				plugin.console.info("Player " + e.getPlayer().getName() + " created speed sign.");
			}
			
			else if (lines[1].equalsIgnoreCase("stop")) { // Sign is stopper sign
				e.getPlayer().sendMessage(plugin.prefix + "§2Stopper sign created succesfully."); // Send a message to the player
				plugin.console.info("Player " + e.getPlayer().getName() + " created stop sign.");

			}
			
			else if (lines[1].equalsIgnoreCase("N")) { // Sign checks if minecart goes north
				e.getPlayer().sendMessage(plugin.prefix + "§2North checker sign created succesfully."); // Send a message to the player
				
				Location loc = e.getBlock().getLocation();
				loc.setZ(loc.getZ()-1);
				
				e.getBlock().getWorld().getBlockAt(loc).setTypeId(1);
			}

		}

	}

}
