package de.garrevik.ultimatechat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.garrevik.globalchat.globalchat;
import de.garrevik.mute.mute;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Loads the plugin from its plugin.yml into the stand-in server, as a server does.
 */
class UltimateChatTest {
	
	static final String NOPERMISSION = "§4You dont have the permission to do that.";
	
	/**
	 * A fresh folder for each test, so every run writes config.yml anew under
	 * plugins/UltimateChat.
	 */
	@TempDir
	File folder;
	StandInServer server;
	StandInPlayer alex;
	StandInPlayer steve;
	
	@BeforeEach
	void start() throws Exception {
		mute.mute.clear();
		globalchat.gc = true;
		server = new StandInServer(folder, getClass().getClassLoader());
		// The mixed casing of these names works because StandInPlayer matches permissions ignoring
		// case.
		alex = server.join("Alex", "ultimatechat.mute", "UltimateChat.togglegc", "UltimateChat.color");
		steve = server.join("Steve");
	}
	
	@Test
	void enablingWritesDefaultsAndKeepsEdits() throws Exception {
		Path config = folder.toPath().resolve("plugins/UltimateChat/config.yml");
		String written = Files.readString(config);
		assertTrue(written.startsWith("messages:\n  NOPERMISSION: '&4You dont have the permission to do that.'\n"));
		assertEquals(14, written.lines().count());
		Files.writeString(config, written.replace("&4Use /mute <player>.", "&6Name someone."));
		// Re-enables the plugin over the edited file; saving only adds missing defaults, so the
		// edit survives.
		start();
		server.type(alex, "/mute");
		assertEquals(List.of("§6Name someone."), alex.messages);
		assertTrue(Files.readString(config).contains("MUTEUSAGE: '&6Name someone.'"));
	}
	
	@Test
	void muteByNamePrefix() {
		// Ste is a prefix of Steve, so Steve gets muted, though the reply echoes Ste as typed.
		server.type(alex, "/mute Ste");
		server.type(steve, "still there?");
		assertEquals(List.of("§4You muted Ste."), alex.messages);
		assertEquals(List.of("§4You are muted by Alex.", "§4You are muted."), steve.messages);
	}
	
	@Test
	void muteRefusals() {
		StandInPlayer bob = server.join("Bob", "UltimateChat.mute.exempt");
		server.type(alex, "/mute");
		server.type(alex, "/mute Bob");
		// Zed is offline and gets the usage text, just as an empty argument does.
		server.type(alex, "/mute Zed");
		server.type(steve, "/mute Alex");
		server.type(bob, "hi");
		server.type(alex, "yo");
		assertEquals(List.of("§4Use /mute <player>.", "§4You cant mute this player.", "§4Use /mute <player>.", "<Bob> hi", "<Alex> yo"), alex.messages);
		assertEquals(List.of(NOPERMISSION, "<Bob> hi", "<Alex> yo"), steve.messages);
	}
	
	@Test
	void unmute() {
		server.type(alex, "/mute Steve");
		server.type(alex, "/unmute steve");
		server.type(alex, "/unmute");
		mute.mute.put("Zed", true);
		// For an offline name, /unmute still clears the stored entry, even when the name is typed
		// in lower case.
		server.type(alex, "/unmute zed");
		assertEquals(false, mute.mute.get("Zed"));
		server.type(steve, "/unmute Steve");
		server.type(steve, "back");
		assertEquals(List.of("§4You muted Steve.", "§4You unmuted steve.", "§4Use /unmute <player>.", "§4You unmuted zed.", "<Steve> back"), alex.messages);
		assertEquals(List.of("§4You are muted by Alex.", "§aYou are unmuted by Alex.", NOPERMISSION, "<Steve> back"), steve.messages);
	}
	
	@Test
	void globalChatSwitch() {
		StandInPlayer bob = server.join("Bob", "UltimateChat.togglegc.exempt");
		server.type(alex, "/gc");
		server.type(steve, "quiet?");
		// Bob's exempt permission lets his chat through while global chat is off.
		server.type(bob, "still here");
		server.type(steve, "/globalchat");
		server.type(alex, "/globalchat");
		server.type(steve, "back");
		assertEquals(List.of("§aYou disabled global chat.", "<Bob> still here", "§aYou enabled global chat.", "<Steve> back"), alex.messages);
		assertEquals(List.of("§4Global chat is disabled.", "<Bob> still here", NOPERMISSION, "<Steve> back"), steve.messages);
	}
	
	@Test
	void banner() {
		server.type(steve, "/UltimateChat");
		assertEquals(List.of("§b§lUltimateChat §bv0.4 §4(beta) §6by §b§lplugindev§6."), steve.messages);
	}
	
	@Test
	void chatPermissionAndColour() {
		// Steve lacks UltimateChat.color, so his & code stays literal, unlike Alex's.
		server.type(steve, "&cHi");
		server.type(alex, "&cHi");
		// Removing this default permission refuses his chat with its own message.
		steve.permissions.remove("UltimateChat.globalchat");
		server.type(steve, "hello");
		assertEquals(List.of("<Steve> &cHi", "<Alex> §cHi"), alex.messages);
		assertEquals(List.of("<Steve> &cHi", "<Alex> §cHi", "§4You dont have the permission to use global chat."), steve.messages);
	}
}
