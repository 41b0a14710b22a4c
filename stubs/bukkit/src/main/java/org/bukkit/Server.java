/*
 * Stand-in for the game server, not the game: started with plug-in jars (or class folders) as arguments, it reads
 * each plugin.yml, creates the main class, enables the plug-ins after those they depend on, then reads one action a
 * line (listed in the README) and prints what happens. Jars without a plugin.yml are libraries on the same class path.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, World> worlds = new LinkedHashMap<String, World>();
	/** Players by name, mobs by the id they were spawned with. */
	final Map<String, LivingEntity> entities = new LinkedHashMap<String, LivingEntity>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private boolean stopped;

	/** Loads and enables the plug-ins, with their data under root/plugins/NAME. */
	public Server(File root, File... jars) throws Exception {
		Bukkit.server = this;
		worlds.put("world", new World("world"));
		// One of the game's own recipes: four quartz make a quartz block.
		recipes.add(new ShapedRecipe(new ItemStack(Material.QUARTZ_BLOCK, 1)).shape("@@", "@@").setIngredient('@', Material.QUARTZ));
		URL[] urls = new URL[jars.length];
		for (int i = 0; i < jars.length; i++) {
			urls[i] = jars[i].toURI().toURL();
		}
		ClassLoader loader = new URLClassLoader(urls, Server.class.getClassLoader());
		for (File jar : jars) {
			Map<String, Object> description;
			try (InputStream in = JavaPlugin.open(jar, "plugin.yml")) {
				description = new Yaml().load(in);
			} catch (IOException e) {
				continue;
			}
			String name = (String) description.get("name");
			JavaPlugin plugin = JavaPlugin.create(loader.loadClass((String) description.get("main")));
			plugin.init(this, jar, new File(root, "plugins/" + name), description);
			pluginManager.plugins.put(name, plugin);
		}
		List<JavaPlugin> waiting = new ArrayList<JavaPlugin>(pluginManager.plugins.values());
		while (!waiting.isEmpty()) {
			JavaPlugin next = waiting.get(0);
			for (JavaPlugin plugin : waiting) {
				List<JavaPlugin> before = new ArrayList<JavaPlugin>();
				for (String name : names(plugin, "depend", "softdepend")) {
					before.add(pluginManager.plugins.get(name));
				}
				if (Collections.disjoint(before, waiting)) {
					next = plugin;
					break;
				}
			}
			waiting.remove(next);
			if (!pluginManager.plugins.keySet().containsAll(names(next, "depend"))) {
				System.out.println(next.getName() + " not enabled: it depends on " + names(next, "depend"));
				continue;
			}
			System.out.println("Enabling " + next.getName());
			try {
				next.setEnabled(true);
			} catch (RuntimeException e) {
				System.out.println("Error enabling " + next.getName() + ": " + e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static List<String> names(JavaPlugin plugin, String... keys) {
		List<String> names = new ArrayList<String>();
		for (String key : keys) {
			if (plugin.getDescription().get(key) != null) {
				names.addAll((List<String>) plugin.getDescription().get(key));
			}
		}
		return names;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Returns nothing, where the real addRecipe returns whether the recipe was added.
	 */
	public void addRecipe(Recipe recipe) {
		recipes.add(recipe);
	}

	public Iterator<Recipe> recipeIterator() {
		return recipes.iterator();
	}

	/** Runs one action line; an action that fails prints why. */
	public void run(String line) {
		if (line.trim().isEmpty()) {
			return;
		}
		try {
			act(line.trim().split("\\s+"));
		} catch (RuntimeException e) {
			System.out.println("Error in \"" + line.trim() + "\": " + e);
		}
	}

	private void act(String[] a) {
		switch (a[0]) {
		case "join":
			// No event is fired on join, unlike a real server, which fires PlayerJoinEvent.
			entities.put(a[1], new Player(a[1], a.length > 2 && a[2].equals("op"), new Location(worlds.get("world"), 0, 64, 0)));
			System.out.println(a[1] + " joined");
			return;
		case "spawn":
			// Spawning fires no event, unlike a real server's CreatureSpawnEvent.
			entities.put(a[2], new LivingEntity(EntityType.valueOf(a[1]), new Location(worlds.get("world"), 0, 64, 0)));
			return;
		case "damage":
			hurt(new EntityDamageEvent(entity(a[1]), Integer.parseInt(a[2])));
			return;
		case "heal":
			LivingEntity healed = entity(a[1]);
			if (call(new EntityRegainHealthEvent(healed, Integer.parseInt(a[2])))) {
				// Heals by the typed amount whatever a handler set on the event; a real server
				// applies the event's amount.
				healed.setHealth(Math.min(healed.getMaxHealth(), healed.getHealth() + Integer.parseInt(a[2])));
			}
			System.out.println(healed);
			return;
		case "set":
			block(worlds.get(a[1]), a, 2).setType(Material.valueOf(a[5]));
			return;
		case "block":
			System.out.println(String.join(" ", a) + " is " + block(worlds.get(a[1]), a, 2).getType());
			return;
		case "tick":
			// The server never advances the scheduler by itself, only on a tick line, whereas a
			// real server ticks about twenty times a second on its own.
			scheduler.tick(Long.parseLong(a[1]));
			return;
		case "show":
			System.out.println(entity(a[1]));
			return;
		case "stop":
			stop();
			return;
		}
		Player player = (Player) entities.get(a[0]);
		if (a[1].startsWith("/")) {
			CommandSender sender = a[0].equals("console") ? message -> System.out.println("to console: " + message) : player;
			String label = a[1].substring(1);
			for (JavaPlugin plugin : pluginManager.plugins.values()) {
				PluginCommand command = plugin.getCommand(label.toLowerCase());
				if (plugin.isEnabled() && command != null) {
					command.execute(sender, label, Arrays.copyOfRange(a, 2, a.length));
					return;
				}
			}
			sender.sendMessage("Unknown command");
			return;
		}
		switch (a[1]) {
		case "move":
			player.teleport(new Location(a.length > 5 ? worlds.get(a[5]) : player.getWorld(), Double.parseDouble(a[2]),
					Double.parseDouble(a[3]), Double.parseDouble(a[4])));
			// Fired after the teleport, and a cancel is not checked; on a real server cancelling
			// it puts the player back where the move began.
			pluginManager.callEvent(new PlayerMoveEvent(player));
			return;
		case "give":
			give(player, new ItemStack(Material.valueOf(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1));
			return;
		case "drop":
			// Drops the first inventory slot, where a real player drops the item in hand.
			if (call(new PlayerDropItemEvent(player))) {
				ItemStack[] items = player.getInventory().getContents();
				System.out.println(a[0] + " dropped " + items[0]);
				items[0] = null;
				player.getInventory().setContents(items);
			}
			return;
		case "place":
			Block placed = block(player.getWorld(), a, 3);
			Material before = placed.getType();
			placed.setType(Material.valueOf(a[2]));
			if (!call(new BlockPlaceEvent(placed, placed.getLocation().add(0, -1, 0).getBlock(), player))) {
				placed.setType(before);
			}
			return;
		case "break":
			Block broken = block(player.getWorld(), a, 2);
			if (call(new BlockBreakEvent(broken, player))) {
				broken.setType(Material.AIR);
			}
			return;
		case "craft":
			Material[][] grid = new Material[3][3];
			for (int row = 0; row < 3; row++) {
				String[] slots = a[2 + row].split(",");
				for (int column = 0; column < 3; column++) {
					grid[row][column] = slots[column].equals("-") ? null : Material.valueOf(slots[column]);
				}
			}
			for (Recipe recipe : recipes) {
				if (((ShapedRecipe) recipe).matches(grid)) {
					give(player, recipe.getResult());
					System.out.println(a[0] + " crafted " + recipe.getResult());
					return;
				}
			}
			System.out.println(a[0] + " crafted nothing");
			return;
		case "hit":
			hurt(new EntityDamageByEntityEvent(player, entity(a[2]), Integer.parseInt(a[3])));
			return;
		case "click":
			pluginManager.callEvent(new PlayerInteractEntityEvent(entity(a[2])));
			return;
		}
		throw new IllegalArgumentException("unknown action " + a[1]);
	}

	private LivingEntity entity(String name) {
		if (!entities.containsKey(name)) {
			throw new IllegalArgumentException("no entity " + name);
		}
		return entities.get(name);
	}

	private static Block block(World world, String[] a, int from) {
		return new Location(world, Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2])).getBlock();
	}

	private static void give(Player player, ItemStack item) {
		ItemStack[] items = player.getInventory().getContents();
		items[Arrays.asList(items).indexOf(null)] = item;
		player.getInventory().setContents(items);
	}

	/** Calls the event and says so when a handler cancelled it; true when it goes ahead. */
	private boolean call(Event event) {
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			System.out.println(event.getClass().getSimpleName() + " cancelled");
		}
		return !event.isCancelled();
	}

	private void hurt(EntityDamageEvent event) {
		LivingEntity hurt = (LivingEntity) event.getEntity();
		if (call(event)) {
			hurt.setHealth(Math.max(0, hurt.getHealth() - event.getDamage()));
		}
		System.out.println(hurt);
	}

	/** Disables every plug-in, once. */
	public void stop() {
		if (!stopped) {
			stopped = true;
			// Disables in load order; a real server disables its plug-ins in reverse order.
			for (JavaPlugin plugin : pluginManager.plugins.values()) {
				if (plugin.isEnabled()) {
					System.out.println("Disabling " + plugin.getName());
					plugin.setEnabled(false);
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		File[] jars = new File[args.length];
		for (int i = 0; i < args.length; i++) {
			jars[i] = new File(args[i]);
		}
		Server server = new Server(new File("."), jars);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; !server.stopped && (line = in.readLine()) != null;) {
			server.run(line);
		}
		server.stop();
	}

	/** For tests: runs the lines on a new server with the plug-ins the classes come from, stops it, returns what it printed. */
	public static String script(File root, String lines, Class<?>... plugins) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			File[] jars = new File[plugins.length];
			for (int i = 0; i < plugins.length; i++) {
				jars[i] = new File(plugins[i].getProtectionDomain().getCodeSource().getLocation().toURI());
			}
			Server server = new Server(root, jars);
			for (String line : lines.split("\n")) {
				server.run(line);
			}
			server.stop();
		} finally {
			System.setOut(console);
		}
		console.print(printed.toString("UTF-8"));
		return printed.toString("UTF-8");
	}
}
