// Stand-in for a player's inventory: 36 slots and 4 armour slots, handed out and taken in as copies.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	private final ItemStack[] armor = new ItemStack[4];

	public ItemStack[] getContents() {
		return copy(contents, new ItemStack[contents.length]);
	}

	public void setContents(ItemStack[] items) {
		copy(items, contents);
	}

	public ItemStack[] getArmorContents() {
		return copy(armor, new ItemStack[armor.length]);
	}

	public void setArmorContents(ItemStack[] items) {
		copy(items, armor);
	}

	private static ItemStack[] copy(ItemStack[] from, ItemStack[] to) {
		for (int i = 0; i < to.length; i++) {
			// Entries beyond the slots are silently dropped, while Bukkit's setContents throws on
			// an array longer than the inventory.
			to[i] = i < from.length && from[i] != null ? from[i].clone() : null;
		}
		return to;
	}

	@Override
	public String toString() {
		return "items " + list(contents) + " armor " + list(armor);
	}

	private static List<ItemStack> list(ItemStack[] items) {
		List<ItemStack> list = new ArrayList<ItemStack>();
		for (ItemStack item : items) {
			if (item != null) {
				list.add(item);
			}
		}
		return list;
	}
}
