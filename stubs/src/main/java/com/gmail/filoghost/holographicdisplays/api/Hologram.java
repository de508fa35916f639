/*
 * Stand-in for HolographicDisplays' Hologram: lines of text at a place, shown to the players its
 * visibility manager allows.
 */
package com.gmail.filoghost.holographicdisplays.api;

import org.bukkit.Location;

public interface Hologram {
    void appendTextLine(String text);

    VisibilityManager getVisibilityManager();

    void teleport(Location location);

    void delete();
}
