/*
 * Runs a per-player prison minigame in a flat world named PrisonBreakout. All state lives in the
 * plugin config: a running plot position under Location, the last issued id under PrisonSorter, a
 * player-name-to-id map under PlayerSorter, and per-prison coordinates under Prisons. On a fresh
 * config, the first prison command only seeds these keys. After that, a player's first run claims
 * an id, moves them onto a new plot and pastes prison.SCHEMATIC from the data folder there; later
 * runs toggle them between that plot and the place they left. The two block listeners limit
 * building and breaking inside that world, and the preset label repastes the schematic over a
 * player's plot.
 */
package org.eldano.finalcraft.finalblade1234.PrisonBreak;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.bukkit.BukkitUtil;
import com.sk89q.worldedit.bukkit.BukkitWorld;
import com.sk89q.worldedit.data.DataException;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Points at this same plugin instance; the delayed paste task reads the data folder through
	 * it.
	 */
	public Plugin plugin = this;

	public void onEnable() {
		// The same instance is both the event listener and the command executor, so the handlers
		// and onCommand all run on it.
		getServer().getPluginManager().registerEvents(this, this);
		getCommand("prison").setExecutor(this);
		// Writes the bundled config.yml to the data folder only when none exists there yet.
		saveDefaultConfig();
		// Creating the world here lets later lookups by that name find it once the plugin is
		// enabled.
		if (Bukkit.getWorld("PrisonBreakout") == null) {
			Bukkit.createWorld(new WorldCreator("PrisonBreakout").type(WorldType.FLAT));
		}
	}

	/**
	 * loadArea loads Schematic to point.
	 */
	private void loadArea(World world, File file, Vector origin)
			throws DataException, IOException, MaxChangedBlocksException {
		// The second argument caps how many blocks this session may change; a larger paste throws
		// MaxChangedBlocksException, which both callers catch.
		EditSession es = new EditSession(new BukkitWorld(world), 999999999);
		// The schematic is read from disk on each call, so a missing or unreadable file shows up
		// here as IOException or DataException.
		CuboidClipboard cc = CuboidClipboard.loadSchematic(file);
		cc.paste(es, origin, false);

	}

	@EventHandler
	public void onBPE(BlockPlaceEvent event) {
		Player p = event.getPlayer();
		// Placements in other worlds are left alone.
		if (p.getWorld() == Bukkit.getWorld("PrisonBreakout")) {
			if (event.getBlockPlaced().getType() == Material.REDSTONE_WIRE
					&& event.getBlockAgainst().getType() != Material.LAPIS_ORE) { // Make it so redstone only on lapis
				event.setCancelled(true);
			}
			// Fire passes both checks wherever it is placed, and so does redstone wire placed
			// against lapis; for example, dirt placed against stone is cancelled, while dirt
			// placed against a gold block is allowed.
			if (event.getBlockPlaced().getType() != Material.FIRE
					&& event.getBlockPlaced().getType() != Material.REDSTONE_WIRE
					&& event.getBlockAgainst().getType() != Material.LAPIS_ORE
					&& event.getBlockAgainst().getType() != Material.GOLD_BLOCK
					&& event.getBlockAgainst().getType() != Material.DIRT
					&& event.getBlockAgainst().getType() != Material.SOIL) { // Other blocks only against lapis, gold,
																				// dirt or farmland
				event.setCancelled(true);
			}

		}
	}

	@EventHandler
	public void onBBE(BlockBreakEvent event) {
		if (event.getPlayer().getWorld() == Bukkit.getWorld("PrisonBreakout")) {
			// A block can be broken only if it sits on lapis ore or is itself clay or sugar cane;
			// for example, stone resting on lapis can be mined, but stone resting on dirt cannot.
			if (event.getBlock().getLocation().add(0, -1, 0).getBlock().getType() != Material.LAPIS_ORE) {// IF block
																											// below is
																											// not Lapis
																											// Block
				if (event.getBlock().getType() != Material.CLAY) {
					if (event.getBlock().getType() != Material.SUGAR_CANE_BLOCK) {
						event.setCancelled(true);
					}
				}
			}
		}

	}

	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
		// The console cannot run these commands.
		if (!(sender instanceof Player)) {
			sender.sendMessage("Only players can use this command");
			return true;
		}
		// The branch is picked by the label the player typed, not by the command's registered
		// name.
		if (cmdlabel.equalsIgnoreCase("prison")) {
			Player p = (Player) sender;
			// On a fresh config this call seeds the plot position at 0,7,0 and the id counter at
			// 0, then returns; no prison is made until the command is run again.
			if (getConfig().get("Location.x") == null) {
				p.sendMessage("Creating Config for first use...");
				getConfig().set("Location.x", 0);
				getConfig().set("Location.y", 7);
				getConfig().set("Location.z", 0);
				getConfig().set("PrisonSorter", 0);
				p.sendMessage("Ready, Please type command again");
				saveConfig();
			} else {
				if (getConfig().get("PlayerSorter." + p.getName()) == null) {
					int x = getConfig().getInt("Location.x");
					// Each new plot is 100 blocks further along both x and z than the previous
					// one: the first prison gets id 1 at 100,7,100, the second gets id 2 at
					// 200,7,200.
					int newX = x + 100;
					int y = 7;
					int z = getConfig().getInt("Location.z");
					int newZ = z + 100;
					getConfig().set("Location.x", newX);
					getConfig().set("Location.z", newZ);
					// The world is left null because this location only supplies the paste origin
					// vector, which has the same coordinates as tploc.
					Location cLoc = new Location(null, newX, y, newZ);
					int PrisonSorter = getConfig().getInt("PrisonSorter");
					int PrisonId = ++PrisonSorter;
					getConfig().set("PrisonSorter", PrisonId);
					getConfig().set("PlayerSorter." + p.getName(), PrisonId);
					getConfig().set("Prisons." + PrisonId + ".tploc.x", newX);
					getConfig().set("Prisons." + PrisonId + ".tploc.y", y);
					getConfig().set("Prisons." + PrisonId + ".tploc.z", newZ);
					// The two corners sit 50 blocks out in each direction from the plot centre;
					// for id 1 they are 150,57,150 and 50,-43,50.
					getConfig().set("Prisons." + PrisonId + ".pos.1.x", newX + 50);
					getConfig().set("Prisons." + PrisonId + ".pos.1.y", y + 50);
					getConfig().set("Prisons." + PrisonId + ".pos.1.z", newZ + 50);
					getConfig().set("Prisons." + PrisonId + ".pos.2.x", newX - 50);
					getConfig().set("Prisons." + PrisonId + ".pos.2.y", y - 50);
					getConfig().set("Prisons." + PrisonId + ".pos.2.z", newZ - 50);
					saveConfig();
					p.sendMessage("Prison Created");
					// The id and tploc are read back from the config that was just written, so
					// they equal the values set above.
					int prison = getConfig().getInt("PlayerSorter." + p.getName());
					int tpX = getConfig().getInt("Prisons." + prison + ".tploc.x");
					int tpY = getConfig().getInt("Prisons." + prison + ".tploc.y");
					int tpZ = getConfig().getInt("Prisons." + prison + ".tploc.z");
					Location tploc = new Location(Bukkit.getWorld("PrisonBreakout"), tpX, tpY, tpZ);
					// The block coordinates and world name of where the player stood are stored so
					// that a later command can send them back there.
					getConfig().set("Prisons." + prison + ".BeforeLoc.x", p.getLocation().getBlockX());
					getConfig().set("Prisons." + prison + ".BeforeLoc.y", p.getLocation().getBlockY());
					getConfig().set("Prisons." + prison + ".BeforeLoc.z", p.getLocation().getBlockZ());
					getConfig().set("Prisons." + prison + ".BeforeLoc.World", p.getWorld().getName());
					saveConfig();
					// The wool goes under a copy of tploc, so the player stands on it at the
					// stored tploc.
					tploc.clone().add(0, -1, 0).getBlock().setType(Material.WOOL);
					p.teleport(tploc);

					// Paste the schematic a few ticks after the teleport
					Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
						@Override
						public void run() {
							try {
								loadArea(Bukkit.getWorld("PrisonBreakout"),
										new File(plugin.getDataFolder(), "prison.SCHEMATIC"), BukkitUtil.toVector(cLoc));
							} catch (MaxChangedBlocksException | DataException | IOException e) {
								e.printStackTrace();
								p.sendMessage("Error :P");
							}
						}
					}, 10);

				} else {
					// An existing prison toggles: outside the prison world the current spot is
					// saved and the player goes to the plot, and inside it they return to the
					// saved spot.
					if (!p.getWorld().getName().equals("PrisonBreakout")) {
						int prison = getConfig().getInt("PlayerSorter." + p.getName());
						int tpX = getConfig().getInt("Prisons." + prison + ".tploc.x");
						int tpY = getConfig().getInt("Prisons." + prison + ".tploc.y");
						int tpZ = getConfig().getInt("Prisons." + prison + ".tploc.z");
						Location tploc = new Location(Bukkit.getWorld("PrisonBreakout"), tpX, tpY, tpZ);
						getConfig().set("Prisons." + prison + ".BeforeLoc.x", p.getLocation().getBlockX());
						getConfig().set("Prisons." + prison + ".BeforeLoc.y", p.getLocation().getBlockY());
						getConfig().set("Prisons." + prison + ".BeforeLoc.z", p.getLocation().getBlockZ());
						getConfig().set("Prisons." + prison + ".BeforeLoc.World", p.getWorld().getName());
						saveConfig();
						p.teleport(tploc);
					} else {
						int prison = getConfig().getInt("PlayerSorter." + p.getName());
						int beforeX = getConfig().getInt("Prisons." + prison + ".BeforeLoc.x");
						int beforeY = getConfig().getInt("Prisons." + prison + ".BeforeLoc.y");
						int beforeZ = getConfig().getInt("Prisons." + prison + ".BeforeLoc.z");
						// The return world is found by its stored name; BeforeLoc is written on
						// both paths that teleport into the prison world, just before the
						// teleport.
						String locworld = (String) getConfig().get("Prisons." + prison + ".BeforeLoc.World");
						Location btploc = new Location(Bukkit.getWorld(locworld), beforeX, beforeY, beforeZ);
						p.teleport(btploc);

					}
				}
			}
			return true;
		}

		// This pastes at tploc, which has the same coordinates as the origin used at creation, so
		// the schematic lands where it was first placed.
		if (cmdlabel.equalsIgnoreCase("preset")) {
			Player p = (Player) sender;
			// A player with no prison has nothing to reset.
			if (getConfig().get("PlayerSorter." + p.getName()) == null) {
				p.sendMessage("You have no prison yet");
				return true;
			}
			int prison = getConfig().getInt("PlayerSorter." + p.getName());
			int tpX = getConfig().getInt("Prisons." + prison + ".tploc.x");
			int tpY = getConfig().getInt("Prisons." + prison + ".tploc.y");
			int tpZ = getConfig().getInt("Prisons." + prison + ".tploc.z");
			Location tploc = new Location(Bukkit.getWorld("PrisonBreakout"), tpX, tpY, tpZ);
			try {
				p.sendMessage("Prison Reset");
				// Unlike at creation, this paste runs at once rather than after a delay.
				loadArea(Bukkit.getWorld("PrisonBreakout"), new File(getDataFolder(), "prison.SCHEMATIC"),
						BukkitUtil.toVector(tploc));
			} catch (MaxChangedBlocksException | DataException | IOException e) {
				p.sendMessage("Error :P");
			}
			return true;
		}
		// Returning false makes Bukkit show the command's usage message.
		return false;
	}
}
