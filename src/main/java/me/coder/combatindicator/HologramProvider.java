/*
 * Common interface over hologram plugins: it creates a hologram for everyone or one meant for the
 * listed players.
 */
package me.coder.combatindicator;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface HologramProvider {
    Hologram createVisibleHologram(Location location, String text, Player... players);

    Hologram createHologram(Location location, String text);
}
