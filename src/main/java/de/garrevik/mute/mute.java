/*
 * Handles /mute and /unmute by writing player-name flags into a shared map that the chat listener
 * checks before letting a message through. Both commands need the same permission; mute needs the
 * target online and not exempt, while unmute also accepts the name of an offline player. Message
 * templates are read from the config once, when an instance is built, so the config must already
 * hold its defaults by then.
 */
package de.garrevik.mute;

import de.garrevik.ultimatechat.main;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class mute implements CommandExecutor {
	
	main plugin = (main) Bukkit.getPluginManager().getPlugin("UltimateChat");
	
	String nopermission = plugin.getConfig().getString("messages.NOPERMISSION");
	String youunmuted = plugin.getConfig().getString("messages.YOUUNMUTED");
	String youareunmuted = plugin.getConfig().getString("messages.YOUAREUNMUTED");
	String youmuted = plugin.getConfig().getString("messages.YOUMUTED");
	String youaremuted = plugin.getConfig().getString("messages.YOUAREMUTED");
	String muteusage = plugin.getConfig().getString("messages.MUTEUSAGE");
	String unmuteusage = plugin.getConfig().getString("messages.UNMUTEUSAGE");
	String muted = plugin.getConfig().getString("messages.MUTED");
	String youcantmutethisplayer = plugin.getConfig().getString("messages.YOUCANTMUTETHISPLAYER");
	
	/**
	 * Keyed by exact player name, with true meaning muted; unmute stores false instead of removing
	 * the entry, and the listener treats a missing name as not muted.
	 */
	public static ConcurrentHashMap<String, Boolean> mute = new ConcurrentHashMap<String, Boolean>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//mute
		if(cmd.getName().equalsIgnoreCase("mute")) {
			if(sender.hasPermission("ultimatechat.mute")) {
				// A wrong argument count and an unknown player both get the usage message.
				if(args.length == 1 && Bukkit.getServer().getPlayer(args[0]) != null) {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					String targetname = target.getName();
					String sendername = sender.getName();
					if(!target.hasPermission("UltimateChat.mute.exempt")) {
						// The placeholder gets the name as typed, while the map key below comes
						// from getName, which is the name the listener looks up.
						String youmutedmessage = youmuted.replace("<player>", args[0]);
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', youmutedmessage));
						String youaremutedmessage = youaremuted.replace("<sender>", sendername);
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', youaremutedmessage));
						mute.put(targetname, true);
						return true;
					}
					else {
						// A refused mute falls through to the method's final return true.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', youcantmutethisplayer));
					}
				}
				else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', muteusage));
					return true;
				}
			}
			else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', nopermission));
				return true;
			}
		}
		
		//unmute
		if(cmd.getName().equalsIgnoreCase("unmute")) {
			if(sender.hasPermission("ultimatechat.mute")) {
				if(args.length == 1) {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					// A player who has gone offline is unmuted by the name as typed, ignoring case.
					String targetname = target != null ? target.getName() : mute.keySet().stream().filter(args[0]::equalsIgnoreCase).findFirst().orElse(args[0]);
					String sendername = sender.getName();
					String youunmutedmessage = youunmuted.replace("<player>", args[0]);
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', youunmutedmessage));
					String youareunmutedmessage = youareunmuted.replace("<sender>", sendername);
					if(target != null) {
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', youareunmutedmessage));
					}
					// Storing false keeps the name in the map, which is what the offline lookup
					// above searches.
					mute.put(targetname, false);
					return true;
				}
				else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', unmuteusage));
					return true;
				}
			}
			else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', nopermission));
				return true;
			}
		}
		return true;
	}

}
