// Stand-in for the server API's chat colours: each one is the section sign and its code character.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), GOLD('6'), AQUA('b'), DARK_RED('4'), RED('c'), MAGIC('k'), RESET('r'), ITALIC('o'), YELLOW('e'), GRAY('7'),
	LIGHT_PURPLE('d');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
