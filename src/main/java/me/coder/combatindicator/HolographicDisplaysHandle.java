/*
 * Wraps a HolographicDisplays hologram. The provider assigns the field after creating the handle,
 * so it is null until then.
 */
package me.coder.combatindicator;

import org.bukkit.Location;

final class HolographicDisplaysHandle implements Hologram {
    com.gmail.filoghost.holographicdisplays.api.Hologram hologram;

    HolographicDisplaysHandle() {
    }

    public final void remove() {
        hologram.delete();
    }

    public final void move(Location location) {
        hologram.teleport(location);
    }

    /**
     * Prints as its identity hash in hex for a compact label.
     */
    public final String toString() {
        return Integer.toHexString(this.hashCode());
    }
}
