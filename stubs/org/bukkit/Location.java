// Stand-in for the Bukkit API's Location: the stand-in server has no world, so it holds nothing.
package org.bukkit;

public class Location {
}
