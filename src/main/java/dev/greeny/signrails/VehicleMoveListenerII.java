/*
 * Pushes nearby non-minecart entities aside as a vehicle moves, clearing its track. On each move
 * event every entity in the vehicle's world is checked, and those within 2 blocks go to
 * pushEntity, which reads the vehicle's velocity and both locations to choose a sideways push.
 */
package dev.greeny.signrails;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.PoweredMinecart;
import org.bukkit.entity.StorageMinecart;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.util.Vector;

//cleantracks
public class VehicleMoveListenerII implements Listener{
	SignRails plugin;
	public VehicleMoveListenerII(SignRails instance){
		plugin=instance;
	}
	@EventHandler
	public void onVehicleMove(VehicleMoveEvent e){
		Vehicle v=e.getVehicle();
		List<Entity> elist=e.getVehicle().getWorld().getEntities();
		// The loop walks this copy, a fixed snapshot of the world's entity list.
		elist=new ArrayList<Entity>(elist);
		for(int i=0;i<elist.size();i++){
			Entity ent=elist.get(i);
			if(ent.getLocation().distance(e.getVehicle().getLocation())<=2&&!(ent instanceof Minecart)
					&& !(ent instanceof StorageMinecart)
					&& !(ent instanceof PoweredMinecart))
				pushEntity(v, ent);
		}
	}
	public void pushEntity(Vehicle v, Entity e){
		Vector vv=v.getVelocity();
		Location lv=v.getLocation();
		Location le=e.getLocation();
		// Push strength is 1/(c*distance), so an entity 1 block away gets about 0.77 and one 2
		// blocks away about 0.38.
		double c=1.3;
		// Branches, tried in order, compare X and Z velocity and one component's sign to pick a
		// travel axis, e.g. velocity (0.5,0,0.1) takes this +X branch; only an entity ahead on
		// that axis is pushed, along the other axis away from the vehicle.
		if(vv.getX()>vv.getZ()&&vv.getX()>0){
			if(lv.getX()<le.getX()){
				if(lv.getZ()>le.getZ())
					e.setVelocity(new Vector(0,0,-1/(c*lv.distance(le))));
				else
					e.setVelocity(new Vector(0,0,1/(c*lv.distance(le))));
			}
		}
		else if(vv.getX()<vv.getZ()&&vv.getX()<0){
			if(lv.getX()>le.getX()){
				if(lv.getZ()>le.getZ())
					e.setVelocity(new Vector(0,0,-1/(c*lv.distance(le))));
				else
					e.setVelocity(new Vector(0,0,1/(c*lv.distance(le))));
			}
		}
		else if(vv.getX()<vv.getZ()&&vv.getZ()>0){
			if(lv.getZ()<le.getZ()){
				if(lv.getX()>le.getX())
					e.setVelocity(new Vector(-1/(c*lv.distance(le)),0,0));
				else
					e.setVelocity(new Vector(1/(c*lv.distance(le)),0,0));
			}
		}
		else if(vv.getX()>vv.getZ()&&vv.getZ()<0){
			if(lv.getZ()>le.getZ()){
				if(lv.getX()>le.getX())
					e.setVelocity(new Vector(-1/(c*lv.distance(le)),0,0));
				else
					e.setVelocity(new Vector(1/(c*lv.distance(le)),0,0));
			}
		}
	}
}
