// Stand-in for the Bukkit API's Sound, with the one sound the plug-in plays.
package org.bukkit;

public enum Sound {
	CHICKEN_EGG_POP
}
