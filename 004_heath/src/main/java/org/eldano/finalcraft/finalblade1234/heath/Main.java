/*
 * Shows a mob's health in its floating name and a player's health in their name tag. On enable it
 * registers itself as the listener and makes sure the config has a Player-Tags flag. On damage and
 * on regain, a non-player living entity gets a custom name built from its health after the change,
 * in the format picked by the config key Type. For players, and only while Player-Tags is true,
 * the handlers instead ask TagAPI to send the tag again, and onNameTag supplies that tag. The
 * config is read again on every event, not cached.
 */
package org.eldano.finalcraft.finalblade1234.heath;

import java.util.Collection;

import org.bukkit.ChatColor;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.kitteh.tag.PlayerReceiveNameTagEvent;
import org.kitteh.tag.TagAPI;

public class Main extends JavaPlugin implements Listener{
	
	public void onDisable(){}
	
	public void onEnable(){
		// The plugin is its own listener, so every @EventHandler method in this class is
		// registered by this one call.
		getServer().getPluginManager().registerEvents(this, this);
		
		// Writes the bundled config only when no config file exists yet, so existing settings are
		// kept.
		saveDefaultConfig();
		
		// Adds the flag only when the key is missing, then saves it so the file on disk holds it
		// too.
		if(getConfig().getString("Player-Tags") == null){
			getConfig().set("Player-Tags", true);
			saveConfig();
		}
	}
	
	
	
	@EventHandler
	public void onEDE(EntityDamageEvent event){
		Entity e = event.getEntity();
		// Players and other living entities are handled in separate branches, so a player never
		// gets the mob custom name below.
		if(e instanceof Player){
			if(getConfig().getBoolean("Player-Tags") == true){
				Player p = ((Player) e);
				// Re-apply the active effects and refresh the tag so it shows the current health
				Collection<PotionEffect> po = p.getActivePotionEffects();
				p.addPotionEffects(po);
				// Makes TagAPI send the player's tag again, and onNameTag is where the new health
				// text is built.
				TagAPI.refreshPlayer(p);
			}
		}else if(e instanceof LivingEntity){
			LivingEntity le = (LivingEntity) e;
			le.setCustomNameVisible(true);
			
			// Type picks the format: "custom" uses the template, "bar" draws bars, and any other
			// value uses the template branch below, which differs only by clamping negative
			// damage.
			if(getConfig().getString("Type").equalsIgnoreCase("custom")){
				// The template takes the placeholders MOBNAME, HEALTH and MAX. With
				// "&aMOBNAME*HEALTH/MAX", 20 health and 5 damage, HEALTH becomes 15, MAX becomes
				// 20, "&a" becomes a green code and "*" a space.
				String msg = getConfig().getString("MobNameTag");
				String name = ((LivingEntity) e).getType().getName();
				// The damage is cut to a whole number before subtracting, so 5.5 damage counts as
				// 5.
				int minus = (int) event.getDamage();
				// This can go below zero: 3 health minus 8 damage shows -5.
				int health = (int) ((((Damageable) e).getHealth()) - (minus));
				int maxhealth = (int) ((LivingEntity) e).getMaxHealth();
				// "&" becomes the colour code prefix, "*" a space
				le.setCustomName(msg.replace("MOBNAME", name).replace("HEALTH", ""+health).replace("MAX", ""+maxhealth).replace("&", "§").replace("*", " "));
			}else if(getConfig().getString("Type").equalsIgnoreCase("bar")){
				// The bar shows the health after the hit; 20 or more fills it, and 0 or less is dead.
				int health = (int) (((LivingEntity)e).getHealth() - event.getDamage());
				// Each whole health value from 1 to 19 gets that many bars. The colour is green
				// from 16, yellow from 11 to 15, gold from 8 to 10, red from 4 to 7 and dark red
				// at 2 or 3. For example, 7.5 health minus 2 damage gives 5, which shows five red
				// bars.
				if(health >= 20){
					le.setCustomName(ChatColor.GREEN + "||||||||||||||||||||");
				}else if(health == 19){
					le.setCustomName(ChatColor.GREEN + "|||||||||||||||||||");
				}else if(health == 18){
					le.setCustomName(ChatColor.GREEN + "|||||||||||||||||| ");
				}else if(health == 17){
					le.setCustomName(ChatColor.GREEN + "|||||||||||||||||  ");
				}else if(health == 16){
					le.setCustomName(ChatColor.GREEN + "||||||||||||||||   ");
				}else if(health == 15){
					le.setCustomName(ChatColor.YELLOW + "|||||||||||||||    ");
				}else if(health == 14){
					le.setCustomName(ChatColor.YELLOW + "||||||||||||||     ");
				}else if(health == 13){
					le.setCustomName(ChatColor.YELLOW + "|||||||||||||      ");
				}else if(health == 12){
					le.setCustomName(ChatColor.YELLOW + "||||||||||||       ");
				}else if(health == 11){
					le.setCustomName(ChatColor.YELLOW + "|||||||||||        ");
				}else if(health == 10){
					le.setCustomName(ChatColor.GOLD + "||||||||||         ");
				}else if(health == 9){
					le.setCustomName(ChatColor.GOLD + "|||||||||          ");
				}else if(health == 8){
					le.setCustomName(ChatColor.GOLD + "||||||||           ");
				}else if(health == 7){
					le.setCustomName(ChatColor.RED + "|||||||            ");
				}else if(health == 6){
					le.setCustomName(ChatColor.RED + "||||||             ");
				}else if(health == 5){
					le.setCustomName(ChatColor.RED + "|||||             ");
				}else if(health == 4){
					le.setCustomName(ChatColor.RED + "||||              ");
				}else if(health == 3){
					le.setCustomName(ChatColor.DARK_RED + "|||             ");
				}else if(health == 2){
					le.setCustomName(ChatColor.DARK_RED + "||              ");
				}else if(health == 1){
					// At exactly 1 the bar is replaced by plain text with no colour code.
					le.setCustomName("    HEALTH CRITICAL ");
				}else if(health <= 0){
					le.setCustomName("Enemy Dead");
				}
			}else{
				String msg = getConfig().getString("MobNameTag");
				String name = ((LivingEntity) e).getType().getName();
				int minus = (int) event.getDamage();
				// Only this branch clamps negative damage to zero, so a negative value never
				// raises the shown health here.
				if(minus < 0){minus = 0;};
				int health = (int) ((((Damageable) e).getHealth()) - (minus));
				int maxhealth = (int) ((LivingEntity) e).getMaxHealth();
				le.setCustomName(msg.replace("MOBNAME", name).replace("HEALTH", ""+health).replace("MAX", ""+maxhealth).replace("&", "§").replace("*", " "));
			}
		}
	}
	
