// Stand-in for the server API's handler priorities; handlers run in this order.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Bukkit also has LOWEST, HIGH, HIGHEST and MONITOR.
	 */
	LOW, NORMAL
}
