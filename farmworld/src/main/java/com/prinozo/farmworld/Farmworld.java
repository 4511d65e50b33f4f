/*
 * Bukkit plugin entry point that, when enabled, writes the default config, creates or loads the
 * farm world named by the config's world_name key, and builds the two command handlers, which call
 * back into it. World creation and reset both find the world by that configured name, and messages
 * use the configured prefix.
 */
package com.prinozo.farmworld;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.craftbukkit.libs.org.apache.commons.io.FileUtils;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Farmworld extends JavaPlugin {

    public FarmworldCommand farmWorldCommand;
    public ResetCommand resetCommand;
    @Override
    public void onEnable() {

        saveDefaultConfig();
        createFarmWorld();
        farmWorldCommand = new FarmworldCommand(this);
        resetCommand = new ResetCommand(this);
    }

    @Override
    public void onDisable() {

    }

    public void createFarmWorld()
    {
        System.out.println("Generating world ....");
        // createWorld loads the world if a folder with this name already exists; otherwise it
        // generates a new normal overworld with structures.
        WorldCreator worldCreator =  new WorldCreator(getWorldName());
        worldCreator.environment(World.Environment.NORMAL);
        worldCreator.type(WorldType.NORMAL);
        worldCreator.generateStructures(true);
        worldCreator.createWorld();
        System.out.println("Success!!");
    }
    public void resetFarmworld()
    {

        // Deletion happens only when the world is empty; with players inside, it just moves them
        // to the spawn of the world named "world" and leaves the files in place.
        if(!Bukkit.getWorld(getWorldName()).getPlayers().isEmpty())
        {
            for (Player all : Bukkit.getWorld(getWorldName()).getPlayers())
            {
                all.teleport(Bukkit.getWorld("world").getSpawnLocation());
                all.sendMessage(getPrefix() + "§c§lRESET");
            }

        }
        else
        {
            // Unloading with save set to false drops unsaved chunks, so nothing is written back
            // into the folder being deleted.
            Bukkit.unloadWorld(getWorldName(),false);
            try {
                FileUtils.deleteDirectory(new File(getWorldName()));

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }
    public String getWorldName(){
        return getConfig().getString("world_name");
    }
    public String getPrefix()
    {
        // Turns config color codes such as "&c" into "§c".
        return getConfig().getString("Messages.Prefix").replace("&","§");

    }
}
