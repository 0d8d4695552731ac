// Stand-in for Bukkit's VehicleMoveEvent: a vehicle has moved to a place.
package org.bukkit.event.vehicle;

import org.bukkit.Location;
import org.bukkit.entity.Vehicle;

public class VehicleMoveEvent {
	private final Vehicle vehicle;
	private final Location to;

	public VehicleMoveEvent(Vehicle vehicle, Location to) {
		this.vehicle = vehicle;
		this.to = to;
	}

	public Vehicle getVehicle() { return vehicle; }
	public Location getTo() { return to; }
}
