/*
 * Stand-in for Bukkit's PluginCommand: a command named in a plugin.yml, run by the executor its
 * plugin set, while that plugin is enabled.
 */
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return owner.isEnabled() && executor != null
                && executor.onCommand(sender, this, label, args);
    }
}
