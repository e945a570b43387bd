/*
 * Toggles a server-wide switch that the chat listener reads to block chat for players without the
 * exempt permission; each permitted call flips it and reports the new state using the config
 * messages.
 */
package de.garrevik.globalchat;

import de.garrevik.ultimatechat.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class globalchat implements CommandExecutor {
	
	main plugin = (main) Bukkit.getPluginManager().getPlugin("UltimateChat");
	
	/**
	 * Shared by both registered instances and read on every chat event; starts true when the class
	 * loads, and nothing here writes it to the config.
	 */
	public static Boolean gc = true;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("globalchat") || cmd.getName().equalsIgnoreCase("gc")) {
			if(sender.hasPermission("UltimateChat.togglegc")) {
				if(gc) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.GCDISABLE")));
					gc = false;
				}
				else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.GCENABLE")));
					gc = true;
				}
			}
			else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NOPERMISSION")));
			}
		}
		return true;
	}

}
