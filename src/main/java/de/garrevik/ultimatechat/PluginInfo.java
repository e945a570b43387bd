/*
 * Answers the /UltimateChat command with a fixed colour-coded info line; any other command name is
 * ignored but still reported as handled.
 */
package de.garrevik.ultimatechat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PluginInfo implements CommandExecutor  {
	
	main plugin = (main) Bukkit.getPluginManager().getPlugin("UltimateChat");

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("UltimateChat")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
					"&b&lUltimateChat &bv0.4 &4(beta) &6by &b&lplugindev&6."));
			return true;
		}
		// Returning true keeps Bukkit from printing the command's usage text.
		return true;
		
	}
}
