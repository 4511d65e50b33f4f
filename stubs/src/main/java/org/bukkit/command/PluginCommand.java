// Stand-in for the Bukkit server API.
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String usage) { this.usage = usage == null ? "/<command>" : usage; }

    public String getUsage() { return usage; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    /**
     * Null until set, whereas Bukkit defaults to the owning plugin.
     */
    public CommandExecutor getExecutor() { return executor; }
}
