/*
 * Backend for the Holograms plugin, which here supports only holograms visible to everyone.
 * Requests for a per-player hologram log a warning and throw.
 */
package me.coder.combatindicator;

import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public final class HologramsPluginProvider implements HologramProvider {
    private final Logger logger;
    /**
     * Gives each hologram a name unique within this provider instance, such as
     * "CombatIndicator-hg-1" and then "CombatIndicator-hg-2".
     */
    private int counter = 0;

    public HologramsPluginProvider(Logger logger) {
        this.logger = logger;
    }

    /**
     * Main calls this for per-player formats, so any such format used with this backend makes each
     * display attempt throw.
     */
    public final Hologram createVisibleHologram(Location location, String text,
                                                Player... players) {
        this.logger.warning("Cannot create virtual hologram with plugin 'Holograms'. Use an other hologram plugin like 'HolographicDisplay'.");
        throw new UnsupportedOperationException(
                "Cannot create virtual hologram");
    }

    public final Hologram createHologram(Location location, String text) {
        ++counter;
        return new HologramsPluginHandle("CombatIndicator-hg-" + counter,
                location, text.split("\n"));
    }
}
