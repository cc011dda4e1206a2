/*
 * Plugin entry class that owns the shared state: points.yml under plugins/PointSystem is loaded
 * once into the static cfg when the class loads, and the other classes read and write that same
 * object and save it to punkte. onEnable registers this class's listeners, the sign listener and
 * both command executors. A death by another player moves 3% of the victim's points to the killer
 * and counts a kill and a death. A join with no first-join entry gives the player 100 points and
 * the current date.
 */
package me.torritix.main;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {
	
	public static File punkte = new File("plugins/PointSystem", "points.yml");
	/**
	 * Loading runs in static initialization; a missing file yields an empty configuration, so
	 * every getInt returns 0 until keys are set.
	 */
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(punkte);
	/**
	 * Two-digit day and month and four-digit year, separated by dots.
	 */
	public static SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
	/**
	 * Formatted again at each first join, so first-join holds the day of that join.
	 */
	public static String zeit = date.format(new Date());
	
	
	@Override
	public void onEnable() {
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage("§6=====§8[ §aStats §8]§6=====");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§3Version: §c1.0");
		Bukkit.getConsoleSender().sendMessage("§3Author: §cMaxMuster");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§6Loaded");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§6=====§8[ §aStats §8]§6=====");
		
		new Signs(this);
		getCommand("stats").setExecutor(new Stats_CMD(this));
		// Both command names must be declared in plugin.yml, or getCommand returns null and this
		// call throws.
		getCommand("ps").setExecutor(new Ps_CMD(this));
		
		
		// Works on the plugin's config.yml, which is separate from points.yml.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
	}
	@Override 
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§6=====§8[ §aStats §8]§6=====");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§3Version: §c1.0");
		Bukkit.getConsoleSender().sendMessage("§3Author: §cMaxMuster");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§4UN§6Loaded");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§6=====§8[ §aStats §8]§6=====");
		
		
	}
	
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		Player v = e.getEntity();
		Player k = v.getKiller();
		// The cast truncates: 250 points gives 7.5, stored as 7; under 34 points the transfer is
		// 0, and a negative balance gives a negative transfer.
		int pointslose = (int) (cfg.getInt(v.getName()+".points")*0.03);
		// Deaths with no player killer, such as falls, change nothing, because getKiller returns
		// null and fails this check.
		if(k instanceof Player) {
			if(v instanceof Player) {
				cfg.set(k.getName()+".kills", cfg.getInt(k.getName()+".kills") +1);
				cfg.set(k.getName()+".points", cfg.getInt(k.getName()+".points") + pointslose);
				cfg.set(v.getName()+".deaths", cfg.getInt(v.getName()+".deaths") + 1);
				cfg.set(v.getName()+".points", cfg.getInt(v.getName()+ ".points")-pointslose);
				v.sendMessage("§8[§3Stats§8] §3Du hast §4 "+pointslose +" verloren §3weil dich §a " + k.getName() +"  §3getötet hat     §cEr hatte noch:   §a" + k.getHealth());
				k.sendMessage("§8[§3Stats§8] §3Du hast §a"+pointslose+" erhalten §3weil du  §a " + v.getName() + "  §3getötet hast");
				try {
					cfg.save(punkte);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		
		
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if(!cfg.contains(p.getName()+".first-join")) {
			zeit = date.format(new Date());
			// Returning players skip this block, so their balance is never reset to 100.
			cfg.set(p.getName()+".points", 100);
			cfg.set(p.getName()+".first-join", zeit);
			try {
				cfg.save(punkte);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
}
