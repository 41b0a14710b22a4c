// Stand-in for a player: messages sent to them are printed with their name.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player extends HumanEntity implements CommandSender {
	private final boolean op;
	private final Set<PotionEffect> effects = new LinkedHashSet<PotionEffect>();

	public Player(String name, boolean op, Location location) {
		super(name, location);
		this.op = op;
	}

	public boolean isOp() {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("to " + getName() + ": " + message);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects);
	}

	public boolean addPotionEffects(Collection<PotionEffect> effects) {
		return this.effects.addAll(effects);
	}
}
