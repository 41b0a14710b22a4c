// Stand-in for the server API's world types.
package org.bukkit;

public enum WorldType {
	FLAT
}
