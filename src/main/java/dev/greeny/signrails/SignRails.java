/*
 * Bukkit plugin entry point that loads a UUID-to-integer table from disk on enable, registers
 * event listeners chosen by config flags, and writes the table back on disable. It also answers
 * the /sr command family (help, info and config actions) for players. It offers helpers that other
 * classes in the plugin can call: lookups into the shared customValues map and a scan that
 * collects signs around a location.
 */
package dev.greeny.signrails;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SignRails extends JavaPlugin {
	public Logger console;
	public String commandAlias;
	public final String version="1.2.0";
	public final String prefix="§e[§9SignRails§e] §r";
	/**
	 * Keyed by entity UUID; replaced wholesale by the loaded map when the data file exists,
	 * otherwise stays empty.
	 */
	public Map<UUID,Integer>customValues=new HashMap<UUID,Integer>();
	public SignChecker signChecker=new SignChecker(this);
	
	public void onEnable(){
		File dir=new File("plugins/SignRails");
		File fcustom=new File("plugins/SignRails/MinecartCustomValues.dat");
		
		if(!dir.isDirectory())dir.mkdir();
		if(fcustom.exists())
			try{
	// The cast is unchecked; if loading throws, the stack trace is printed and the empty map from
	// the field initializer is kept.
	customValues=(Map<UUID,Integer>)SLAPI.load("plugins/SignRails/MinecartCustomValues.dat");
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		console=getLogger();
		PluginManager pm=getServer().getPluginManager();
		// Each flag gates its own group of listeners, so any combination of the three feature
		// groups can be switched off.
		if(getConfig().getBoolean("load.signs")){
			pm.registerEvents(new VehicleMoveListener(this), this);
			pm.registerEvents(new SignChangeListener(this), this);
			pm.registerEvents(new BlockBreakListener(this), this);
			pm.registerEvents(new BlockRedstoneListener(this), this);
		}
		if(getConfig().getBoolean("load.cleantracks"))
			pm.registerEvents(new VehicleMoveListenerII(this), this);
		if(getConfig().getBoolean("load.nodrop"))
			pm.registerEvents(new MinecartDropListener(), this);
		console.info("Enabled SignRails v"+version);
	}
	public void onDisable(){
		File dir=new File("plugins/SignRails");
		File fcustom=new File("plugins/SignRails/MinecartCustomValues.dat");
		
		if(!dir.isDirectory())dir.mkdir();
		// The file is created first so that the exists check below passes and the save runs even
		// on a first shutdown.
		if(!fcustom.exists())
			try{
		 fcustom.createNewFile();
			} catch(IOException e) {
		 e.printStackTrace();
			}
		if(fcustom.exists())
			try{
		 SLAPI.save(customValues,"plugins/SignRails/MinecartCustomValues.dat");
			} catch(Exception e) {
				e.printStackTrace();
			}
		
		console=getLogger();
		saveConfig();
		console.info("Disabled SignRails v"+version);
	}
	public boolean customValuesContains(Entity e){
		return customValues.containsKey(e.getUniqueId());
	}
	/**
	 * Unboxes the stored Integer, so calling this for an entity without an entry throws
	 * NullPointerException; check customValuesContains first.
	 */
	public int customValuesGetValue(Entity e){
		return customValues.get(e.getUniqueId());
	}
	public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args){
		// Rebuilds the typed command for the log, each argument followed by a space, e.g. args
		// {"config","save"} gives "/sr config save ".
		String command="/sr ";
		for(int i=0;i<args.length;i++){
			command+=args[i]+" ";
		}
		console.info("Player "+sender.getName()
				+" executed "+command);
		if(cmd.getName().equalsIgnoreCase("signrails")
				||cmd.getName().equalsIgnoreCase("sr")
				||cmd.getName().equalsIgnoreCase(commandAlias)){
			// A null commandAlias simply never matches, and true is returned in every path so
			// Bukkit never prints the usage text.
			return ExecuteCommand(sender,args);
		}
		return true;
	}
	public boolean ExecuteCommand(CommandSender sender,String[] args){
		// Non-player senders get no reply at all.
		if(sender instanceof Player){//currently only player can use SR commands
			if(args.length>0){
				if(args[0].equalsIgnoreCase("help")){
					ShowHelp((Player)sender,args.length>1?args[1]:"");
				}
				else if(args[0].equalsIgnoreCase("info")){
					sender.sendMessage("==== SignRails v"+version+" ===="+
						"\nAuthor: railwright"+
						"\nWebsite: http://dev.bukkit.org/server-mods/signrails/"+
						"\nWiki: http://wiki.example/");
				}
			}
			// Config actions need a second argument; "/sr config" alone does nothing.
			if(args.length>1&&args[0].equalsIgnoreCase("config")){
				if(args[1].equalsIgnoreCase("save")){
					saveConfig();
					sender.sendMessage(prefix
							+"Config was saved.");
				}
				else if(args[1].equalsIgnoreCase("reload")){
					reloadConfig();
					sender.sendMessage(prefix
							+"Config was reloaded.");
				}
				else if(args[1].equalsIgnoreCase("reset")){
					File f=new File("plugins/SignRails/Backup");
					if(!f.isDirectory())f.mkdirs();
					f=new File("plugins/SignRails/config.yml");
					// Backup names end with the current epoch milliseconds, so repeated resets do
					// not overwrite earlier backups.
					SLAPI.copyfile("plugins/SignRails/config.yml",
							"plugins/SignRails/Backup/config.yml_backup_"
							+new Date().getTime()+".yml");
					// Deleting before saveDefaultConfig matters because that call only writes the
					// bundled default when config.yml is missing; reloadConfig then loads it.
					f.delete();
					saveDefaultConfig();
					reloadConfig();
					sender.sendMessage(prefix+"Config was "
							+"restored to default. (Old file backuped)");
				}
				else if(args[1].equalsIgnoreCase("backup")){
					File f=new File("plugins/SignRails/Backup");
					if(!f.isDirectory())f.mkdirs();
					SLAPI.copyfile("plugins/SignRails/config.yml",
							"plugins/SignRails/Backup/config.yml_backup_"
							+new Date().getTime()+".yml");
					sender.sendMessage(prefix
							+"Config was backuped.");
				}
			}
		}
		return true;
	}
	public void ShowHelp(Player sender,String arg){
		// An empty argument means page 1, a number means that page, and any other text leaves page
		// 0 so the topic branch runs.
		int page=0;
		if(arg.length()==0)page=1;
		else if(isInt(arg))page=Integer.parseInt(arg);
		if(page>0){
			// Only one page exists, so every positive page shows it; "help 0" or "help -2" shows
			// nothing.
			if(page==1||page>=2){
				sender.sendMessage("==== SignRails v"+version+" HELP (page 1 of 1)"
						+" ====\n== Type /sr help <command>"
						+" for more info about command ==\n"
						+"/sr help [page/command] - displays help\n"
						+"/sr info - provides details about plugin\n"
						+"/sr config [action] - do an action with config\n");
			}
		}
		else {
			if(arg.equalsIgnoreCase("config")){
				sender.sendMessage("==== /sr config [action] ====\n"
						+"/sr config save - saves all loaded config"
						+" into config.yml\n"
						+"/sr config reload - loads config from config.yml\n"
						+"/sr config reset - resets config.yml to default,"
						+" backups old one.\n/sr config backup"
						+" - backups config file\n"
						+"All backups are located in <Bukkit>/plugins"
						+"/SignRails/Backup");
			}
		}
	}
	public boolean isInt(String value){
		try{
			Integer.parseInt(value);
		}
		catch(NumberFormatException nfe){
			return false;
		}
		return true;
	}
	/**
	 * Checks twelve blocks relative to loc in this order: the block itself, one and two below, the
	 * four side neighbours one below, the four side neighbours at loc's level, and one above.
	 * Matches fill the array from index 0 and the rest stay null, so callers stop at the first
	 * null. The passed Location is changed in place and is left one block above its starting y.
	 */
	public Sign[] getNearbySigns(Location loc){
		World world=loc.getWorld();
		Sign[] slist=new Sign[12];
		for(int j=0;j<12;j++)slist[j]=null;
		int i=0;
		if(isSign(world.getBlockTypeIdAt(loc)))
			slist[i++]=((Sign)world.getBlockAt(loc).getState());
		loc.setY(loc.getY()-1);
			if(isSign(world.getBlockTypeIdAt(loc)))
				slist[i++]=((Sign)world.getBlockAt(loc).getState());
			loc.setY(loc.getY()-1);
				if(isSign(world.getBlockTypeIdAt(loc)))
					slist[i++]=((Sign)world.getBlockAt(loc).getState());
			// Steps back up to one below the start so the next four checks are its side
			// neighbours.
			loc.setY(loc.getY()+1);
			loc.setZ(loc.getZ()+1);
				if(isSign(world.getBlockTypeIdAt(loc)))
					slist[i++]=((Sign)world.getBlockAt(loc).getState());
				loc.setZ(loc.getZ()-2);
					if(isSign(world.getBlockTypeIdAt(loc)))
						slist[i++]=((Sign)world.getBlockAt(loc).getState());
					loc.setZ(loc.getZ()+1);
				loc.setX(loc.getX()+1);
					if(isSign(world.getBlockTypeIdAt(loc)))
						slist[i++]=((Sign)world.getBlockAt(loc).getState());
					loc.setX(loc.getX()-2);
						if(isSign(world.getBlockTypeIdAt(loc)))
							slist[i++]=((Sign)world.getBlockAt(loc).getState());
						loc.setX(loc.getX()+1);
		// Returns to the starting y for the second ring of four side neighbours.
		loc.setY(loc.getY()+1);
		loc.setZ(loc.getZ()+1);
			if(isSign(world.getBlockTypeIdAt(loc)))
				slist[i++]=((Sign)world.getBlockAt(loc).getState());
			loc.setZ(loc.getZ()-2);
				if(isSign(world.getBlockTypeIdAt(loc)))
					slist[i++]=((Sign)world.getBlockAt(loc).getState());
				loc.setZ(loc.getZ()+1);
			loc.setX(loc.getX()+1);
				if(isSign(world.getBlockTypeIdAt(loc)))
					slist[i++]=((Sign)world.getBlockAt(loc).getState());
				loc.setX(loc.getX()-2);
					if(isSign(world.getBlockTypeIdAt(loc)))
						slist[i++]=((Sign)world.getBlockAt(loc).getState());
					loc.setX(loc.getX()+1);
		loc.setY(loc.getY()+1);
			if(isSign(world.getBlockTypeIdAt(loc)))
				slist[i++]=((Sign)world.getBlockAt(loc).getState());
		return slist;
	}
	/**
	 * Only these two block type ids count as signs; getNearbySigns casts the block state to Sign
	 * whenever this returns true.
	 */
	public boolean isSign(int typeId){
		if(typeId==63||typeId==68)
			return true;
		return false;
	}
}
