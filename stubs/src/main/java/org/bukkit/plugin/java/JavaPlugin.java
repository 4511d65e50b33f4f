// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.Uncheck;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.Main;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private File configFile;
    private FileConfiguration config;

    public void init(File dataFolder) { configFile = new File(dataFolder, "config.yml"); }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            Uncheck.run(() -> FileUtils.copyURLToFile(getClass().getClassLoader().getResource("config.yml"), configFile));
        }
    }

    /**
     * Unlike Bukkit, this sets no defaults from the jar's config.yml, so missing keys give null.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration(new Yaml().load(Uncheck.get(() -> FileUtils.readFileToString(configFile, StandardCharsets.UTF_8))));
        }
        return config;
    }

    public PluginCommand getCommand(String name) { return Main.commands.get(name); }
}
