// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    /**
     * Ignores x and z, unlike Bukkit, which uses all three.
     */
    public Block getBlock() { return new Block(world.getType((int) Math.floor(y))); }

    public World getWorld() { return world; }

    public double getX() { return x; }

    public double getZ() { return z; }
}
