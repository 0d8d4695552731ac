/*
 * Reacts to each vehicle move by reading signs near the vehicle's destination and running the
 * action a sign names. A sign counts only when its first line is SR or SignRails, in any case, and
 * the plugin's signChecker accepts the vehicle against the fourth line. The second line picks the
 * action, destroy, eject, butcher, speed or stop, and the third line can set the butcher range.
 * Several matching signs each act in turn on the same vehicle.
 */
package dev.greeny.signrails;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.util.Vector;

public class VehicleMoveListener implements Listener{
	SignRails plugin;
	
	public VehicleMoveListener(SignRails instance){
	    plugin=instance;
	}
	@EventHandler
	public void onVehicleMove(VehicleMoveEvent e){
		Location loc=e.getTo();
		Vehicle vehicle=e.getVehicle();
		Sign[] signs=plugin.getNearbySigns(loc);
		for(Sign sign:signs){
			// Null entries from getNearbySigns are skipped rather than read as signs.
			if(sign==null)continue;
			String[] lines=sign.getLines();
			if((lines[0].equalsIgnoreCase("SR")||lines[0].equalsIgnoreCase("SignRails"))
					&&plugin.signChecker.checkConditions(vehicle,lines[3])){
				if(lines[1].equalsIgnoreCase("destroy")){
					// Passengers are ejected first, so they stay in the world when the vehicle is
					// removed.
					if(!vehicle.isEmpty())
						vehicle.eject();
					vehicle.remove();
				}
				else if(lines[1].equalsIgnoreCase("eject")){
					if(!vehicle.isEmpty())
						vehicle.eject();
				}
				else if(lines[1].equalsIgnoreCase("butcher")){
					// The search box reaches 5 blocks on each axis unless the third line passes
					// plugin.isInt and is non-empty.
					int range=5;
					if(plugin.isInt(lines[2])&&lines[2].length()>0)
						range=Integer.parseInt(lines[2]);
					List<Entity> elist=vehicle.getNearbyEntities(range,range,range);
					if(!elist.isEmpty()){
						if(!vehicle.isEmpty()){
							Entity en=vehicle.getPassenger();
							if(en.getType()==EntityType.PLAYER){
								Player player=(Player)en;
								// The count reported is every nearby entity found, before the type
								// filter below.
								player.sendMessage(plugin.prefix+"§7Butcher sign has killed "+elist.size()+" mobs.");
							}
						}
						for(int j=0;j<elist.size();j++){
							Entity ent=elist.get(j);
							// Only the listed mob types are removed; players and any other
							// entities in range are left.
							if(ent.getType()==EntityType.SLIME
								||ent.getType()==EntityType.BLAZE
								||ent.getType()==EntityType.CAVE_SPIDER
								||ent.getType()==EntityType.CHICKEN
								||ent.getType()==EntityType.COW
								||ent.getType()==EntityType.CREEPER
								||ent.getType()==EntityType.ENDERMAN
								||ent.getType()==EntityType.GHAST
								||ent.getType()==EntityType.IRON_GOLEM
								||ent.getType()==EntityType.MAGMA_CUBE
								||ent.getType()==EntityType.OCELOT
								||ent.getType()==EntityType.PIG
								||ent.getType()==EntityType.PIG_ZOMBIE
								||ent.getType()==EntityType.SHEEP
								||ent.getType()==EntityType.SILVERFISH
								||ent.getType()==EntityType.SKELETON
								||ent.getType()==EntityType.SNOWMAN
								||ent.getType()==EntityType.SPIDER
								||ent.getType()==EntityType.SQUID
								||ent.getType()==EntityType.WOLF
								||ent.getType()==EntityType.ZOMBIE)
								ent.remove();
						}
					}
				}
				else if(lines[1].equalsIgnoreCase("speed")){
					Vector v=vehicle.getVelocity();
					// Each nonzero component keeps its sign but takes magnitude 8, while zero
					// stays zero, so (0.4, 0, -0.1) becomes (8, 0, -8).
					if(v.getX()>0)v.setX(8);
					else if(v.getX()<0)v.setX(-8);
					if(v.getY()>0)v.setY(8);
					else if(v.getY()<0)v.setY(-8);
					if(v.getZ()>0)v.setZ(8);
					else if(v.getZ()<0)v.setZ(-8);
					vehicle.setVelocity(v);
				}
				else if(lines[1].equalsIgnoreCase("stop"))
					vehicle.setVelocity(new Vector());
			}
		}
	}	
}
