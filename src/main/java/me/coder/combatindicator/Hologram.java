/*
 * Minimal handle to a spawned hologram, which can be moved or removed.
 */
package me.coder.combatindicator;

import org.bukkit.Location;

public interface Hologram {
    void remove();

    void move(Location location);
}
