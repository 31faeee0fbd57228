/*
 * Runs each of the two plugin builds, 001 and 002, against the stub server and checks the player
 * state string that the last console command returns. Each test writes its config.yml before the
 * first run call, so the plugin reads it in onEnable. The server is then reused for every later
 * run call in the same test. The tests cover the default keys written back to the config,
 * rejoining, kill on quit, the bypass permission and delayed data deletion, which only the 001
 * build is tested for.
 */
package com.lorlevo.NanoQuit;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

@RunWith(Parameterized.class)
public class JobsTest {
	/**
	 * Gives one item, fills all four armor slots and moves away from spawn before quitting, so a
	 * test can tell which of these the quit handling cleared or kept.
	 */
	static final String LEAVE = "join a;give a D;wear a boots B;wear a leggings L;wear a chestplate C;wear a helmet H;move a 1 2 3;quit a";
	static final String BARE = " items [] armor [null, null, null, null]";
	@Parameterized.Parameters
	public static String[] parts() {
		return new String[] { "001_NanoQuit", "002_NanoQuit" };
	}
	@Parameterized.Parameter
	public String part;
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	Server server;
	File configFile;
	/**
	 * Only the first call in a test writes the config and starts the server, so the config
	 * argument of any later call is ignored; the result is the state string from the last command.
	 */
	String run(String config, String lines) throws Exception {
		if (server == null) {
			configFile = new File(dir.newFolder("plugins", "NanoQuit"), "config.yml");
			Files.write(configFile.toPath(), config.getBytes());
			server = Server.start(new File("../" + part + "/target/classes"), dir.getRoot());
		}
		String state = null;
		for (String line : lines.split(";")) {
			state = server.command(line.split(" "));
		}
		return state;
	}
	@Test
	public void enable() throws Exception {
		assertTrue(run("Quit:\n  kill_on_quit: false\n", LEAVE).contains("deaths 0"));
		String config = new String(Files.readAllBytes(configFile.toPath()));
		assertTrue(config.contains("kill_on_quit: false") && config.contains("spawn_teleport: true"));
		// The delete_data default is expected in the saved config for 001 only.
		assertEquals(part.startsWith("001"), config.contains("delete_data: true"));
	}
	@Test
	public void join() throws Exception {
		assertEquals("a 0.0,64.0,0.0 health 20.0 deaths 0" + BARE, run("Quit: {clear_inventory: false, kill_on_quit: false}", LEAVE + ";join a"));
	}
	@Test
	public void quit() throws Exception {
		// An empty config leaves the plugin's defaults in force, and with them quitting counts one
		// death and empties items and armor while the 1,2,3 position stays.
		assertEquals("a 1.0,2.0,3.0 health 20.0 deaths 1" + BARE, run("", LEAVE));
	}
	@Test
	public void bypass() throws Exception {
		// The stub hands back the same Player object on rejoin only while its playerdata file
		// exists, so matching the pre-quit state means nothing was reset.
		assertEquals("a 1.0,2.0,3.0 health 20.0 deaths 0 items [D] armor [B, L, C, H]", run("", "join a;perm a nanoquit.bypass;" + LEAVE + ";join a"));
	}
	@Test
	public void deleteData() throws Exception {
		Assume.assumeTrue(part.startsWith("001"));
		// After 59 ticks the playerdata file must still exist, or listFiles()[0] would fail.
		run("", "join a;perm a nanoquit.bypass;quit a;tick 59");
		File dat = new File(dir.getRoot(), "world/playerdata").listFiles()[0];
		File yml = new File(dir.newFolder("plugins", "Essentials", "userdata"), dat.getName().replace("dat", "yml"));
		yml.createNewFile();
		// The one further tick reaches tick 60, and both the .dat file and the Essentials .yml
		// created after quitting must now be gone.
		run("", "tick 1");
		assertFalse(dat.exists() || yml.exists());
	}
}
