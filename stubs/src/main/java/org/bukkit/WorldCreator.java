// Stand-in for the Bukkit server API.
package org.bukkit;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.Uncheck;
import org.bukkit.craftbukkit.Main;

public class WorldCreator {

    private final String name;
    private World.Environment environment = World.Environment.NORMAL;
    private WorldType type = WorldType.NORMAL;
    private boolean generateStructures = true;

    public WorldCreator(String name) { this.name = name; }

    public void environment(World.Environment environment) { this.environment = environment; }

    public void type(WorldType type) { this.type = type; }

    public void generateStructures(boolean generateStructures) { this.generateStructures = generateStructures; }

    /**
     * Writes only a text level.dat listing the settings, while Bukkit generates and saves real
     * world data.
     */
    public World createWorld() {
        File level = new File(name, "level.dat");
        if (Bukkit.getWorld(name) == null && !level.exists()) {
            Uncheck.run(() -> FileUtils.writeLines(level, Arrays.asList("environment=" + environment, "type=" + type, "generateStructures=" + generateStructures)));
        }
        return Main.worlds.computeIfAbsent(name, key -> new World());
    }
}
