/*
 * Shows mob and player health as name tags on a Bukkit server, but only if TagAPI is enabled when
 * the plugin starts. The damage and regain handlers work out the health an entity will have once
 * the event is applied. For a non-player mob they write that health into its custom name, either
 * as a config template or as a coloured bar, chosen by the config key Type. For players they only
 * ask TagAPI to refresh, which leads TagAPI to fire name-tag events that onNameTag fills with
 * health and name. Right-clicking a mob hides its tag until its health next changes.
 */
package org.eldano.finalcraft.finalblade1234.heath;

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
import org.kitteh.tag.PlayerReceiveNameTagEvent;
import org.kitteh.tag.TagAPI;

public class Main 
		extends 
			JavaPlugin 
		implements 
			Listener{

    @Override
    public void onEnable (){
    // Handlers are registered only when TagAPI is enabled at this moment; otherwise the warning is
    // printed and none of the handlers below ever run.
    if(getServer().getPluginManager().isPluginEnabled("TagAPI")){
    getServer().getPluginManager().registerEvents(this, this);
    // saveDefaultConfig writes the bundled config.yml only when none exists yet, which supplies
    // the Type and MobNameTag keys read by every handler.
    saveDefaultConfig();
    saveConfig();
    }else{
    	System.out.println(ChatColor.RED + "[Health-Heads] " + ChatColor.DARK_RED + "WARNING!: TAGAPI NOT FOUND! PLEASE DOWNLOAD AT:  \n http://dev.bukkit.org/server-mods/tag" );
    }
    }
    /**
     * The event fires before the damage is applied, so the entity's health still includes this hit
     * and the damage is subtracted by hand.
     */
    @EventHandler
    	public void onEDE(EntityDamageEvent event){
    	Entity e = event.getEntity();
    	if(e instanceof Player){
    	Player p = (Player) e;
    	// Players get no custom name; refreshing makes TagAPI send their tag again, and onNameTag
    	// rebuilds it with the current health.
    	TagAPI.refreshPlayer(p);
    	}else if(e instanceof LivingEntity){
    		LivingEntity le = (LivingEntity) e;
    		// The tag is set visible on every hit, which undoes the hiding done by onPIEE.
    		le.setCustomNameVisible(true);
    		// Type is compared ignoring case, so Custom or CUSTOM also select the template.
    		if(getConfig().getString("Type").equalsIgnoreCase("custom")){
    		String msg = getConfig().getString("MobNameTag");
    		String name = e.getType().getName();
    		int minus = event.getDamage();
    		// Example: a mob at 20 of 20 taking 6 damage shows 14; a hit bigger than the remaining
    		// health gives a negative number, which this branch prints as it is.
    		int health = ((Damageable) e).getHealth() - minus;
    		int maxhealth = ((LivingEntity) e).getMaxHealth();
    		// Template placeholders: MOBNAME, HEALTH, MAX; '&' marks colour codes, '*' stands for a space
    		le.setCustomName(msg.replace("MOBNAME", name).replace("HEALTH", health + "").replace("MAX", maxhealth + "").replace("&" , "§").replace("*", " "));
    		}else if(getConfig().getString("Type").equalsIgnoreCase("bar")){
    			// Bar mode shows the health after the hit: 20 or more is a full bar, and 0 or less is
    			// dead. Each '|' is one health point, and the bars are padded
    			// with spaces. Colours step from green (16-20) to yellow (11-15), gold (8-10), red
    			// (4-7) and dark red (2-3).
    			int health = ((LivingEntity) e).getHealth() - event.getDamage();
    			// Any health above 20 still draws the 20-bar string, so a mob with a higher
    			// maximum shows a full bar until it drops below 20.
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
    				// At exactly 1 the name is plain text with no colour prefix.
    				le.setCustomName("    HEALTH CRITICAL ");
    			}else if(health <= 0){
    				le.setCustomName("Enemy Dead");
    			}
    		}else{
    			// Any Type other than custom or bar lands here and uses the same MobNameTag
    			// template as custom.
    			String msg = getConfig().getString("MobNameTag");
        		String name = e.getType().getName();
        		int minus = event.getDamage();
        		// Negative damage is clamped to zero, so the health shown here is never above the
        		// entity's current health.
        		if(minus < 0){
        			minus = 0;
        		}
        		int health = ((Damageable) e).getHealth() - minus;
        		int maxhealth = ((LivingEntity) e).getMaxHealth();
        		le.setCustomName(msg.replace("MOBNAME", name).replace("HEALTH", health + "").replace("MAX", maxhealth + "").replace("&" , "§").replace("*", " "));
    		}
    	}
    }
    /**
     * The event also fires before the regain is applied, so the new health is the current health
     * plus the amount, capped at the maximum so an overheal never shows more than MAX.
     */
    @EventHandler
    public void onERHE(EntityRegainHealthEvent event){
    	Entity e = event.getEntity();
    	if(e instanceof Player){
    	Player p = (Player) event.getEntity();
    	TagAPI.refreshPlayer(p);
    	}else if(e instanceof LivingEntity){
    		LivingEntity le = (LivingEntity) e;
    		le.setCustomNameVisible(true);
    		if(getConfig().getString("Type").equalsIgnoreCase("custom")){
        	String msg = getConfig().getString("MobNameTag");
        	String name = e.getType().getName();
        	int amount = event.getAmount();
        	// Example: a mob at 18 of 20 regaining 4 gives min(22, 20) = 20.
        	int health = Math.min(((Damageable) e).getHealth() + amount, ((LivingEntity) e).getMaxHealth());
        	int maxhealth = ((LivingEntity) e).getMaxHealth();
        	le.setCustomName(msg.replace("MOBNAME", name).replace("HEALTH", health + "").replace("MAX", maxhealth + "").replace("&" , "§").replace("*", " "));
    		}else if(getConfig().getString("Type").equalsIgnoreCase("bar")){
    			// These are the same bars as in the damage handler, for the health after the regain,
    			// which stops at the maximum.
    			int health = Math.min(((LivingEntity) e).getHealth() + event.getAmount(), ((LivingEntity) e).getMaxHealth());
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
    			// For regain, this fallback computes exactly what the custom branch does.
    			String msg = getConfig().getString("MobNameTag");
            	String name = e.getType().getName();
            	int amount = event.getAmount();
            	int health = Math.min(((Damageable) e).getHealth() + amount, ((LivingEntity) e).getMaxHealth());
            	int maxhealth = ((LivingEntity) e).getMaxHealth();
            	le.setCustomName(msg.replace("MOBNAME", name).replace("HEALTH", health + "").replace("MAX", maxhealth + "").replace("&" , "§").replace("*", " "));
    		}
    	}
    	}
    /**
     * LOW priority runs this before handlers at NORMAL or higher for the same click; the tag stays
     * hidden until the next damage or regain event makes it visible again.
     */
    @EventHandler(priority = EventPriority.LOW)
    	public void onPIEE(PlayerInteractEntityEvent event){
    	// Only living entities carry a health tag, so clicks on anything else are ignored.
    	if(!(event.getRightClicked() instanceof LivingEntity)){
    		return;
    	}
    	LivingEntity e = (LivingEntity) event.getRightClicked();
    	e.setCustomNameVisible(false);
    	}
    /**
     * TagAPI fires this whenever a player's tag is sent to a viewer, including after
     * refreshPlayer; the tag is the health in gold followed directly by the name in aqua, with no
     * separator.
     */
    @EventHandler
    	public void onNameTag(PlayerReceiveNameTagEvent event){
    	Player p = event.getNamedPlayer();
    	// The empty strings force string concatenation, so the colour enum and the health number
    	// are joined as text.
    	event.setTag(ChatColor.GOLD + "" + p.getHealth() + "" + ChatColor.AQUA + p.getName());
    	}
    }
