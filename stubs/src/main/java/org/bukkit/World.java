// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;

public class World {

    public enum Environment { NORMAL }

    static final int GROUND = 64;

    Material getType(int y) { return y <= GROUND ? Material.GRASS_BLOCK : Material.AIR; }

    /**
     * Fixed at (0, 65, 0), unlike Bukkit's per-world spawn.
     */
    public Location getSpawnLocation() { return new Location(this, 0, GROUND + 1, 0); }

    public List<Player> getPlayers() {
        return Main.players.values().stream().filter(player -> player.getLocation().getWorld() == this).collect(Collectors.toList());
    }
}
