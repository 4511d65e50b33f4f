// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private Location location;
    private boolean op;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public boolean hasPermission(String permission) { return op; }

    public void setOp(boolean op) { this.op = op; }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    /**
     * Returns the stored object itself, whereas Bukkit returns a fresh copy.
     */
    public Location getLocation() { return location; }
}
