/*
 * Stand-in for HoloAPI's HologramFactory: builds a hologram and has the manager track it.
 */
package com.dsh105.holoapi.api;

import com.dsh105.holoapi.HoloAPI;
import com.dsh105.holoapi.api.visibility.Visibility;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class HologramFactory {
    private Location location;
    private String[] lines;
    private Visibility visibility;

    public HologramFactory(Plugin owner) {
    }

    public HologramFactory withLocation(Location location) {
        this.location = location;
        return this;
    }

    /**
     * This stub ignores the flag, unlike HoloAPI, whose factory keeps it for the hologram it
     * builds.
     */
    public HologramFactory withSimplicity(boolean simple) {
        return this;
    }

    public HologramFactory withVisibility(Visibility visibility) {
        this.visibility = visibility;
        return this;
    }

    public HologramFactory withText(String... lines) {
        this.lines = lines;
        return this;
    }

    public Hologram build() {
        Hologram hologram = new Hologram(location, lines, visibility);
        HoloAPI.getManager().track(hologram);
        return hologram;
    }
}
