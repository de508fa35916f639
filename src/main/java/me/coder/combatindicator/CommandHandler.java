/*
 * Handles the plugin command: any single argument reloads the configuration through the plugin,
 * and the sender sees either the returned error text or a success message.
 */
package me.coder.combatindicator;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class CommandHandler implements CommandExecutor {
    private final Main plugin;

    public CommandHandler(Main instance) {
        plugin = instance;
    }

    public final boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The argument's value is never checked, so any one word reloads; zero or several
        // arguments print the usage line.
        if (args.length != 1) {
            sender.sendMessage(ChatColor.RED + "Usage: /" + label + " reload");
        } else {
            String error = plugin.loadConfig();
            if (error != null) {
                sender.sendMessage(ChatColor.RED + "Error while reloading config: ");
                sender.sendMessage(ChatColor.RED + error);
            } else {
                sender.sendMessage(ChatColor.GREEN + "Reloaded config!");
            }
        }

        // Returning true in every case stops Bukkit from also printing the command's registered
        // usage.
        return true;
    }
}
