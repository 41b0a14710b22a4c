// Stand-in for the server API's recipe.
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();
}
