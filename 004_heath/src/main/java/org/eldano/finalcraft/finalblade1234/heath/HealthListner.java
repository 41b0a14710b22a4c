package org.eldano.finalcraft.finalblade1234.heath;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Labels any damaged living entity with its type and health. Humans are renamed a second time by
 * another handler for the same event.
 */
public class HealthListner implements Listener{
	
	@EventHandler
	public void onEDE(EntityDamageEvent event){
		Entity e = event.getEntity();
		
		if(e instanceof LivingEntity){
			LivingEntity le = (LivingEntity) e;
			le.setCustomNameVisible(true);
			// The event fires before its damage is applied, so the damage is subtracted.
			int health = (int) (le.getHealth() - event.getDamage());
			
			((LivingEntity) e).setCustomName(""+ChatColor.RED + e.getType() + "" + ChatColor.GREEN + " -Health: " + ChatColor.GRAY + health + "/" + le.getMaxHealth());
		}
	}
	
	@EventHandler
	public void onEDE1(EntityDamageEvent event){
		Entity e = event.getEntity();
		
		// Runs for the same damage event as onEDE, so for humans the two handlers both set the
		// name.
		if(e instanceof HumanEntity){
			HumanEntity he = (HumanEntity) e;
			he.setCustomNameVisible(true);
			he.setCustomName("ufiewfuiwefhiehfinr");
		}
	}
	
	
	
}
