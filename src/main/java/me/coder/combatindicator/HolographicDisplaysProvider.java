/*
 * Creates HolographicDisplays holograms that are either public or shown only to given players.
 * When better holograms are enabled in config and the server supports line access, the hologram is
 * raised one block. Its lines are then inserted as HologramNameLine entries by reflecting into the
 * hologram's internal "lines" list. Otherwise, or if reflection fails, plain text lines are
 * appended through the API.
 */
package me.coder.combatindicator;

import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.VisibilityManager;
import com.gmail.filoghost.holographicdisplays.object.CraftHologram;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

final class HolographicDisplaysProvider implements HologramProvider {
    private final Main plugin;

    HolographicDisplaysProvider(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Both conditions are rechecked on every call, so a config reload changes the behaviour for
     * holograms created afterwards.
     */
    private boolean shouldRaiseHologram() {
        return plugin.getPluginConfig().isUseBetterHolograms()
                && ServerUtils.supportsLineAccess();
    }

    private HolographicDisplaysHandle buildVisibleHologram(Location location,
                                                           String text,
                                                           Player... players) {
        Location targetLoc = location;
        // Location.add changes and returns the same object, so the caller's location is raised by
        // one block as well. Main hands that same object to its follow task.
        if (this.shouldRaiseHologram()) {
            targetLoc = location.add(0.0D, 1.0D, 0.0D);
        }

        com.gmail.filoghost.holographicdisplays.api.Hologram hologram;
        HolographicDisplaysHandle handle = new HolographicDisplaysHandle();
        hologram = HologramsAPI.createHologram(plugin, targetLoc);
        VisibilityManager manager = hologram.getVisibilityManager();
        // Hiding by default and then showing to each listed player makes the hologram private. An
        // empty array leaves it visible to nobody.
        manager.setVisibleByDefault(false);
        for (Player player : players) {
            manager.showTo(player);
        }

        // Text is split on newlines so each part becomes a separate hologram line.
        this.appendLines(hologram, text.split("\n"));
        handle.hologram = hologram;
        return handle;
    }

    public final Hologram createHologram(Location location, String text) {
        Location targetLoc = location;
        if (this.shouldRaiseHologram()) {
            targetLoc = location.add(0.0D, 1.0D, 0.0D);
        }

        com.gmail.filoghost.holographicdisplays.api.Hologram hologram;
        HolographicDisplaysHandle handle = new HolographicDisplaysHandle();
        hologram = HologramsAPI.createHologram(plugin, targetLoc);
        hologram.getVisibilityManager().setVisibleByDefault(true);
        this.appendLines(hologram, text.split("\n"));
        handle.hologram = hologram;
        return handle;
    }

    private void appendLines(
            com.gmail.filoghost.holographicdisplays.api.Hologram hologram,
            String... lines) {
        CraftHologram craft;
        List entries;

        // The instanceof check guards the cast below. Holograms of any other class get plain text
        // lines even when raising is on.
        if (this.shouldRaiseHologram()
                && hologram instanceof CraftHologram) {
            try {
                craft = (CraftHologram) hologram;
                // Adds entries straight into the internal "lines" list and then calls
                // refreshSingleLines on the hologram, skipping the public appendTextLine.
                entries = (List) VersionParser.getFieldValue(hologram, "lines");
                for (String line : lines) {
                    entries.add(new HologramNameLine(this, craft, line));
                }
                craft.refreshSingleLines();
            } catch (ReflectionException ex) {
                for (String line : lines) {
                    hologram.appendTextLine(line);
                }
                ex.printStackTrace();
            }
        } else {
            for (String line : lines) {
                hologram.appendTextLine(line);
            }
        }

    }

    /**
     * Same as buildVisibleHologram; the array form satisfies the interface's varargs signature.
     */
    public final Hologram createVisibleHologram(Location location, String text,
                                                Player[] players) {
        return this.buildVisibleHologram(location, text, players);
    }
}
