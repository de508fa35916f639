/*
 * Stand-in for the Holograms plugin's Hologram: a named hologram shown to everyone.
 */
package com.sainttx.holograms.api;

import org.bukkit.Location;

public interface Hologram {
    void refresh();

    void remove();

    void teleport(Location location);
}
