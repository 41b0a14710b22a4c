/*
 * Builds eight iron tools and armour pieces when the plugin is enabled, each carrying enchantment
 * levels above the normal limits and a coloured display name. Each piece becomes the result of a
 * shaped crafting recipe made from quartz, with blaze rods as the handles of the tools, and all
 * eight recipes are added to the server. The result stacks are kept in the results list, which
 * onEnable fills and onDisable reads, so onDisable can pick these recipes out of the server's
 * recipe list by their results.
 */
package org.eldano.finalcraft.finalblade1234.QuartzToolz;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * The results of the eight recipes added in onEnable.
	 */
	List<ItemStack> results = new ArrayList<ItemStack>();

	/**
	 * Removes only the eight recipes added in onEnable, found by their results.
	 */
	@Override
	public void onDisable() {
		// Plugin shutdown logic
		Iterator<Recipe> recipes = this.getServer().recipeIterator();
		// The iterator's own remove is used because it drops the recipe last returned by next()
		// from the server while the loop is still walking the list.
		while (recipes.hasNext()) {
			// contains compares with ItemStack.equals, which checks the type, amount and meta
			// (enchantments and display name), so an ordinary iron sword recipe does not match
			// while the enchanted Quartz Sword does. If results is empty, nothing is removed.
			if (results.contains(recipes.next().getResult())) {
				recipes.remove();
			}
		}
	}

	/**
	 * Silences deprecation warnings raised by the Bukkit calls in this method.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onEnable() {

		PluginManager pm = getServer().getPluginManager();
		// Registers this class with the plugin manager so that any event handler methods it
		// declares receive events.
		pm.registerEvents(this, this);

		// addUnsafeEnchantment skips the level and item-type checks that addEnchantment makes, so
		// Sharpness 7 and Efficiency 10 can go on a sword.
		ItemStack sword = new ItemStack(Material.IRON_SWORD, 1);
		sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 7);
		sword.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 2);
		sword.addUnsafeEnchantment(Enchantment.DIG_SPEED, 10);
		sword.addUnsafeEnchantment(Enchantment.DURABILITY, 10);

		// The axe, pickaxe and shovel get the same four enchantments at the same levels as the
		// sword.
		ItemStack axe = new ItemStack(Material.IRON_AXE, 1);
		axe.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 7);
		axe.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 2);
		axe.addUnsafeEnchantment(Enchantment.DIG_SPEED, 10);
		axe.addUnsafeEnchantment(Enchantment.DURABILITY, 10);

		ItemStack pick = new ItemStack(Material.IRON_PICKAXE, 1);
		pick.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 7);
		pick.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 2);
		pick.addUnsafeEnchantment(Enchantment.DIG_SPEED, 10);
		pick.addUnsafeEnchantment(Enchantment.DURABILITY, 10);

		ItemStack shovel = new ItemStack(Material.IRON_SPADE, 1);
		shovel.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 7);
		shovel.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 2);
		shovel.addUnsafeEnchantment(Enchantment.DIG_SPEED, 10);
		shovel.addUnsafeEnchantment(Enchantment.DURABILITY, 10);

		// ARMOUR

		ItemStack hat = new ItemStack(Material.IRON_HELMET, 1);
		ItemStack shirt = new ItemStack(Material.IRON_CHESTPLATE, 1);
		ItemStack pants = new ItemStack(Material.IRON_LEGGINGS, 1);
		ItemStack boots = new ItemStack(Material.IRON_BOOTS, 1);

		// Every armour piece gets the same six enchantments: the four protection kinds at level
		// 10, Thorns 4 and Unbreaking 10.
		hat.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 10);
		hat.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 10);
		hat.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 10);
		hat.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 10);
		hat.addUnsafeEnchantment(Enchantment.THORNS, 4);
		hat.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
		shirt.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 10);
		shirt.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 10);
		shirt.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 10);
		shirt.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 10);
		shirt.addUnsafeEnchantment(Enchantment.THORNS, 4);
		shirt.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
		pants.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 10);
		pants.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 10);
		pants.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 10);
		pants.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 10);
		pants.addUnsafeEnchantment(Enchantment.THORNS, 4);
		pants.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
		boots.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 10);
		boots.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, 10);
		boots.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 10);
		boots.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, 10);
		boots.addUnsafeEnchantment(Enchantment.THORNS, 4);
		boots.addUnsafeEnchantment(Enchantment.DURABILITY, 10);

		// Items displaynames

		ItemMeta hatM = hat.getItemMeta();
		hatM.setDisplayName(ChatColor.RESET + "" + ChatColor.GREEN + "" + ChatColor.MAGIC + "iii" + ChatColor.RESET + ""
				+ ChatColor.RED + "" + ChatColor.ITALIC + " Quartz Helmet " + ChatColor.RESET + "" + ChatColor.GREEN
				+ "" + ChatColor.MAGIC + "iii" + ChatColor.RESET);
		// getItemMeta returns a copy, so without setItemMeta the new name would never reach the
		// stack.
		hat.setItemMeta(hatM);
		ItemMeta shirtM = shirt.getItemMeta();
		shirtM.setDisplayName(ChatColor.RESET + "" + ChatColor.GREEN + "" + ChatColor.MAGIC + "iii" + ChatColor.RESET
				+ "" + ChatColor.RED + "" + ChatColor.ITALIC + " Quartz Chestplate " + ChatColor.RESET + ""
				+ ChatColor.GREEN + "" + ChatColor.MAGIC + "iii" + ChatColor.RESET);
		shirt.setItemMeta(shirtM);
		ItemMeta pantsM = pants.getItemMeta();
		pantsM.setDisplayName(ChatColor.RESET + "" + ChatColor.GREEN + "" + ChatColor.MAGIC + "iii" + ChatColor.RESET
				+ "" + ChatColor.RED + "" + ChatColor.ITALIC + " Quartz Leggings " + ChatColor.RESET + ""
				+ ChatColor.GREEN + "" + ChatColor.MAGIC + "iii" + ChatColor.RESET);
		pants.setItemMeta(pantsM);
		ItemMeta bootsM = boots.getItemMeta();
		bootsM.setDisplayName(ChatColor.RESET + "" + ChatColor.GREEN + "" + ChatColor.MAGIC + "iii" + ChatColor.RESET
				+ "" + ChatColor.RED + "" + ChatColor.ITALIC + " Quartz Boots " + ChatColor.RESET + ""
				+ ChatColor.GREEN + "" + ChatColor.MAGIC + "iii" + ChatColor.RESET);
		boots.setItemMeta(bootsM);

		ItemMeta swordM = sword.getItemMeta();
		swordM.setDisplayName(ChatColor.RESET + "" + ChatColor.GREEN + "" + ChatColor.MAGIC + "iii" + ChatColor.RESET
				+ "" + ChatColor.RED + "" + ChatColor.ITALIC + " Quartz Sword " + ChatColor.RESET + ""
				+ ChatColor.GREEN + "" + ChatColor.MAGIC + "iii" + ChatColor.RESET);
		sword.setItemMeta(swordM);
		ItemMeta pickM = pick.getItemMeta();
		pickM.setDisplayName(ChatColor.RESET + "" + ChatColor.GREEN + "" + ChatColor.MAGIC + "iii" + ChatColor.RESET
				+ "" + ChatColor.RED + "" + ChatColor.ITALIC + " Quartz Pickaxe " + ChatColor.RESET + ""
				+ ChatColor.GREEN + "" + ChatColor.MAGIC + "iii" + ChatColor.RESET);
		pick.setItemMeta(pickM);
		ItemMeta axeM = axe.getItemMeta();
		axeM.setDisplayName(ChatColor.RESET + "" + ChatColor.GREEN + "" + ChatColor.MAGIC + "iii" + ChatColor.RESET
				+ "" + ChatColor.RED + "" + ChatColor.ITALIC + " Quartz Axe" + ChatColor.RESET + ""
				+ ChatColor.GREEN + "" + ChatColor.MAGIC + "iii" + ChatColor.RESET);
		axe.setItemMeta(axeM);
		ItemMeta shovelM = shovel.getItemMeta();
		shovelM.setDisplayName(ChatColor.RESET + "" + ChatColor.GREEN + "" + ChatColor.MAGIC + "iii" + ChatColor.RESET
				+ "" + ChatColor.RED + "" + ChatColor.ITALIC + " Quartz Shovel " + ChatColor.RESET + ""
				+ ChatColor.GREEN + "" + ChatColor.MAGIC + "iii" + ChatColor.RESET);
		shovel.setItemMeta(shovelM);

		// Recipes

		ShapedRecipe QuartzSword = new ShapedRecipe(sword).shape(new String[] { " @ ", " @ ", " * " })
				.setIngredient('@', Material.QUARTZ).setIngredient('*', Material.BLAZE_ROD);

		// Each character of a row stands for one grid slot and a space leaves that slot empty. For
		// the axe, the top-left pair and the middle-left slot hold quartz, and the middle-centre
		// and bottom-centre slots hold blaze rods.
		ShapedRecipe QuartzAxe = new ShapedRecipe(axe).shape(new String[] { "@@ ", "@* ", " * " })
				.setIngredient('@', Material.QUARTZ).setIngredient('*', Material.BLAZE_ROD);

		// The pickaxe takes three quartz across the top row and two blaze rods down the centre
		// column. The shovel below takes one quartz above two rods.
		ShapedRecipe QuartzPick = new ShapedRecipe(pick).shape(new String[] { "@@@", " * ", " * " })
				.setIngredient('@', Material.QUARTZ).setIngredient('*', Material.BLAZE_ROD);

		ShapedRecipe QuartzShovel = new ShapedRecipe(shovel).shape(new String[] { " @ ", " * ", " * " })
				.setIngredient('@', Material.QUARTZ).setIngredient('*', Material.BLAZE_ROD);

		// ARMOUR

		ShapedRecipe QuartzHat = new ShapedRecipe(hat).shape(new String[] { "@@@", "@ @", "   " }).setIngredient('@',
				Material.QUARTZ);

		// The chestplate uses eight quartz and leaves only the top-centre slot empty.
		ShapedRecipe QuartzShirt = new ShapedRecipe(shirt).shape(new String[] { "@ @", "@@@", "@@@" }).setIngredient('@',
				Material.QUARTZ);

		// The leggings take quartz across the top row and down both side columns, which is seven
		// in all.
		ShapedRecipe QuartzPants = new ShapedRecipe(pants).shape(new String[] { "@@@", "@ @", "@ @" }).setIngredient('@',
				Material.QUARTZ);

		// The boots leave the top row blank and use four quartz in the outer slots of the lower
		// two rows.
		ShapedRecipe QuartzBoots = new ShapedRecipe(boots).shape(new String[] { "   ", "@ @", "@ @" }).setIngredient('@',
				Material.QUARTZ);

		// ADDING RECIPES

		results.addAll(Arrays.asList(sword, axe, pick, shovel, hat, shirt, pants, boots));
		// results already holds these eight stacks, so onDisable can match each recipe added here
		// by its result. Any recipe added here whose result is not put in that list will stay on
		// the server after the plugin is disabled.
		this.getServer().addRecipe(QuartzSword);
		this.getServer().addRecipe(QuartzAxe);
		this.getServer().addRecipe(QuartzPick);
		this.getServer().addRecipe(QuartzShovel);

		// The armour recipes are added after the tools, and their results are already in results
		// as well.
		this.getServer().addRecipe(QuartzHat);
		this.getServer().addRecipe(QuartzShirt);
		this.getServer().addRecipe(QuartzPants);
		this.getServer().addRecipe(QuartzBoots);

	}
}
