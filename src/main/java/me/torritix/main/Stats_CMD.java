/*
 * Shows a stats card in chat for the sender, or for the name given as the only argument, reading
 * points, kills, deaths and first-join from main.cfg. With no argument only a player sender gets a
 * card. With one argument the name must already have a first-join entry, which main's onJoin
 * writes on a player's first visit. The kill/death ratio is kills divided by deaths as a double,
 * shown as 0 when deaths is 0 so no division by zero happens. Each displayed card ends with a
 * sound played at the viewer's location.
 */
package me.torritix.main;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Stats_CMD implements CommandExecutor {
	
	public Stats_CMD(main pl) { }

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// null for the console; the player-only branches check the sender first
		Player p = sender instanceof Player ? (Player) sender : null;
		if(cmd.getName().equalsIgnoreCase("stats")) {
			// Two or more arguments get the usage line.
			if(!(args.length == 1)) {
				if(!(args.length == 0)) {
					sender.sendMessage("§c/stats <Spieler>");
					return true;
				} else {				
					if(!(sender instanceof Player)) {
						// The console with no argument falls through to return false, so the
						// server also prints the command's usage text.
						sender.sendMessage("§4Du bist kein Spieler");
						
					} else {
						
						p.sendMessage("§6========§8[§e" + p.getName() + "§8]§6========");
						p.sendMessage("");
						p.sendMessage("§3Punkte: §a" + main.cfg.getInt(p.getName() + ".points"));
						p.sendMessage("");
						p.sendMessage("§3Kills: §a"+main.cfg.getInt(p.getName()+".kills"));
						p.sendMessage(""); 
						p.sendMessage("§3Deaths: §a"+ main.cfg.getInt(p.getName()+".deaths"));
						p.sendMessage("");
						if(!(main.cfg.getInt(p.getName()+".deaths") == 0)) {
							double a = main.cfg.getInt(p.getName()+".kills");
							double b = main.cfg.getInt(p.getName()+".deaths");
							// Example: 7 kills and 2 deaths give 3.5; the value is not rounded, so
							// 1 kill and 3 deaths prints 0.3333333333333333.
							double i = a/b;
							p.sendMessage("§3K/Dr: §a" + i);
							p.sendMessage("");
							p.sendMessage("");
						} else {
							p.sendMessage("§3K/Dr: §a" + "0");
							p.sendMessage("");
							p.sendMessage("");
						}
						p.sendMessage("§3Spielt seit: §a" + main.cfg.getString(p.getName() + "." + "first-join"));
						// A volume above 1 widens the distance at which the sound is heard; pitch
						// 1 is the normal pitch.
						p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1000, 1);
						return true;
						
					}
				}
				
			} else {
				if(sender instanceof Player) {
					
					String target = args[0];
					// first-join is the marker of a known name, and the lookup is case-sensitive.
					if(main.cfg.contains(target + ".first-join")) {
					p.sendMessage("§7> §e"+ target);
					p.sendMessage("§6========§8[§e" + target + "§8]§6========");
					p.sendMessage("");
					p.sendMessage("§3Punkte: §a" + main.cfg.getInt(target + ".points"));
					p.sendMessage("");
					p.sendMessage("§3Kills: §a"+main.cfg.getInt(target+".kills"));
					p.sendMessage(""); 
					p.sendMessage("§3Deaths: §a"+ main.cfg.getInt(target+".deaths"));
					p.sendMessage("");
					if(!(main.cfg.getInt(target+".deaths") == 0)) {
						double a = main.cfg.getInt(target+".kills");
						double b = main.cfg.getInt(target+".deaths");
						double i = a/b;
						p.sendMessage("§3K/Dr: §a" + i);
						p.sendMessage("");
						p.sendMessage("");
					} else {
						p.sendMessage("§3K/Dr: §a" + "0");
						p.sendMessage("");
						p.sendMessage("");
					}
					p.sendMessage("§3Spielt seit: §a" + main.cfg.getString(target + "." + "first-join"));
					p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1000, 1);
					return true;
					
					
					} else {
						p.sendMessage("§8[§cStats§8] §cDie Datenbank konnte den angegebenen Spieler nicht finden!");
						return true;
					}
				} else {
					// The console with a name also falls through to return false.
					sender.sendMessage("§8[§cStats§8]Du bist kein Spieler");
					
				}
						
					
				}
			}
		
		return false;
	}
	
}
