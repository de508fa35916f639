/*
 * Stand-in for a HoloAPI Hologram: lines of text at a place, seen by the players its visibility
 * allows (everyone when it has none).
 */
package com.dsh105.holoapi.api;

import com.dsh105.holoapi.api.visibility.Visibility;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Hologram {
    private final String[] lines;
    private final Visibility visibility;
    private Location location;

    Hologram(Location location, String[] lines, Visibility visibility) {
        this.location = location.clone();
        this.lines = lines;
        this.visibility = visibility;
    }

    public void move(Location to) {
        this.location = to.clone();
    }

    public Location getDefaultLocation() {
        return location.clone();
    }

    public String[] getLines() {
        return lines;
    }

    public boolean canBeSeenBy(Player player) {
        return visibility == null || visibility.isVisibleTo(player, null);
    }
}
