/*
 * Adds or subtracts a whole-number amount on a named player's points entry in the shared YAML data
 * (main.cfg), then writes that data back to main.punkte. Only senders with ps.admin or operator
 * status may use it, and they must give exactly three arguments: add or remove, the amount, then
 * the name. Each handled path returns true, so the server's own usage text never appears; false
 * comes back only when the command name is not points.
 */
package me.torritix.main;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Ps_CMD implements CommandExecutor {
	
	public Ps_CMD(main pl) {
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("points")) {
			
			if(sender.hasPermission("ps.admin") || sender.isOp()) {
				
			
			if(args.length == 3) {
				
				if(args[0].equalsIgnoreCase("add")) {
					String points = args[1];
					int i;
					try {
						// A non-integer amount such as "5x" goes to the catch, which shows usage
						// and returns before any data changes; negative numbers parse, so add -5
						// subtracts 5.
						i = Integer.parseInt(points);
					} catch (NumberFormatException e) {
						sender.sendMessage("§8[§cStats§8] §c/ps add/remove <Anzahl> <Spieler>");
						return true;
					}
					String player = args[2];
					if(player != null) {
						
						// Any name is accepted as typed and case-sensitive as a key; a missing key
						// reads as 0, so adding 20 to an unknown name stores 20.
						main.cfg.set(player+ ".points", main.cfg.getInt(player+ ".points")+i);
						try {
							// Save writes the whole configuration, including changes made
							// elsewhere since the last save.
							main.cfg.save(main.punkte);
							sender.sendMessage("§8[§cStats§8] §eDu hast dem Spieler §a" + player + " §6"+i+ " §ePunkte hinzugefügt");
						} catch (IOException e) {
							sender.sendMessage("§8[§cStats§8] §cEs ist ein Fehler aufgetreten");
							e.printStackTrace();
						}
					} else {
						sender.sendMessage("§cDer Spieler ist zurzeit nicht Online");
						return true;
					}
					
					return true;
				} else if(args[0].equalsIgnoreCase("remove")) {
					String points = args[1];
					int i;
					try {
						i = Integer.parseInt(points);
					} catch (NumberFormatException e) {
						sender.sendMessage("§8[§cStats§8] §c/ps add/remove <Anzahl> <Spieler>");
						return true;
					}
					String player = args[2];
						if(player != null) {
							// Nothing stops the value going below zero: removing 30 from 10 stores
							// -20.
							main.cfg.set(player + ".points", main.cfg.getInt(player + ".points")-i);
							try {
								main.cfg.save(main.punkte);
								sender.sendMessage("§8[§cStats§8] §cDu hast dem Spieler §a "+  player + " §9 " + i + " §cPunkte abgezogen");
							} catch (IOException e) {
								sender.sendMessage("§cEin Fehler ist augetreten");
								e.printStackTrace();
							}
						} else {
							sender.sendMessage("§8[§cStats§8] §cDer Spieler ist zurzeit nicht Online");
							return true;
						}				
					return true;
				} else {
					sender.sendMessage("§8[§cStats§8] §c/ps add/remove <Anzahl> <Spieler>");
					return true;
				}
				
			} else {
				sender.sendMessage("§8[§cStats§8] §c/ps add/remove <Anzahl> <Spieler>");
				return true;
				
			}
			
		} else {
			sender.sendMessage("§8[§cStats§8] §cDu hast keine Berechtigung dafür");
			return true;
			
		}
			
		}
		
		return false;
	}
	
	
}
