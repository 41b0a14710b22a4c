/*
 * Runs a game of tag as a Bukkit plugin, driven by the /tag command and a damage listener.
 * Locations are saved to the plugin config as block coordinates plus a world name by SaveLoc and
 * read back by cfgLoc. InArena holds the names of joined players in memory, while the config key
 * PlayerIt names the player who is currently it. The arena must be set before anyone joins,
 * because join teleports to the location stored under Arena.
 */
package org.eldano.finalcraft.finalblade1234.tag;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
    /**
     * Player names rather than Player objects, so membership checks compare against getName().
     */
    ArrayList<String> InArena = new ArrayList<>();
    public static String prefix = ChatColor.AQUA + "[" + ChatColor.GOLD +"Tag" + ChatColor.AQUA + "] " + ChatColor.LIGHT_PURPLE;
    
	public void onEnable(){
		saveDefaultConfig();
        Bukkit.getPluginManager().registerEvents(this, this);
        
	}
    /**
     * Stores under the given key prefix, e.g. "Players.Steve.X", and writes the config to disk
     * each time.
     */
    public void SaveLoc(Location loc, String s){
        getConfig().set(s +".X", loc.getBlockX());
        getConfig().set(s + ".Y", loc.getBlockY());
        getConfig().set(s + ".Z", loc.getBlockZ());
        getConfig().set(s + ".World", loc.getWorld().getName());
        saveConfig();

    }
    /**
     * Coordinates come back as whole block values, so yaw, pitch and any fraction of the saved
     * position are lost.
     */
    public Location cfgLoc(String s){
        int x = getConfig().getInt(s + ".X");
        int y = getConfig().getInt(s + ".Y");
        int z = getConfig().getInt(s + ".Z");
        Location loc = new Location(Bukkit.getWorld(getConfig().getString(s +".World")), x, y, z);
        return loc;
    }
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args){
	
			// Matching on the label means an alias other than "tag" falls through to return false.
			if (cmdlabel.equalsIgnoreCase("tag")) {
				if (!(sender instanceof Player)) {
					sender.sendMessage(prefix + "Only players can play Tag");
					return true;
				}
				Player p = (Player) sender;
			    if (args.length == 0){
                    p.sendMessage(prefix + " \n - /Tag setarena \n - /Tag join \n - /Tag leave");
                }
                else if (args.length == 1){
                    if (args[0].equalsIgnoreCase("setarena")){
                        SaveLoc(p.getLocation(), "Arena");
                        p.sendMessage(prefix + "Arena Created");
                    } else if (args[0].equalsIgnoreCase("join")){
                        if (!InArena.contains(p.getName())){
                        // The join spot is saved first so leave can send the player back to it.
                        SaveLoc(p.getLocation(), "Players." + p.getName());
                        p.teleport(cfgLoc("Arena"));
                        InArena.add(p.getName());
                        for (Player p1 : Bukkit.getOnlinePlayers()){
                            if (InArena.contains(p1.getName())){
                            	  p1.sendMessage(prefix + p.getName() + " Has Joined the game of Tag");
                            }
                        }
                        // After the add, a size of 1 means this player is the only one, so the
                        // first joiner becomes it.
                        if (InArena.size() == 1){
                            getConfig().set("PlayerIt", p.getName());
                        }
                        return true;
                        }
                        p.sendMessage(prefix + "Your already in the arena");
                    } else if (args[0].equalsIgnoreCase("leave")){
                        // Players.<name> is written on join and not cleared on leave, so this
                        // check alone does not prove the player is still in the arena.
                        if (!(getConfig().get("Players." + p.getName()) == null)){
                            if (InArena.contains(p.getName())){
                        for (Player p1 : Bukkit.getOnlinePlayers()){
                            if (InArena.contains(p1.getName())){
                            	  p1.sendMessage(prefix + p.getName() + " Has Left the game of Tag");
                            }
                    }
                    p.teleport(cfgLoc("Players." + p.getName()));
                    InArena.remove(p.getName());
                    // If PlayerIt was never set, get returns null and the comparison is false.
                    if (p.getName().equals(getConfig().get("PlayerIt"))){
                        if (InArena.isEmpty()){
                            getConfig().set("PlayerIt", null);
                            return true;
                        }
                        String result = "";
                        Random rand = new Random();
                        // A new it is picked at random from those remaining; with 3 names,
                        // nextInt(3) returns 0, 1 or 2.
                        result = InArena.get(rand.nextInt(InArena.size()));
                        getConfig().set("PlayerIt", result);
                        p.sendMessage(prefix + result + " Is now it");
                    }
                    return true;
                                }
                        p.sendMessage("Your not in the arena");
                        } else {
                            p.sendMessage(prefix + "Your not in the arena");
                        }

                    } else if (args[0].equalsIgnoreCase("info")){
                        p.sendMessage(prefix + getConfig().getString("PlayerIt") + " Is it for Tag! and there are " + InArena.size() + "Players playing Tag");
                    }
                }
                return true;
			}

		return false;
	}
	/**
	 * Player-on-player damage only matters when the damager is in the arena; other hits pass
	 * through untouched.
	 */
	@EventHandler
	public void onEDBEE(EntityDamageByEntityEvent event){
		Entity e = event.getEntity();
		Entity ed = event.getDamager();
		if (e instanceof Player){
			if (ed instanceof Player){
				final Player damager = (Player) ed;
				final Player victim = (Player) e;
				if (InArena.contains(damager.getName())){
					// Tagging works by hitting: the victim takes over PlayerIt and every arena
					// player is told, even if the victim is not in the arena.
					if (damager.getName().equals(getConfig().get("PlayerIt"))){
						getConfig().set("PlayerIt", victim.getName());
						for (Player p : Bukkit.getOnlinePlayers()){
							if (InArena.contains(p.getName())){
								p.sendMessage("[Tag] " + victim.getName() + " Is Now it for Tag!");
							}
						}

                    }else{
                        // Hits from a player who isn't it only heal the victim back up
                        victim.setHealth(20);
                    }
                }
            }
        }
	}
}
