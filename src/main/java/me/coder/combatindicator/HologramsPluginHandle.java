/*
 * Wraps a Holograms-plugin hologram that is built directly from its implementation class with a
 * name, location and text lines.
 */
package me.coder.combatindicator;

import com.sainttx.holograms.internal.HologramImpl;

import org.bukkit.Location;

final class HologramsPluginHandle implements Hologram {
    private final com.sainttx.holograms.api.Hologram hologram;

    /**
     * The hologram is refreshed immediately after construction, before the handle is returned.
     */
    HologramsPluginHandle(String name, Location location, String... lines) {
        this.hologram = new HologramImpl(
                name, location, false, lines);
        this.hologram.refresh();
    }

    public void remove() {
        this.hologram.remove();
    }

    /**
     * Moving maps to a teleport of the wrapped hologram.
     */
    public void move(Location location) {
        this.hologram.teleport(location);
    }
}
