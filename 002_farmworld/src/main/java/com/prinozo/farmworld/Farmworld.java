package com.prinozo.farmworld;

import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.plugin.java.JavaPlugin;

public class Farmworld extends JavaPlugin {

    public FarmworldCommand farmWorldCommand;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // Runs after saveDefaultConfig so that world_name is read from a config file that already
        // exists.
        createFarmWorld();

        farmWorldCommand = new FarmworldCommand(this);

    }

    @Override
    public void onDisable() {

    }

    public void createFarmWorld(){
        System.out.println("Generating world ....");
        WorldCreator worldCreator = new WorldCreator(getWorldName());
        worldCreator.environment(World.Environment.NORMAL);
        worldCreator.type(WorldType.NORMAL);
        worldCreator.generateStructures(true);
        // Loads the world if one with this name already exists; otherwise it generates a new one.
        worldCreator.createWorld();
        System.out.println("Success!!");
     }
     
     public String getWorldName(){
        return getConfig().getString("world_name");
     }

     public String getPrefix(){return getConfig().getString("Messages.Prefix").replace("&","§");}


}
