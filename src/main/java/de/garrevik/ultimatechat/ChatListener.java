/*
 * Filters every player chat message in a fixed order: players lacking the chat permission are
 * blocked, then non-exempt players while the global switch is off, then muted players. Players
 * with the colour permission have their message cancelled and rebroadcast with & codes translated,
 * and everyone else chats normally.
 */
package de.garrevik.ultimatechat;

import de.garrevik.globalchat.globalchat;
import de.garrevik.mute.mute;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {
	
	main plugin = (main) Bukkit.getPluginManager().getPlugin("UltimateChat");
	
	/**
	 * Registers itself, so callers only construct it; the field initialisers, including the plugin
	 * lookup and the config reads, run before this body.
	 */
	public ChatListener(main plugin) {
	    plugin.getServer().getPluginManager().registerEvents(this , plugin);
	}
	
	String nopermission = plugin.getConfig().getString("messages.NOPERMISSION");
	String youmuted = plugin.getConfig().getString("messages.YOUMUTED");
	String youunmuted = plugin.getConfig().getString("messages.YOUUNMUTED");
	String youaremuted = plugin.getConfig().getString("messages.YOUAREMUTED");
	String youareunmuted = plugin.getConfig().getString("messages.YOUAREUNMUTED");
	
	@EventHandler
	public void Chat(AsyncPlayerChatEvent e){
		Player player = e.getPlayer();
		String playername = player.getName();
		//check perms
		if(player.hasPermission("UltimateChat.globalchat")) {
			//globalchat adminmode
			if(!globalchat.gc) {
				if(!player.hasPermission("UltimateChat.togglegc.exempt")) {
					e.setCancelled(true);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.GCDISABLED")));
					return;
				}
			}
			//mute
			if (mute.mute.getOrDefault(playername, false)){
				e.setCancelled(true);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.MUTED")));
				return;
			}
			//color
			if(player.hasPermission("UltimateChat.color")){
				e.setCancelled(true);
				// The rebroadcast builds its own "<name> message" line instead of using the
				// event's format.
				Bukkit.broadcastMessage(
						ChatColor.translateAlternateColorCodes('&', "<" + playername + "> " + e.getMessage()));
			}
		}
		else {
			e.setCancelled(true);
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.NOCHATPERM")));
		}
	}
}
