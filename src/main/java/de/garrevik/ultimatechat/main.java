/*
 * Plugin entry point: on enable it first fills in the default chat messages, then creates the
 * listener and the command handlers, which look the plugin up by name and read the config while
 * being built.
 */
package de.garrevik.ultimatechat;

import de.garrevik.globalchat.globalchat;
import de.garrevik.mute.mute;

import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	public void onEnable() {
		loadConfig();
		
		//register listener
		new ChatListener(this);
		
		//register commands
		getCommand("mute").setExecutor(new mute());
		// This is a separate instance from the /mute handler, but both share the static mute map.
		getCommand("unmute").setExecutor(new mute());
		getCommand("globalchat").setExecutor(new globalchat());
		getCommand("gc").setExecutor(new globalchat());
		getCommand("UltimateChat").setExecutor(new PluginInfo());
	}
	

	public void loadConfig() {
		// On save, defaults are written only for keys missing from the file, so edited messages
		// survive a restart.
		getConfig().options().copyDefaults(true);
		
		//add defaults
		getConfig().addDefault("messages.NOPERMISSION", "&4You dont have the permission to do that.");
		getConfig().addDefault("messages.YOUAREMUTED", "&4You are muted by <sender>.");
		getConfig().addDefault("messages.YOUAREUNMUTED", "&aYou are unmuted by <sender>.");
		getConfig().addDefault("messages.YOUMUTED", "&4You muted <player>.");
		getConfig().addDefault("messages.YOUUNMUTED", "&4You unmuted <player>.");
		getConfig().addDefault("messages.MUTEUSAGE", "&4Use /mute <player>.");
		getConfig().addDefault("messages.UNMUTEUSAGE", "&4Use /unmute <player>.");
		getConfig().addDefault("messages.MUTED", "&4You are muted.");
		getConfig().addDefault("messages.YOUCANTMUTETHISPLAYER", "&4You cant mute this player.");
		getConfig().addDefault("messages.GCENABLE", "&aYou enabled global chat.");
		getConfig().addDefault("messages.GCDISABLE", "&aYou disabled global chat.");
		getConfig().addDefault("messages.GCDISABLED", "&4Global chat is disabled.");
		getConfig().addDefault("messages.NOCHATPERM", "&4You dont have the permission to use global chat.");
		
		// Writes the merged config, creating the file on first run.
		saveConfig();
	}
	
	
}
