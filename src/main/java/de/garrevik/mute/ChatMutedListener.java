/*
 * Blocks chat from muted players and sends them a notice whose text is read from the plugin config
 * once, when the listener is built.
 */
package de.garrevik.mute;

import de.garrevik.ultimatechat.main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

    public class ChatMutedListener implements Listener {
    	
    	/**
    	 * Field initializers run in order before the constructor body, so this lookup is set
    	 * before the message strings read its config.
    	 */
    	main plugin = ((main)Bukkit.getPluginManager().getPlugin("UltimateChat"));
    	
    	public ChatMutedListener(main plugin) {
    		plugin.getServer().getPluginManager().registerEvents(this, plugin);
    	}
   
    	String nopermission = plugin.getConfig().getString("messages.NOPERMISSION");
    	String youmuted = plugin.getConfig().getString("messages.YOUMUTED");
    	String youunmuted = plugin.getConfig().getString("messages.YOUUNMUTED");
    	String youaremuted = plugin.getConfig().getString("messages.YOUAREMUTED");
    	String youareunmuted = plugin.getConfig().getString("messages.YOUAREUNMUTED");


	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		String PlayerName = e.getPlayer().getName();
		Player p = e.getPlayer();

		
		if (mute.mute.get(PlayerName)) {
			// Cancelling keeps the message from other players; only the sender gets the notice.
			e.setCancelled(true);
			
			p.sendMessage(youaremuted);
		}
		
		
		}
	}
