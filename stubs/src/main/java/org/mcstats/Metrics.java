/*
 * Stand-in for the MCStats Metrics class, plain: no statistics server is contacted; it only
 * notes which plugins started it.
 */
package org.mcstats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class Metrics {
    private static final List<Plugin> started = new ArrayList<>();
    private final Plugin plugin;

    public Metrics(Plugin plugin) throws IOException {
        this.plugin = plugin;
    }

    public boolean start() {
        started.add(plugin);
        return true;
    }

    public static List<Plugin> getStarted() {
        return started;
    }
}
