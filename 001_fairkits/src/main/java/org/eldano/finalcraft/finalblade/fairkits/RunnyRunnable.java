/*
 * Replaces Main's move handler. Any player's move rechecks every online player against all arenas,
 * not just the mover, and applies the same save-then-load kit swap on entry and restore on exit.
 */
package org.eldano.finalcraft.finalblade.fairkits;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class RunnyRunnable extends Main implements Listener {
	
	@Override
	@EventHandler
	public void onPME(PlayerMoveEvent event){
		for(Player p : Bukkit.getOnlinePlayers()){
		arenalist.clear();
		arenalist.addAll(getConfig().getList("Arenas"));
		boolean within = false;
		for(String s : arenalist){
			if(playerWithin(cfgLoc("ArenaData." + s + ".pos1"), cfgLoc("ArenaData." + s + ".pos2"), p)){
				within = true;
			}
		}
			if(within){
				if(!inArena.contains(p.getName())){
					inArena.add(p.getName());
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
	}
}
