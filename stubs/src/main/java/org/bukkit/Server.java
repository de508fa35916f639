/*
 * Stand-in for the Minecraft server, plain: it makes plugins from their plugin.yml, enables them
 * with soft dependencies first, hands commands to their executors, keeps the worlds and their
 * players, and advances time tick by tick through its scheduler. It is no game: nothing moves,
 * hurts or heals unless its caller says so.
 */
package org.bukkit;

import java.io.File;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final String bukkitVersion;
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<World> worlds = new ArrayList<>();

    /**
     * Starts a server of the given Bukkit version, such as "1.12.2-R0.1-SNAPSHOT", whose plugins
     * keep their files under folder/plugins.
     */
    public Server(String bukkitVersion, File folder) {
        this.bukkitVersion = bukkitVersion;
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public String getName() {
        return "StandIn";
    }

    public String getServerName() {
        return "Stand-in server";
    }

    public String getVersion() {
        return "stand-in (MC: " + bukkitVersion.split("-")[0] + ")";
    }

    public String getBukkitVersion() {
        return bukkitVersion;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public World createWorld(String name) {
        World world = new World(name);
        worlds.add(world);
        return world;
    }

    public List<Player> getOnlinePlayers() {
        List<Player> players = new ArrayList<>();
        for (World world : worlds) {
            players.addAll(world.getPlayers());
        }
        return players;
    }

    /**
     * Makes the plugin that a plugin.yml describes, with its data folder and commands, not yet
     * enabled.
     */
    public JavaPlugin loadPlugin(Reader pluginYml) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain())
                .getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.getName()));
        for (String name : description.getCommands().keySet()) {
            commands.put(name, new PluginCommand(name, plugin));
        }
        pluginManager.addPlugin(plugin);
        return plugin;
    }

    /**
     * Enables each loaded plugin once the plugins it soft-depends on that are loaded too are
     * enabled.
     */
    public void enablePlugins() {
        List<Plugin> left = new ArrayList<>(Arrays.asList(pluginManager.getPlugins()));
        while (!left.isEmpty()) {
            Plugin next = left.get(0);
            for (Plugin plugin : left) {
                if (!dependsOnAny(plugin, left)) {
                    next = plugin;
                    break;
                }
            }
            left.remove(next);
            ((JavaPlugin) next).setEnabled(true);
        }
    }

    private static boolean dependsOnAny(Plugin plugin, List<Plugin> others) {
        for (Plugin other : others) {
            if (plugin.getDescription().getSoftDepend().contains(other.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Disables the plugins in the reverse order of loading.
     */
    public void shutdown() {
        Plugin[] plugins = pluginManager.getPlugins();
        for (int i = plugins.length - 1; i >= 0; i--) {
            ((JavaPlugin) plugins[i]).setEnabled(false);
        }
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Runs a command line such as "combatindicator reload"; false when no enabled plugin took it.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        return command != null
                && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
