/*
 * Stand-in for HolographicDisplays' CraftTextLine: one line of text of a hologram, which gets a
 * new server entity each time it is spawned.
 */
package com.gmail.filoghost.holographicdisplays.object.line;

import com.gmail.filoghost.holographicdisplays.nms.interfaces.entity.NMSNameable;
import com.gmail.filoghost.holographicdisplays.object.CraftHologram;

import org.bukkit.World;

public class CraftTextLine {
    private final String text;
    private NMSNameable nmsNameble;

    public CraftTextLine(CraftHologram parent, String text) {
        this.text = text;
    }

    public void spawn(World world, double x, double y, double z) {
        nmsNameble = new NMSNameable();
    }

    public NMSNameable getNmsNameble() {
        return nmsNameble;
    }

    public String getText() {
        return text;
    }
}
