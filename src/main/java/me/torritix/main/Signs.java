/*
 * Turns a newly written sign whose first line is [stats] into a card showing the named player's
 * points, kills and deaths, read from main.cfg. The values are copied onto the sign when it is
 * written; only ps.admin holders trigger this.
 */
package me.torritix.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class Signs implements Listener {
	
	
	public Signs(main pl) {
		// Registration happens here, so creating one instance is all the wiring needed.
		pl.getServer().getPluginManager().registerEvents(this, pl);
	}
	

@EventHandler 
public void onSignPlace(SignChangeEvent e) {
	Player p = e.getPlayer();
	// Without ps.admin nothing happens and the sign keeps the text as typed.
	if(e.getLine(0).equalsIgnoreCase("[stats]")) {
		if(p.hasPermission("ps.admin")) {
			if(!e.getLine(1).isEmpty()) {
				String line1 = e.getLine(1);
				
				e.setLine(0, "§a" + line1);
				e.setLine(1, "§3Punkte: " + "§a" + main.cfg.getInt(line1+".points"));
				e.setLine(2, "§3Kills: " + "§a" + main.cfg.getInt(line1+".kills"));
				e.setLine(3, "§3Deaths: "+ "§a" + main.cfg.getInt(line1+".deaths"));
				p.sendMessage("§8[§cStats§8] §3Du hast das Schild für den Spieler §a " + line1 + " §3erfolgreich gesetzt!");
				
				
			} else {
				p.sendMessage("§8[§cStats§8] §4Du musst auch einen Spielernamen eingeben §7§oTipp: Achte auf Groß/Klein Schreibung");
				// An empty name line destroys the sign and drops it rather than leaving a blank
				// card.
				e.getBlock().breakNaturally();
				
			}
			
		}
		
		
	}
	
}




}
