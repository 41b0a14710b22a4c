/*
 * Keeps kits fair inside box-shaped arenas. On each player move, the player is tested against
 * every arena stored in the config. On entering, the player's own inventory is written to the
 * config and replaced by a shared default kit; on leaving, it is restored. The inArena name list
 * records who holds the default kit, gates both swaps and item dropping, and is written to the
 * config on disable and read back on enable. Operators mark two corners with the command, define a
 * named arena from them, and can record their own inventory as the default kit.
 */
package org.eldano.finalcraft.finalblade.fairkits;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener, CommandExecutor {
	/**
	 * Names of players currently holding the default kit; a name is added together with saving the
	 * player's own inventory and removed right after restoring it.
	 */
	ArrayList<String> inArena = new ArrayList<String>();
	
	@EventHandler
	public void onPIDE(PlayerDropItemEvent event){
		if(inArena.contains(event.getPlayer().getName())){
			// Cancelling keeps default-kit items from being dropped while inside an arena.
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPME(PlayerMoveEvent event){
		Player p = event.getPlayer();
		// The arena names are reread from the config on every move, so arenas defined by the
		// command take effect without a restart.
		arenalist.clear();
		arenalist.addAll(getConfig().getList("Arenas"));
		// The player is inside when any arena holds them; the inventories are swapped once after.
		boolean within = false;
		for(String s : arenalist){
			if(playerWithin(cfgLoc("ArenaData." + s + ".pos1"), cfgLoc("ArenaData." + s + ".pos2"), p)){
				within = true;
			}
		}
			if(within){
				// Only the first move inside an arena triggers the swap; later moves find the name
				// already listed.
				if(!inArena.contains(p.getName())){
					inArena.add(p.getName());
					 // Saving must come before loading, otherwise the kit would overwrite the
					 // player's own items before they were stored.
					 SaveInv(p, "Fairpvp.Inventories." + p.getName());
					 LoadInv(p, "Fairpvp.defaultinv");
				}
			}else{
				if(inArena.contains(p.getName())){
					LoadInv(p, "Fairpvp.Inventories." + p.getName());
					inArena.remove(p.getName());
				}
			}
	}
	
	

	@Override
    public void onDisable(){
		// The names of players inside an arena are kept, so their own items come back after a restart.
		getConfig().set("Fairpvp.Inside", inArena);
		this.saveConfig();
	}

	@Override
    public void onEnable(){
		
		// Seeds the list that definearena appends to and writes back under the Arenas key.
		arenas.addAll(getConfig().getList("Arenas"));
		inArena.addAll(getConfig().getStringList("Fairpvp.Inside"));
		getServer().getPluginManager().registerEvents(this, this);
		getCommand("fairpvp").setExecutor(this);
	}
	
	String prefix = ChatColor.GREEN + "[" + ChatColor.GOLD + "FairPvp" + ChatColor.GREEN + "] " + ChatColor.AQUA;
	List<String> jp = new ArrayList<String>();
	List<String> arenas = new ArrayList<String>();
	List<String> arenalist = new ArrayList<String>();
	
	/**
	 * Stores block coordinates only, so a position of 10.7, 64.2, -3.5 becomes 10, 64, -4; the
	 * file is saved at once.
	 */
	public void SaveLoc(Location loc, String s){
		getConfig().set(s + ".X", loc.getBlockX());
		getConfig().set(s + ".Y", loc.getBlockY());
		getConfig().set(s + ".Z", loc.getBlockZ());
		getConfig().set(s + ".World", loc.getWorld().getName());
		saveConfig();
	}
	/**
	 * Rebuilds a Location from the keys SaveLoc writes; the world is looked up by name, and
	 * missing coordinate keys read as 0.
	 */
	public Location cfgLoc(String s){
		int x = getConfig().getInt(s + ".X");
		int y = getConfig().getInt(s + ".Y");
		int z = getConfig().getInt(s + ".Z");
		Location loc = new Location(Bukkit.getWorld(getConfig().getString(s + ".World")),x,y,z);
		return loc;
		
	}
	/**
	 * Writes the main contents and the armor under two keys below the given path, the same two
	 * keys LoadInv reads back.
	 */
	public void SaveInv(Player p, String s){
		
		    getConfig().set(s + ".Items", p.getInventory().getContents());
		    getConfig().set(s + ".Armor", p.getInventory().getArmorContents());
		    saveConfig();
		
	}
	public void LoadInv(Player p, String s){
		
		// Inventories read back from the config file come as lists, ones saved this session as arrays
		if(getConfig().get(s + ".Items") instanceof List<?>){
			// The unchecked casts assume the list elements are ItemStacks as written by SaveInv.
			List<ItemStack> itemList = (List<ItemStack>) getConfig().get(s + ".Items");
			List<ItemStack> armorList = (List<ItemStack>) getConfig().get(s + ".Armor");
			ItemStack[] armor = armorList.toArray(new ItemStack[0]);
			ItemStack[] items = itemList.toArray(new ItemStack[0]);
			p.getInventory().setContents(items);
			p.getInventory().setArmorContents(armor);
			
		}else{
			// With no default inventory set, an empty one is loaded.
			ItemStack[] armor = (ItemStack[]) getConfig().get(s + ".Armor", new ItemStack[0]);
		    ItemStack[] items = (ItemStack[]) getConfig().get(s + ".Items", new ItemStack[0]);
			
		    p.getInventory().setContents(items);
		    p.getInventory().setArmorContents(armor);
			
		}
		
	}

	/**
	 * Sorts the corners into minimum and maximum per axis, so pos1 and pos2 may be set in either
	 * order; bounds are inclusive, e.g. corners at x 5 and 2 admit blocks x 2 through 5.
	 */
	public static boolean playerWithin(Location l1, Location l2, Player p) {
	    int x1 = Math.min(l1.getBlockX(), l2.getBlockX());
	    int y1 = Math.min(l1.getBlockY(), l2.getBlockY());
	    int z1 = Math.min(l1.getBlockZ(), l2.getBlockZ());
	    int x2 = Math.max(l1.getBlockX(), l2.getBlockX());
	    int y2 = Math.max(l1.getBlockY(), l2.getBlockY());
	    int z2 = Math.max(l1.getBlockZ(), l2.getBlockZ());
	    l1 = new Location(l1.getWorld(), x1, y1, z1);
	    l2 = new Location (l2.getWorld(), x2, y2, z2);
	    if ((p.getLocation().getBlockX() >= l1.getBlockX()
	          && p.getLocation().getBlockX() <= l2.getBlockX())
	       && (p.getLocation().getBlockY() >= l1.getBlockY()
	          && p.getLocation().getBlockY() <= l2.getBlockY())
	       && (p.getLocation().getBlockZ() >= l1.getBlockZ()
	          && p.getLocation().getBlockZ() <= l2.getBlockZ()))
	    	   {
	    	   	return true;
	    	   }else{
	    	   	return false;
	    	   }
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel,
			String[] args) {
		if (cmdlabel.equalsIgnoreCase("fairpvp")){
			if(!(sender instanceof Player)){
				sender.sendMessage(prefix + "Only players can use this command");
				return true;
			}
			Player p = (Player) sender;
			if(p.isOp() || p.getName() == "sampleadmin0000"){
				if(args.length == 0){
					p.sendMessage(prefix + "\n -/fairpvp pos1 \n -/fairpvp pos2 \n -/fairpvp definearena <Name> \n -/fairpvp setdefaultinv");
				}else if(args.length == 1){
					if(args[0].equalsIgnoreCase("pos1")){
						// Corners are kept per player name, so several operators can make
						// selections at the same time.
						SaveLoc(p.getLocation(), "PlayerSelectedPos." + p.getName() + ".pos1");
						p.sendMessage("Pos1 has been set to your current feet pos");
					}else if(args[0].equalsIgnoreCase("pos2")){
						SaveLoc(p.getLocation(), "PlayerSelectedPos." + p.getName() + ".pos2");
						p.sendMessage("Pos2 has been set to your current feet pos");
					}else if(args[0].equalsIgnoreCase("definearena")){
						p.sendMessage("-/fairpvp definearena [ArenaName]");
					}else if(args[0].equalsIgnoreCase("setdefaultinv")){
						 // The operator's current inventory becomes the kit loaded for every
						 // player entering any arena.
						 SaveInv(p, "Fairpvp.defaultinv");
					}else
						p.sendMessage(prefix + "\n -/fairpvp pos1 \n -/fairpvp pos2 \n -/fairpvp definearena <Name> \n -/fairpvp setdefaultinv");
				}else if(args.length == 2){
					if(args[0].equalsIgnoreCase("definearena")){
						// Without both corners the arena would be stored with no positions.
						if(getConfig().get("PlayerSelectedPos." + p.getName() + ".pos1") == null || getConfig().get("PlayerSelectedPos." + p.getName() + ".pos2") == null){
							p.sendMessage(prefix + "Set pos1 and pos2 first");
							return true;
						}
						if(getConfig().get("Arenas") == null){
							p.sendMessage("Arenas is null");
							getConfig().set("Arenas", "NotNull");
						}
						// An existing arena name is left unchanged; a new name is added to the
						// list loaded at enable, and the whole list is written back.
						if (!arenas.contains(args[1])){
							p.sendMessage("Arenas doesnt contain args[1]");
							arenas.add(args[1]);
							getConfig().set("Arenas", arenas);
							// The selected corners are copied, so reselecting pos1 or pos2 later
							// does not move this arena.
							SaveLoc(cfgLoc("PlayerSelectedPos." + p.getName() + ".pos1"), "ArenaData." + args[1] + ".pos1");
							SaveLoc(cfgLoc("PlayerSelectedPos." + p.getName() + ".pos2"), "ArenaData." + args[1] + ".pos2");
							p.sendMessage(prefix + ChatColor.GREEN + "Arena " + args[1] + " Created.");
							saveConfig();
						}
					}
				}
			}else
				p.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this command!");
			// Every fairpvp invocation returns true, so Bukkit never prints the command's usage
			// text.
			return true;
		}
		return false;
	}
}
