// Stand-in for the Minecraft server that hosts a Bukkit plug-in: it loads the plug-in that plugin.yml names,
// hands it the commands that plugin.yml declares and fires the events of one player, Steve, in one world.
// main() is the start: one action a line from standard input, as the README lists them.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.entity.PoweredMinecart;
import org.bukkit.entity.StorageMinecart;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final World world = new World();
	public final Player steve = world.spawn(new Location(world, 0, 64, 0), Player.class);
	public final JavaPlugin plugin;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Map<String, Object>> commands;

	/** Loads the plug-in from plugin.yml and enables it. */
	public Server() throws ReflectiveOperationException {
		steve.name = "Steve";
		new File("plugins").mkdir(); // where a server keeps its plug-ins
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, (String) description.get("name"));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() { return pluginManager; }

	/** A sender types a command line such as "/sr help 2". */
	public boolean command(CommandSender sender, String line) {
		String[] words = line.substring(1).trim().split("\\s+");
		for (Map.Entry<String, Map<String, Object>> c : commands.entrySet()) {
			Object aliases = c.getValue() == null ? null : c.getValue().get("aliases");
			if (c.getKey().equalsIgnoreCase(words[0]) || aliases instanceof List && ((List<?>) aliases).contains(words[0]))
				return plugin.onCommand(sender, new Command(c.getKey()), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		sender.sendMessage("Unknown command.");
		return false;
	}

	public Block block(int x, int y, int z) { return world.getBlockAt(new Location(world, x, y, z)); }

	/** Steve places a sign post and writes its four lines. */
	public void placeSign(int x, int y, int z, String... text) {
		String[] lines = new String[4];
		for (int i = 0; i < 4; i++)
			lines[i] = i < text.length ? text[i] : "";
		Block block = block(x, y, z);
		block.setTypeId(63);
		pluginManager.callEvent(new SignChangeEvent(block, steve, lines));
		block.setLines(lines);
	}

	/** Steve breaks a block; it becomes air. */
	public void breakBlock(int x, int y, int z) {
		pluginManager.callEvent(new BlockBreakEvent(block(x, y, z), steve));
		// This stub turns the block to air whatever the handlers did, unlike Bukkit, where a
		// cancelled BlockBreakEvent leaves the block in place.
		block(x, y, z).setTypeId(0);
	}

	public void redstone(int x, int y, int z, int current) {
		// Nothing reads the event back, so a handler's change to the current has no effect here,
		// unlike Bukkit, where setNewCurrent changes the block's power.
		pluginManager.callEvent(new BlockRedstoneEvent(block(x, y, z), current));
	}

	/** KIND is minecart, storage, powered, boat or an EntityType name. */
	public Entity spawn(String kind, double x, double y, double z) {
		Location loc = new Location(world, x, y, z);
		Class<? extends Entity> cart = kind.equals("minecart") ? Minecart.class : kind.equals("storage") ? StorageMinecart.class
				: kind.equals("powered") ? PoweredMinecart.class : kind.equals("boat") ? Boat.class : null;
		if (cart != null)
			return world.spawn(loc, cart);
		EntityType type = EntityType.valueOf(kind.toUpperCase());
		Entity mob = world.spawn(loc, Entity.class);
		mob.type = type;
		return mob;
	}

	public Entity entity(int id) {
		for (Entity e : world.getEntities())
			if (e.id == id)
				return e;
		throw new IllegalArgumentException("No entity " + id);
	}

	public void ride(int vehicle, int passenger) { entity(vehicle).passenger = entity(passenger); }

	public void fill(int storage, int stacks) {
		ItemStack[] contents = ((StorageMinecart) entity(storage)).getInventory().getContents();
		for (int i = 0; i < stacks; i++)
			contents[i] = new ItemStack(1);
	}

	/** The vehicle goes to x y z with that displacement as its velocity. */
	public void move(int id, double x, double y, double z) {
		Vehicle vehicle = (Vehicle) entity(id);
		Location from = vehicle.getLocation();
		vehicle.setVelocity(new Vector(x - from.getX(), y - from.getY(), z - from.getZ()));
		vehicle.location = new Location(world, x, y, z);
		pluginManager.callEvent(new VehicleMoveEvent(vehicle, vehicle.getLocation()));
	}

	/** Returns the item that the destroyed vehicle drops, or null when the event was cancelled. */
	public String destroy(int id) {
		Vehicle vehicle = (Vehicle) entity(id);
		VehicleDestroyEvent event = new VehicleDestroyEvent(vehicle);
		pluginManager.callEvent(event);
		if (event.isCancelled())
			return null;
		vehicle.remove();
		return vehicle.getClass().getSimpleName();
	}

	public void stop() { plugin.onDisable(); }

	private void console(String line) {
		String[] w = line.split("\\s+", 5);
		if (line.startsWith("/"))
			command(steve, line);
		else if (w[0].equals("sign"))
			placeSign(i(w[1]), i(w[2]), i(w[3]), w.length > 4 ? w[4].split("\\|") : new String[0]);
		else if (w[0].equals("break"))
			breakBlock(i(w[1]), i(w[2]), i(w[3]));
		else if (w[0].equals("redstone"))
			redstone(i(w[1]), i(w[2]), i(w[3]), i(w[4]));
		else if (w[0].equals("spawn"))
			System.out.println("Spawned entity " + spawn(w[1], d(w[2]), d(w[3]), d(w[4])).id);
		else if (w[0].equals("ride"))
			ride(i(w[1]), i(w[2]));
		else if (w[0].equals("fill"))
			fill(i(w[1]), i(w[2]));
		else if (w[0].equals("move"))
			move(i(w[1]), d(w[2]), d(w[3]), d(w[4]));
		else if (w[0].equals("destroy")) {
			String drop = destroy(i(w[1]));
			System.out.println(drop == null ? "Destroy cancelled: nothing dropped" : "Destroyed, dropped " + drop);
		} else if (w[0].equals("block"))
			System.out.println("Block type " + block(i(w[1]), i(w[2]), i(w[3])).getTypeId());
		else if (w[0].equals("list"))
			for (Entity e : world.getEntities())
				System.out.println(e.id + " " + (e.type != null ? e.type : e.getClass().getSimpleName()) + " at " + e.location
						+ " velocity " + e.getVelocity() + " passenger " + (e.isEmpty() ? "none" : e.getPassenger().id)
						+ (e instanceof StorageMinecart ? " items " + items((StorageMinecart) e) : ""));
		else if (!line.isEmpty())
			System.out.println("Unknown action: " + line);
	}

	private static int items(StorageMinecart cart) {
		int n = 0;
		for (ItemStack item : cart.getInventory().getContents())
			if (item != null)
				n++;
		return n;
	}

	private static int i(String s) { return Integer.parseInt(s); }

	private static double d(String s) { return Double.parseDouble(s); }

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = new Server();
		System.out.println("Steve is entity " + server.steve.id + " at " + server.steve.location);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			try {
				server.console(line.trim());
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		server.stop();
	}
}
