/*
 * Handles the /farmworld command, registering itself as its executor when constructed. A player
 * who runs it with no arguments gets a random x and z, and the column there is scanned downward
 * for the first non-air block. The player is then teleported above that block, in the world named
 * by the plugin, with prefixed config messages whose & codes become § colour codes.
 */
package com.prinozo.farmworld;

import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FarmworldCommand implements CommandExecutor {


    public Farmworld plugin;

    public FarmworldCommand(Farmworld plugin){
        this.plugin = plugin;
        this.plugin.getCommand("farmworld").setExecutor(this);
    }

    @Override
    /**
     * Random teleportation system with Config-Support
     */
    public boolean onCommand(CommandSender commandSender, Command cmd, String label, String[] args) {

        if(commandSender instanceof Player){
            if(args.length == 0){
                commandSender.sendMessage(getPlugin().getPrefix() + getPlugin().getConfig().getString("Messages.Teleport").replace("&","§"));
                int x = randomInteger(1000,10000);
                int z = randomInteger(1000,10000);
                // Both coordinates fall in 1000 to 9999, so players always land in the positive
                // quadrant away from spawn.
                Optional<Location> highestBlockLocation = getHighestBlock(Bukkit.getWorld(getPlugin().getWorldName()),x,z);
                if(highestBlockLocation.isPresent()){
                    ((Player) commandSender).teleport(highestBlockLocation.get().add(0,1,0) );
                }
                commandSender.sendMessage(getPlugin().getPrefix() + getPlugin().getConfig().getString("Messages.success_Teleport").replace("&","§"));

                return true;
            }
            // Returning false makes Bukkit also show the command's usage text.
            commandSender.sendMessage(getPlugin().getPrefix() + "Wrong Syntax: Use §e/farmworld");
            return false;
        }
        commandSender.sendMessage(getPlugin().getPrefix() + "§cYou have to be a player");
        return false;
    }

    /**
     * Searches from the top of the world downwards for the first non-air block
     * and returns the location one block above it.
     */
    public Optional<Location> getHighestBlock(World world, int x, int z){
        // The scan stops at y = 1, so y = 0 is never checked.
        for(int y = 255;y>0;y--){
            if(new Location(world,x,y,z).getBlock().getType() != Material.AIR){

                return Optional.of(new Location(world,x,y , z).add(0,1,0));
            }
        }
        return Optional.empty();
    }

    public int randomInteger(int min, int max){
        // Max is exclusive: with 1000 and 10000, Math.random() times 9000 truncates to 0–8999,
        // giving 1000–9999.
        return (int) (Math.random()*(max-min)) + min;
    }

    public Farmworld getPlugin(){return plugin;}
}
