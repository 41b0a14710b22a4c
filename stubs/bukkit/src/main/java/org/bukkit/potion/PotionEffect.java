// Stand-in for the server API's potion effect; nothing in the stand-in gives one.
package org.bukkit.potion;

public class PotionEffect {
}
