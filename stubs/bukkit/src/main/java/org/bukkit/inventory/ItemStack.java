// Stand-in for the server API's item stack: material, amount, display name and enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private Material type;
	private int amount;
	private String name;
	private Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	/** For the stand-in's config files. */
	private ItemStack() {
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	/** Adds the enchantment at any level, on any item. */
	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	/** A copy: a change reaches the item only through setItemMeta. */
	public ItemMeta getItemMeta() {
		// Air gets a meta in this stub, unlike Bukkit, which gives null.
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(name);
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		name = meta.getDisplayName();
		return true;
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.name = name;
		copy.enchantments.putAll(enchantments);
		return copy;
	}

	/** Equal in material, amount, display name and enchantments. */
	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && toString().equals(other.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return type + " x" + amount + (name == null ? "" : " \"" + name + "\"") + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
