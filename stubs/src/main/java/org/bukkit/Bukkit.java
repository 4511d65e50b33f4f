// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.craftbukkit.Main;

public final class Bukkit {

    public static World getWorld(String name) { return Main.worlds.get(name); }

    /**
     * Ignores save, which Bukkit honours.
     */
    public static boolean unloadWorld(String name, boolean save) {
        World world = getWorld(name);
        return world != null && !name.equals("world") && world.getPlayers().isEmpty() && Main.worlds.remove(name) != null;
    }
}
