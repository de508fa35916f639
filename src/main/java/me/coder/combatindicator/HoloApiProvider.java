/*
 * Builds HoloAPI holograms for the common provider interface, either shown to all or restricted to
 * given players through a HoloApiVisibility filter. The text is split on newlines so that each
 * part becomes its own hologram line. Simplicity mode is switched on in both build paths.
 */
package me.coder.combatindicator;

import com.dsh105.holoapi.api.HologramFactory;

import org.bukkit.Location;
import org.bukkit.entity.Player;

class HoloApiProvider implements HologramProvider {
    private final Main plugin;

    HoloApiProvider(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * The visibility object keeps the player array passed here, so only those exact player objects
     * see the hologram.
     */
    public final Hologram createVisibleHologram(Location location, String text,
            Player... players) {
        HoloApiVisibility visibility = new HoloApiVisibility(this, players);
        com.dsh105.holoapi.api.Hologram hologram =
                (new HologramFactory(plugin)).withLocation(location)
                        .withSimplicity(true).withVisibility(visibility)
                        .withText(text.split("\n")).build();
        return new HoloApiHandle(this, hologram);
    }

    public final Hologram createHologram(Location location, String text) {
        com.dsh105.holoapi.api.Hologram hologram =
                (new HologramFactory(plugin)).withLocation(location)
                        .withSimplicity(true).withText(text.split("\n"))
                        .build();
        return new HoloApiHandle(this, hologram);
    }
}
