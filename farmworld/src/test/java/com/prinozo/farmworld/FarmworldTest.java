/*
 * Tests the plug-in end to end on a simulated server. The start method loads the plug-in once into
 * a fresh folder and routes all standard output into one buffer. Each test feeds console lines and
 * reads back what was sent. Worlds and players persist across tests, so each test joins players
 * under its own names, and the test that deletes the world rebuilds it.
 */
package com.prinozo.farmworld;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.Main;
import org.junit.BeforeClass;
import org.junit.Test;

/** target/ is the server folder. */
public class FarmworldTest {

    static final String PREFIX = "§7[§aFarmworld§7] ";
    static final File FARM = new File("farmworld");
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    static Farmworld plugin;

    @BeforeClass
    public static void start() throws Exception {
        // A fresh plug-in folder and world make enable write the config and generate the world
        // anew.
        FileUtils.deleteDirectory(new File("plugins"));
        FileUtils.deleteDirectory(FARM);
        System.setOut(new PrintStream(out, true, "UTF-8"));
        plugin = (Farmworld) Main.load(FarmworldTest.class.getClassLoader());
    }

    static String console(String... lines) throws Exception {
        // Clearing first limits the result to these lines, and each Main.console call returns only
        // after its line has run.
        out.reset();
        for (String line : lines) {
            Main.console(line);
        }
        return printed();
    }

    /**
     * Does not clear the buffer, so output from delayed tasks that ran after the last console call
     * shows up too.
     */
    static String printed() throws Exception { return out.toString("UTF-8"); }

    static World worldOf(String player) { return Main.players.get(player).getLocation().getWorld(); }

    @Test
    public void enableWritesConfigMakesWorldAndRegistersCommands() {
        assertTrue(new File("plugins/Farmworld/config.yml").exists() && new File(FARM, "level.dat").exists());
        assertNotNull(Bukkit.getWorld("farmworld"));
        assertTrue(plugin.getCommand("farmworld").getExecutor() instanceof FarmworldCommand);
        assertTrue(plugin.getCommand("reset").getExecutor() instanceof ResetCommand);
    }

    @Test
    public void farmworldTeleportsPlayerTwoBlocksAboveGround() throws Exception {
        assertTrue(console("join Alex", "Alex /farmworld").contains("[Alex] " + PREFIX + "§7Teleporting...\n[Alex] " + PREFIX + "§aWelcome to the farm world!"));
        Location at = Main.players.get("Alex").getLocation();
        assertSame(Bukkit.getWorld("farmworld"), at.getWorld());
        assertTrue(at.getX() >= 1000 && at.getX() < 10000 && at.getZ() >= 1000 && at.getZ() < 10000);
        // Each add moves the same Location, so these two checks read y-1 and then y-2. With ground
        // at 64, a player at 66 passes.
        assertEquals(Material.AIR, at.add(0, -1, 0).getBlock().getType());
        assertNotEquals(Material.AIR, at.add(0, -1, 0).getBlock().getType());
    }

    @Test
    public void farmworldRefusesConsoleAndArguments() throws Exception {
        // The trailing /farmworld is the usage line, printed because the command returned false.
        assertTrue(console("farmworld").contains(PREFIX + "§cYou have to be a player\n/farmworld"));
        assertTrue(console("join Ann", "Ann /farmworld x").contains("[Ann] " + PREFIX + "Wrong Syntax: Use §e/farmworld"));
    }

    @Test
    public void resetRebuildsWorldForOpsOnly() throws Exception {
        console("join Cat", "op Cat", "Cat /farmworld");
        World old = Bukkit.getWorld("farmworld");
        File marker = new File(FARM, "marker");
        // The marker vanishes only if the folder is deleted.
        marker.createNewFile();
        assertTrue(console("join Bea", "Bea /reset").contains("[Bea] " + PREFIX + "§cYou don't have permissions!"));
        assertTrue(old == Bukkit.getWorld("farmworld") && marker.exists());

        console("Cat /reset");
        assertSame(Bukkit.getWorld("world"), worldOf("Cat"));
        // Lets scheduled tasks finish before checking for a new World, a fresh level.dat and no
        // marker.
        Main.waitForTasks();
        assertTrue(old != Bukkit.getWorld("farmworld") && new File(FARM, "level.dat").exists() && !marker.exists());
        assertTrue(printed().contains("[Cat] " + PREFIX + "§a§lSuccess!"));
    }

    @Test
    public void resetFarmworldMovesPlayersOutThenDeletesEmptyWorld() throws Exception {
        console("join Dan", "Dan /farmworld");
        // Dan is present, so this call only moves him out.
        Main.runOnServer(plugin::resetFarmworld);
        assertTrue(printed().contains("[Dan] " + PREFIX + "§c§lRESET"));
        assertTrue(worldOf("Dan") == Bukkit.getWorld("world") && Bukkit.getWorld("farmworld") != null);

        // The world is now empty, so it is unloaded and its folder deleted.
        Main.runOnServer(plugin::resetFarmworld);
        assertTrue(Bukkit.getWorld("farmworld") == null && !FARM.exists());
        // Rebuilds the world for tests that run after this one.
        Main.runOnServer(plugin::createFarmWorld);
    }
}