	/**
	 * Mirrors onEDE for healing: the same three formats and the same player branch, but the amount
	 * is added instead of subtracted.
	 */
	@EventHandler
	public void onERHE(EntityRegainHealthEvent event){
		Entity e = event.getEntity();
		
		if(e instanceof Player){
			if(getConfig().getBoolean("Player-Tags") == true){
				Player p = ((Player) e);
				Collection<PotionEffect> po = p.getActivePotionEffects();
				p.addPotionEffects(po);
				TagAPI.refreshPlayer(p);
			}
		}else if(e instanceof LivingEntity){
			LivingEntity le = (LivingEntity) e;
			
			le.setCustomNameVisible(true);
			
			if(getConfig().getString("Type").equalsIgnoreCase("custom")){
				String msg = getConfig().getString("MobNameTag");
				String name = ((LivingEntity) e).getType().getName();
				// The regain amount is cut to a whole number first, so healing of 1.5 counts as 1.
				int amount = (int) event.getAmount();
				// Health is read before the regain is applied, so the event amount is added.
				// The result stops at the maximum, so 19 health plus 4 shows 20.
				int health = (int) Math.min((((Damageable) e).getHealth()) + (amount), ((LivingEntity) e).getMaxHealth());
				int maxhealth = (int) ((LivingEntity) e).getMaxHealth();
				le.setCustomName(msg.replace("MOBNAME", name).replace("HEALTH", ""+health).replace("MAX", ""+maxhealth).replace("&", "§").replace("*", " "));
			}else if(getConfig().getString("Type").equalsIgnoreCase("bar")){
				// The bar shows the health after the regain, which stops at the maximum.
				int health = (int) Math.min(((LivingEntity)e).getHealth() + event.getAmount(), ((LivingEntity)e).getMaxHealth());
				// The same bar mapping as the damage handler, applied to the capped health after
				// healing.
				if(health >= 20){
					le.setCustomName(ChatColor.GREEN + "||||||||||||||||||||");
				}else if(health == 19){
					le.setCustomName(ChatColor.GREEN + "|||||||||||||||||||");
				}else if(health == 18){
					le.setCustomName(ChatColor.GREEN + "|||||||||||||||||| ");
				}else if(health == 17){
					le.setCustomName(ChatColor.GREEN + "|||||||||||||||||  ");
				}else if(health == 16){
					le.setCustomName(ChatColor.GREEN + "||||||||||||||||   ");
				}else if(health == 15){
					le.setCustomName(ChatColor.YELLOW + "|||||||||||||||    ");
				}else if(health == 14){
					le.setCustomName(ChatColor.YELLOW + "||||||||||||||     ");
				}else if(health == 13){
					le.setCustomName(ChatColor.YELLOW + "|||||||||||||      ");
				}else if(health == 12){
					le.setCustomName(ChatColor.YELLOW + "||||||||||||       ");
				}else if(health == 11){
					le.setCustomName(ChatColor.YELLOW + "|||||||||||        ");
				}else if(health == 10){
					le.setCustomName(ChatColor.GOLD + "||||||||||         ");
				}else if(health == 9){
					le.setCustomName(ChatColor.GOLD + "|||||||||          ");
				}else if(health == 8){
					le.setCustomName(ChatColor.GOLD + "||||||||           ");
				}else if(health == 7){
					le.setCustomName(ChatColor.RED + "|||||||            ");
				}else if(health == 6){
					le.setCustomName(ChatColor.RED + "||||||             ");
				}else if(health == 5){
					le.setCustomName(ChatColor.RED + "|||||             ");
				}else if(health == 4){
					le.setCustomName(ChatColor.RED + "||||              ");
				}else if(health == 3){
					le.setCustomName(ChatColor.DARK_RED + "|||             ");
				}else if(health == 2){
					le.setCustomName(ChatColor.DARK_RED + "||              ");
				}else if(health == 1){
					le.setCustomName("    HEALTH CRITICAL ");
				}else if(health <= 0){
					le.setCustomName("Enemy Dead");
				}
			}else{
				String msg = getConfig().getString("MobNameTag");
				String name = ((LivingEntity) e).getType().getName();
				int amount = (int) event.getAmount();
				// Same as the custom branch: it adds the amount and caps the result at the
				// maximum.
				int health = (int) Math.min((((Damageable) e).getHealth()) + (amount), ((LivingEntity) e).getMaxHealth());
				int maxhealth = (int) ((LivingEntity) e).getMaxHealth();
				le.setCustomName(msg.replace("MOBNAME", name).replace("HEALTH", ""+health).replace("MAX", ""+maxhealth).replace("&", "§").replace("*", " "));
			}
		}
	}
	
	/**
	 * LOW priority makes this run before handlers at normal or higher priority. It hides the name
	 * of the right-clicked mob, and the next damage or regain event here makes it visible again.
	 */
	@EventHandler(priority=EventPriority.LOW)
	public void onPIEE(PlayerInteractEntityEvent event){
		Entity e = event.getRightClicked();
		
		if(e instanceof LivingEntity){
			LivingEntity le = (LivingEntity) event.getRightClicked();
			le.setCustomNameVisible(false);
		}
	}
	
	@EventHandler
	public void onNameTag(PlayerReceiveNameTagEvent event){
		// This runs each time a tag is requested, whatever Player-Tags is set to, because the flag
		// only controls the refresh calls above.
		Player p = event.getNamedPlayer();
		// Health is a whole number, so the tag shows it with no decimal, for example "20", directly
		// before the name.
		event.setTag(ChatColor.GOLD + "" + p.getHealth() + ChatColor.AQUA + p.getName());
	}
	
}
