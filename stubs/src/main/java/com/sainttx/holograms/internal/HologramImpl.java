/*
 * Stand-in for the Holograms plugin's HologramImpl: shown from its first refresh until it is
 * removed; the shown ones are kept, so that a run can read them.
 */
package com.sainttx.holograms.internal;

import java.util.ArrayList;
import java.util.List;

import com.sainttx.holograms.api.Hologram;

import org.bukkit.Location;

public class HologramImpl implements Hologram {
    private static final List<HologramImpl> shown = new ArrayList<>();

    private final String name;
    private final String[] lines;
    private Location location;

    public HologramImpl(String name, Location location, boolean persist, String... lines) {
        this.name = name;
        this.location = location.clone();
        this.lines = lines;
    }

    public void refresh() {
        if (!shown.contains(this)) {
            shown.add(this);
        }
    }

    public void remove() {
        shown.remove(this);
    }

    public void teleport(Location location) {
        this.location = location.clone();
    }

    public static List<HologramImpl> getShown() {
        return shown;
    }

    public String getName() {
        return name;
    }

    public String[] getLines() {
        return lines;
    }

    public Location getLocation() {
        return location.clone();
    }
}
