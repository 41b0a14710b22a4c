// Stand-in for the server API's scheduler: tasks wait on the stand-in's tick clock.
package org.bukkit.scheduler;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<Entry<Long, Runnable>> tasks = new ArrayList<Entry<Long, Runnable>>();
	private long now;
	private int lastId;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new SimpleEntry<Long, Runnable>(now + delay, task));
		return ++lastId;
	}

	/** Advances the clock tick by tick, running the tasks that fall due. */
	public void tick(long ticks) {
		for (long end = now + ticks; now < end;) {
			now++;
			List<Entry<Long, Runnable>> due = new ArrayList<Entry<Long, Runnable>>();
			for (Entry<Long, Runnable> task : tasks) {
				if (task.getKey() <= now) {
					due.add(task);
				}
			}
			tasks.removeAll(due);
			for (Entry<Long, Runnable> task : due) {
				task.getValue().run();
			}
		}
	}
}
