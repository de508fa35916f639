/*
 * Stand-in for HolographicDisplays' HologramsAPI: makes holograms for plugins and keeps them, so
 * that a run can read the ones still shown.
 */
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import com.gmail.filoghost.holographicdisplays.object.CraftHologram;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public final class HologramsAPI {
    private static final List<CraftHologram> holograms = new ArrayList<>();

    private HologramsAPI() {
    }

    public static Hologram createHologram(Plugin plugin, Location source) {
        CraftHologram hologram = new CraftHologram(plugin, source);
        holograms.add(hologram);
        return hologram;
    }

    /**
     * The plugin's holograms that are not deleted, oldest first.
     */
    public static List<CraftHologram> getHolograms(Plugin plugin) {
        List<CraftHologram> shown = new ArrayList<>();
        for (CraftHologram hologram : holograms) {
            if (hologram.getCreator() == plugin && !hologram.isDeleted()) {
                shown.add(hologram);
            }
        }
        return shown;
    }
}
