/*
 * Handles the reset command: with the farmworld.reset permission and no arguments, it moves
 * everyone out of the farm world, unloads it without saving, deletes its folder and schedules a
 * fresh one through the plugin's createFarmWorld. The constructor registers this object as the
 * reset command's executor, so the plugin must declare that command.
 */
package com.prinozo.farmworld;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.libs.org.apache.commons.io.FileUtils;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ResetCommand implements CommandExecutor {

    public Farmworld plugin;
    public ResetCommand(Farmworld plugin)
    {
        this.plugin = plugin;
        this.plugin.getCommand("reset").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Without the permission, the sender gets an error and false is returned, which makes
        // Bukkit show the command's usage text.
        if(sender.hasPermission("farmworld.reset"))
        {
            // Any argument makes the command return false without acting.
            if(args.length == 0)
            {
                sender.sendMessage(getPlugin().getPrefix() + "§c§lResetting....");

                // Bukkit will not unload a world that still has players in it, so they are sent to
                // the main world's spawn first.
                if(!Bukkit.getWorld(getPlugin().getWorldName()).getPlayers().isEmpty())
                {
                    for (Player all : Bukkit.getWorld(getPlugin().getWorldName()).getPlayers())
                    {
                        all.teleport(Bukkit.getWorld("world").getSpawnLocation());
                    }

                }

                    Bukkit.unloadWorld(getPlugin().getWorldName(),false);
                    try {
                        // The path is relative to the server directory, where the world folder has
                        // the same name. If deletion throws, what is left of the world is loaded again.
                        FileUtils.deleteDirectory(new File(getPlugin().getWorldName()));
                        // recreate the world a few ticks after the old one was removed
                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                // Runs after a delay of 3L, that is 3 ticks, about 0.15 seconds at
                                // 20 ticks per second.
                                getPlugin().createFarmWorld();
                                sender.sendMessage(getPlugin().getPrefix() + "§a§lSuccess!");

                            }
                        }.runTaskLater(getPlugin(),3L);
                    } catch (IOException e) {
                        e.printStackTrace();
                        getPlugin().createFarmWorld();
                        sender.sendMessage(getPlugin().getPrefix() + "§c§lReset failed!");
                    }

                // True means handled, even though the recreation and its success message come
                // later.
                return true;
            }
            return false;
        }
        else {
            sender.sendMessage(getPlugin().getPrefix() + "§cYou don't have permissions!");

        }
        return false;
    }

    public Farmworld getPlugin()
    {
        return plugin;
    }
}
