/*
 * Exercises the vanish plugin through the stub Server by joining players with exact permission
 * names, issuing /v commands, and checking both Player.canSee and the text the stubs print to
 * standard output. Each test starts from a fresh server in its own temporary folder, and restart
 * reuses that folder to check that a vanished player stays hidden after stop and reload.
 */
package net.zalvevia.simplevanish;

import static org.bukkit.ChatColor.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimpleVanishTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	Player alice;
	Player bob;
	
	@Before
	public void start() throws Exception {
		// Captures everything the stub Player prints; autoflush keeps the buffer current after
		// each println.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(folder.getRoot());
		alice = server.join("Alice", "simplevanish.vanish");
		bob = server.join("Bob", "simplevanish.list");
	}
	
	/**
	 * Searches all output since start, not just the last command, so an assertFalse means the text
	 * never appeared at any point in the test.
	 */
	boolean said(String text) throws Exception {
		return out.toString("UTF-8").contains(text);
	}
	
	@Test
	public void vanish() throws Exception {
		Player seer = server.join("Seer", "simplevanish.see");
		server.command(alice, "v");
		server.command(bob, "v");
		assertFalse(bob.canSee(alice));
		assertTrue(seer.canSee(alice));
		assertTrue(said("[Alice] " + GOLD + "[SimpleVanish] " + DARK_RED + "You are now invisible!"));
		assertTrue(said("Alice is listed as " + DARK_RED));
		assertTrue(said("[Bob] " + GOLD + "[SimpleVanish] " + RED + "You do not"));
	}
	
	@Test
	public void comeBack() throws Exception {
		Player longName = server.join("FifteenLetters1", "simplevanish.vanish");
		server.command(alice, "v");
		server.command(longName, "v");
		server.command(alice, "v");
		// Only Bob holds simplevanish.list here, so this is the one listing expected to be
		// printed.
		server.command(bob, "v", "list");
		assertTrue(bob.canSee(alice));
		assertFalse(bob.canSee(longName));
		assertTrue(said("Alice is listed as " + WHITE));
		assertTrue(said("You are no longer invisible."));
		// The newline after the name means no other name follows it, so Alice, who came back, is
		// no longer listed.
		assertTrue(said("Vanished players: FifteenLetters1\n"));
		server.command(longName, "v");
		assertTrue(bob.canSee(longName));
		assertFalse(said("FifteenLetters1 is listed"));
	}
	
	@Test
	public void list() throws Exception {
		server.command(bob, "v", "list");
		assertTrue(said("All players are visible!"));
		server.command(alice, "v");
		server.command(alice, "v", "list");
		// Alice lacks simplevanish.list, so her list command must give no vanished-players reply.
		assertFalse(said("[Alice] " + GOLD + "[SimpleVanish] " + DARK_RED + "Vanished"));
		server.command(server.join("Carol", "simplevanish.vanish"), "v");
		server.command(server.join("Dave", "simplevanish.vanish"), "v");
		// Quitting removes Carol from the online players, so the listing below expects only Alice
		// and Dave.
		server.quit("Carol");
		server.command(bob, "v", "list");
		assertTrue(said("Vanished players: Alice, Dave\n"));
	}
	
	@Test
	public void join() throws Exception {
		server.command(alice, "v");
		Player admin = server.join("Admin", "simplevanish.*");
		Player dave = server.join("Dave");
		assertTrue(admin.canSee(alice));
		assertFalse(dave.canSee(alice));
	}
	
	@Test
	public void restart() throws Exception {
		server.command(alice, "v");
		server.stop();
		server = new Server(folder.getRoot());
		// Bob joins before Alice here, so the check depends on hiding applied when Alice herself
		// joins.
		bob = server.join("Bob");
		alice = server.join("Alice", "simplevanish.vanish");
		assertFalse(bob.canSee(alice));
		server.command(alice, "v");
		assertTrue(bob.canSee(alice));
	}
}
