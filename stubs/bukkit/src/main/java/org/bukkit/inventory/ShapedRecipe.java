// Stand-in for the server API's shaped recipe: rows of keys, a space for an empty slot, and a material for each key.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private String[] rows = {};
	private final Map<Character, Material> ingredients = new HashMap<Character, Material>();

	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}

	public ShapedRecipe shape(String... rows) {
		// The rows go unchecked in this stub, unlike Bukkit, which throws unless there are one to
		// three equal rows.
		this.rows = rows;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	@Override
	public ItemStack getResult() {
		return result.clone();
	}

	/** Whether a 3x3 crafting grid, null for an empty slot, holds this shape. */
	public boolean matches(Material[][] grid) {
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				char key = row < rows.length && column < rows[row].length() ? rows[row].charAt(column) : ' ';
				if (ingredients.get(key) != grid[row][column]) {
					return false;
				}
			}
		}
		return true;
	}
}
