package dev.greeny.signrails;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.PoweredMinecart;
import org.bukkit.entity.StorageMinecart;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Checks a sign's condition string against a passing entity, one character per condition; every
 * condition must hold.
 */
public class SignChecker { // Classic class where all magics happens

	public SignRails plugin;

	public SignChecker(SignRails instance) {

		plugin = instance;

	}
	
	/**
	 * An empty string passes. The first failing character ends the check with false. "!" flips
	 * negation for every later character, not just the next one, so "!Ns" needs a cart that is
	 * neither heading north nor a storage cart.
	 */
	public boolean checkConditions(Entity ent, String cond) {
	
		boolean negation;
		
		String symbol;
		
		if (cond.length() > 0) { // Conditions is not empty
		
			negation = false; // First condition is not negation as default
			
			for (int i=0; i<cond.length(); i++) { // Cycle through all symbols
				
				symbol = cond.substring(i, i+1); // Get current symbol
				int res = checkCondition(ent, symbol, negation);
				if (res >= 2) { // Symbol is negation
					negation = !negation; // Negate the negation variable
					// Removes the negate flag so that "!" itself counts as passed.
					res -= 2;
				}
				if (res == 0) // Condition check failed
					return false;
				
			}
			
		}
		
		return true; // Format of checkCondition: 0: Failed | 1: Passed | 2: Negate & failed | 3: Negate & passed
		
	}

	/**
	 * retval is the result for a met condition: 1 normally, 0 under negation. An unmet or unknown
	 * symbol gets the opposite at the end, so an unknown symbol fails unless negated.
	 */
	private int checkCondition(Entity ent, String symbol, boolean negation) { // This is where the magic starts
		
		int retval = 0;
		
		if (negation == false) // If no negation the return value need to be 1
			retval = 1;
		
		if (symbol.equals("!")) // If symbol is negation return 3: negate & passed
			return 3;
		
		else if (symbol.equals("N")) { // If the symbol is North
			// A zero Z component matches neither N nor S, so a stopped cart fails both. The same
			// holds for X with E and W.
			if (ent.getVelocity().getZ() < 0)
				return retval;
		} // Check if minecart goes north
		else if (symbol.equals("S")) { // If the symbol is South
			if (ent.getVelocity().getZ() > 0)
				return retval;
		} // Check if minecart goes south
		else if (symbol.equals("E")) { // If the symbol is East
			if (ent.getVelocity().getX() > 0)
				return retval;
		} // Check if minecart goes east
		else if (symbol.equals("W")) { // If the symbol is West
			if (ent.getVelocity().getX() < 0)
				return retval;
		} // Check if minecart goes west
		
		else if (symbol.equals("m")) { // If the symbol is minecart type check
			if (ent instanceof Minecart && !(ent instanceof StorageMinecart) && !(ent instanceof PoweredMinecart))
				return retval;
		} // Check if the curret entity is standart minecart and return specific data if desires
		else if (symbol.equals("s")) { // If the symbol is storage
			if (ent instanceof StorageMinecart)
				return retval;
		} // Check if the current entity is storage minecart and return specific data if desires
		else if (symbol.equals("p")) { // If the symbol is powered
			if (ent instanceof PoweredMinecart)
				return retval;
		} // Check if the current entity is powered minecart
		
		else if (symbol.equals("0") || symbol.equals("1") || symbol.equals("2") || symbol.equals("3") || symbol.equals("4") || symbol.equals("5") || symbol.equals("6") || symbol.equals("7") || symbol.equals("8") || symbol.equals("9") || symbol.equals("x")) { // Zero means no value while other numbers represents value of the entity
			if (symbol.equals("x") && plugin.customValuesContains(ent)) { // Only existing value is needed
				return retval;
			} 
			else if (symbol.equals("0") && !plugin.customValuesContains(ent)) { // Only non-existing value is needed
				return retval;
			}
			else if (!symbol.equals("x") && plugin.customValuesContains(ent) && plugin.customValuesGetValue(ent) == Integer.parseInt(symbol)) { // Value schould match to the symbol
				return retval;
			}
			
		}	
		
		// Symbols that matched above have already returned. I, O and F are only tested here.
		if (ent instanceof StorageMinecart) { // Special symbols for storage minecart
		
			Inventory inv = ((StorageMinecart) ent).getInventory(); // Get minecart's inventory
			
			// Counts occupied slots, not item amounts, so F needs all 27 slots to hold something.
			int items = 0; // Variable for item count
			
			for (ItemStack item : inv.getContents()) // Get every item in the inventory
				
				if (item != null && item.getAmount() > 0)
					items++; // Increse items on every item in inventory

			if (symbol.equals("I") && items > 0) // At least one item is needed
				return retval; // Return negation
			else if (symbol.equals("O") && items == 0) // No items is needed
				return retval; // Return negation
			else if (symbol.equals("F") && items == 27) // Full storage is needed
				return retval; // Return negation
			
		}
		
		else if (ent instanceof Minecart && !(ent instanceof StorageMinecart) && !(ent instanceof PoweredMinecart)) { // Special symbols for only standart minecart
			
			// Here O means no passenger. On a storage cart it means an empty inventory, and
			// powered carts get neither.
			if (symbol.equals("O") && ent.isEmpty()) { // No passanger is required
				return retval; // Return negation
			} else if (symbol.equals("P") && !ent.isEmpty() && ent.getPassenger().getType() == EntityType.PLAYER) { // Player passanger is required
				return retval; // Return negation
			} else if (symbol.equals("M") && !ent.isEmpty() && (ent.getPassenger().getType() == EntityType.BLAZE || ent.getPassenger().getType() == EntityType.CAVE_SPIDER || ent.getPassenger().getType() == EntityType.CREEPER || ent.getPassenger().getType() == EntityType.ENDERMAN || ent.getPassenger().getType() == EntityType.GHAST || ent.getPassenger().getType() == EntityType.MAGMA_CUBE || ent.getPassenger().getType() == EntityType.PIG_ZOMBIE || ent.getPassenger().getType() == EntityType.SKELETON || ent.getPassenger().getType() == EntityType.SLIME || ent.getPassenger().getType() == EntityType.SPIDER || ent.getPassenger().getType() == EntityType.ZOMBIE)) { // Mob passanger is required
				return retval; // Return negation
			} else if (symbol.equals("A") && !ent.isEmpty() && (ent.getPassenger().getType() == EntityType.CHICKEN || ent.getPassenger().getType() == EntityType.COW || ent.getPassenger().getType() == EntityType.MUSHROOM_COW || ent.getPassenger().getType() == EntityType.OCELOT || ent.getPassenger().getType() == EntityType.PIG || ent.getPassenger().getType() == EntityType.SHEEP || ent.getPassenger().getType() == EntityType.SQUID || ent.getPassenger().getType() == EntityType.WOLF)) { // Animal passanger is required
				return retval; // Return negation
			} else if (symbol.equals("Y") && !ent.isEmpty()) {
				return retval; // Return negation
			}
			
		}
		
		// Reached when the condition is not met: yields 0 without negation and 1 with it.
		if (retval == 1) // If the retval is suplied as normal state return negated value
			return 0;
		else // Else retrurn normal state
			return 1;
		
	} // Format: 0: Failed | 1: Passed | 2: Negate & failed | 3: Negate & passed
	
}
