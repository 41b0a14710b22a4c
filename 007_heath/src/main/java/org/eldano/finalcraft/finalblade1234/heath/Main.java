/*
 * Labels each damaged mob with its health whenever it takes damage. Every damage event to a living
 * non-player entity rewrites its visible custom name. The config key Type picks the style:
 * "custom" fills the MobNameTag template, and any other value draws a coloured bar from the health
 * left after the hit.
 */
package org.eldano.finalcraft.finalblade1234.heath;

import org.bukkit.ChatColor;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	@Override
	public void onEnable() {

		// Registering the plugin as its own listener is what makes onEDE receive damage events at
		// all.
		getServer().getPluginManager().registerEvents(this, this);

		// Writes the bundled config only if none exists yet, so the handler can read Type and
		// MobNameTag on every hit.
		saveDefaultConfig();
		saveConfig();
	}

	@EventHandler
	public void onEDE(EntityDamageEvent e){
		Entity entity = e.getEntity();

		// Players are skipped, so only mobs and other living entities get a health label.
		if(!(entity instanceof Player)){
		if(entity instanceof LivingEntity){

			LivingEntity living = (LivingEntity) entity;
			// Keeps the label shown from the first hit on.
			living.setCustomNameVisible(true);
			// The health after the hit, for the bar mode below.
			int barHealth = (int) (((Damageable) entity).getHealth() - e.getDamage());
			//Custom Mode 

			if(getConfig().getString("Type").equalsIgnoreCase("custom")){


				// MOBNAME, HEALTH and MAX are replaced in that order, then & becomes the section
				// sign for colour codes and * becomes a space.
				String msg = getConfig().getString("MobNameTag");
				String mobName = entity.getType().getName();
				// The event's damage is subtracted from the health before the hit, so 20 health and
				// 6 damage shows as 14.
				int health = (int) (((Damageable) entity).getHealth() -e.getDamage()) ;
				// The maximum is truncated to a whole number, so 20.0 shows as 20.
				int maxHealth = (int) ((LivingEntity)entity).getMaxHealth();

				// For example, "&aMOBNAME*HEALTH/MAX" on a mob with 20 of 20 health taking 6
				// damage becomes "§a" + mobName + " 14/20".
				living.setCustomName(msg.replace("MOBNAME", mobName).replace("HEALTH", health+"").replace("MAX", maxHealth+"").replace("&", "§").replace("*", " "));

				//Health bar mode

			}else if (barHealth>=20){

				// Bar mode shows the health after the hit: 20 or more fills the bar, and 0 or less
				// is dead.
				living.setCustomName(ChatColor.GREEN + "||||||||||||||||||||");
			}else if (barHealth==19){

				// Each bar has one pipe per health point and changes colour by band: green from
				// 16, yellow 11 to 15, gold 8 to 10, red 4 to 7, dark red 2 to 3.
				living.setCustomName(ChatColor.GREEN + "|||||||||||||||||||");
			}else if (barHealth==18){

				living.setCustomName(ChatColor.GREEN + "|||||||||||||||||| ");
			}else if (barHealth==17){

				living.setCustomName(ChatColor.GREEN + "|||||||||||||||||  ");
			}else if (barHealth==16){

				living.setCustomName(ChatColor.GREEN + "||||||||||||||||   ");
			}else if (barHealth==15){

				living.setCustomName(ChatColor.YELLOW + "|||||||||||||||    ");
			}else if (barHealth==14){

				living.setCustomName(ChatColor.YELLOW + "||||||||||||||     ");
			}else if (barHealth==13){

				living.setCustomName(ChatColor.YELLOW + "|||||||||||||      ");
			}else if (barHealth==12){

				living.setCustomName(ChatColor.YELLOW + "||||||||||||       ");
			}else if (barHealth==11){

				living.setCustomName(ChatColor.YELLOW + "|||||||||||        ");
			}else if (barHealth==10){

				living.setCustomName(ChatColor.GOLD + "||||||||||         ");
			}else if (barHealth==9){

				living.setCustomName(ChatColor.GOLD + "|||||||||          ");
			}else if (barHealth==8){

				living.setCustomName(ChatColor.GOLD + "||||||||           ");
			}else if (barHealth==7){

				living.setCustomName(ChatColor.RED + "|||||||            ");
			}else if (barHealth==6){

				living.setCustomName(ChatColor.RED + "||||||             ");
			}else if (barHealth==5){

				living.setCustomName(ChatColor.RED + "|||||             ");
			}else if (barHealth==4){

				living.setCustomName(ChatColor.RED + "||||              ");
			}else if (barHealth==3){

				living.setCustomName(ChatColor.DARK_RED + "|||             ");
			}else if (barHealth==2){

				living.setCustomName(ChatColor.DARK_RED + "||              ");
			}else if (barHealth==1){

				// At one point the bar is replaced by uncoloured text.
				living.setCustomName("    HEALTH CRITICAL ");
			}else if (barHealth<=0){

				// Overkill damage gives a negative barHealth, which also lands here.
				living.setCustomName("Enemy Dead");

			}

		}
		}
	}

	}
