package org.eldano.finalcraft.finalblade1234.heath;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Runs on every damage event and rewrites the custom name of any damaged living entity, so the
 * label tracks damage from all sources.
 */
public class HealthListner implements Listener {

	@EventHandler
	public void onEDE(EntityDamageEvent event) {
		Entity e = event.getEntity();
		if(e instanceof LivingEntity && !(e instanceof HumanEntity)) {
			LivingEntity le = (LivingEntity) e;
			le.setCustomNameVisible(true);
			// The event fires before its damage is applied, so the damage is subtracted; for
			// example, 20 of 20 and a 6-point hit shows "14/20".
			int health = le.getHealth()-event.getDamage();
			le.setCustomName(ChatColor.RED + "" + e.getType() + ChatColor.GREEN + "-Health: " + ChatColor.GRAY + health + "/" + le.getMaxHealth());
		}else if(e instanceof HumanEntity) {
			HumanEntity he = (HumanEntity) e;
			Player p = (Player) e;
			p.setCustomNameVisible(true);
			p.setCustomName(p.getName() + "HUMANE");
		}
	}
	
}
