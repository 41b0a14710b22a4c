/*
 * On enable, registers a HealthListner so its damage handler receives the server's entity damage
 * events.
 */
package org.eldano.finalcraft.finalblade1234.heath;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	@Override
	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(new HealthListner(), this);
	}
	
}
