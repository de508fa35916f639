/*
 * Hologram text line that spawns like an ordinary HolographicDisplays text line, then reflectively
 * calls a one-boolean method named "n" on its NMS nameable entity, so a reflection failure never
 * stops the spawn.
 */
package me.coder.combatindicator;

import com.gmail.filoghost.holographicdisplays.nms.interfaces.entity.NMSNameable;
import com.gmail.filoghost.holographicdisplays.object.CraftHologram;
import com.gmail.filoghost.holographicdisplays.object.line.CraftTextLine;

import org.bukkit.World;

final class HologramNameLine extends CraftTextLine {

    public HologramNameLine(HolographicDisplaysProvider provider, CraftHologram craftHologram, String txt) {
        super(craftHologram, txt);

    }

    @Override
    public final void spawn(World world, double x, double y, double z) {
        super.spawn(world, x, y, z);
        // The nameable is fetched only after super.spawn has run, so the reflective call reaches
        // the entity from this spawn.
        NMSNameable nms = getNmsNameble();
        // Reflectively calls the NMS entity's boolean method "n"; failures are ignored
        try {
            VersionParser.invokeMethod(nms, "n", true);
        } catch (ReflectionException ignored) {
        }

    }
}
