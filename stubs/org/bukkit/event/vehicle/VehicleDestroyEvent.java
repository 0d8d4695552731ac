// Stand-in for Bukkit's VehicleDestroyEvent: a vehicle is broken; cancelled, it drops nothing.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Vehicle;

public class VehicleDestroyEvent {
	private final Vehicle vehicle;
	private boolean cancelled;

	public VehicleDestroyEvent(Vehicle vehicle) { this.vehicle = vehicle; }

	public Vehicle getVehicle() { return vehicle; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
