/*
 * Stand-in for HolographicDisplays' CraftHologram: keeps its lines in the list "lines" and spawns
 * each one, a line height apart, downwards from the hologram's place.
 */
package com.gmail.filoghost.holographicdisplays.object;

import java.util.ArrayList;
import java.util.List;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.VisibilityManager;
import com.gmail.filoghost.holographicdisplays.object.line.CraftTextLine;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class CraftHologram implements Hologram {
    private static final double LINE_HEIGHT = 0.23;

    private final Plugin creator;
    private final List<CraftTextLine> lines = new ArrayList<>();
    private final VisibilityManager visibilityManager = new VisibilityManager();
    private Location location;
    private boolean deleted;

    public CraftHologram(Plugin creator, Location location) {
        this.creator = creator;
        this.location = location.clone();
    }

    public void appendTextLine(String text) {
        lines.add(new CraftTextLine(this, text));
        refreshSingleLines();
    }

    /**
     * Every call spawns each line anew, while HolographicDisplays teleports lines that are already
     * spawned.
     */
    public void refreshSingleLines() {
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).spawn(location.getWorld(), location.getX(),
                    location.getY() - i * LINE_HEIGHT, location.getZ());
        }
    }

    public VisibilityManager getVisibilityManager() {
        return visibilityManager;
    }

    public void teleport(Location location) {
        this.location = location.clone();
        refreshSingleLines();
    }

    /**
     * Only the flag is set here; HolographicDisplays also despawns the line entities.
     */
    public void delete() {
        deleted = true;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public Plugin getCreator() {
        return creator;
    }

    public Location getLocation() {
        return location.clone();
    }

    public List<CraftTextLine> getLines() {
        return lines;
    }
}
