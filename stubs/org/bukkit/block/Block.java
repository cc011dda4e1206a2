// Stand-in for the Bukkit API's Block: it only remembers that it was broken.
package org.bukkit.block;

public class Block {

	public boolean broken;

	public boolean breakNaturally() {
		broken = true;
		return true;
	}
}
