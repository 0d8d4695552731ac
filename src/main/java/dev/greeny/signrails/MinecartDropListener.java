/*
 * Cancels the destroy event for every vehicle except boats, then removes the vehicle entity in
 * every case.
 */
package dev.greeny.signrails;

import org.bukkit.entity.Boat;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleDestroyEvent;

public class MinecartDropListener implements Listener {

	@EventHandler
	public void onMinecartDrop(VehicleDestroyEvent e) {

		if (!(e.getVehicle() instanceof Boat))
			e.setCancelled(true);
		
		e.getVehicle().remove();

	}

}
