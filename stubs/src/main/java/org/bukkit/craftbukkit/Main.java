// Stand-in for the Bukkit server: runs plug-ins, console lines and tasks on one server thread.
package org.bukkit.craftbukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Main {

    public static final Map<String, World> worlds = new HashMap<>();
    public static final Map<String, Player> players = new HashMap<>();
    /**
     * Commands are keyed only by their plugin.yml name, so aliases are ignored, unlike in Bukkit.
     */
    public static final Map<String, PluginCommand> commands = new HashMap<>();
    private static final ScheduledThreadPoolExecutor server = new ScheduledThreadPoolExecutor(1);
    private static final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { System.out.println(message); }

        public boolean hasPermission(String permission) { return true; }
    };

    static {
        // A world named world always exists here, while Bukkit takes its main world's name from
        // server settings.
        new WorldCreator("world").createWorld();
    }

    public static void main(String[] args) throws Exception {
        List<JavaPlugin> plugins = new ArrayList<>();
        for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
            plugins.add(load(new URLClassLoader(new URL[] {jar.toURI().toURL()})));
        }
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            console(in.nextLine().trim());
        }
        server.shutdown();
        server.awaitTermination(1, TimeUnit.HOURS);
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    public static JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init(new File("plugins", (String) description.get("name")));
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, values) -> commands.put(name, new PluginCommand(values == null ? null : values.get("usage"))));
        runOnServer(plugin::onEnable);
        return plugin;
    }

    /** join NAME, op NAME, NAME /COMMAND ARGS for a player, or COMMAND ARGS for the console. */
    public static void console(String line) throws Exception {
        String[] words = line.split(" ", 2);
        runOnServer(() -> {
            if (words[0].equals("join")) {
                players.put(words[1], new Player(words[1], worlds.get("world").getSpawnLocation()));
            } else if (words[0].equals("op")) {
                players.get(words[1]).setOp(true);
            } else if (words.length > 1 && words[1].startsWith("/")) {
                dispatch(players.get(words[0]), words[1].substring(1).split(" "));
            } else {
                dispatch(console, line.split(" "));
            }
        });
    }

    private static void dispatch(CommandSender sender, String[] words) {
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        }
    }

    public static void runOnServer(Runnable task) throws Exception { server.submit(printing(task)).get(); }

    /**
     * Ticks are fixed at 50 ms of wall time, whereas Bukkit counts server ticks, which can run
     * slower under load.
     */
    public static void schedule(Runnable task, long ticks) { server.schedule(printing(task), ticks * 50, TimeUnit.MILLISECONDS); }

    public static void waitForTasks() throws Exception {
        while (!server.getQueue().isEmpty()) {
            Thread.sleep(10);
        }
        runOnServer(() -> { });
    }

    private static Runnable printing(Runnable task) {
        return () -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        };
    }
}
