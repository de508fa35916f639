/*
 * Keeps a hologram at a fixed offset from an entity and removes it once its display time runs out.
 * Display time and update interval come from the plugin config. The task schedules itself in its
 * constructor, so creating it starts it. With an update interval of zero it runs once, after the
 * full display time, and removes the hologram then.
 */
package me.coder.combatindicator;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

final class HologramFollowTask extends BukkitRunnable {

    private final Hologram hologram;
    private final Entity entity;
    private final Vector offset;
    private final int period;
    private Location lastLocation;
    private double moveThresholdSquared;
    private int ticksLeft;
    private Main plugin;

    HologramFollowTask(Main pl, Hologram holo, Location forLoc, Entity entity) {
        super();
		this.plugin = pl;

        ticksLeft = plugin.config.getTicksTillRemove();
        period = plugin.config.getUpdateTicks();
        lastLocation = null;
        this.hologram = holo;
        this.entity = entity;

        Location entLoc = entity.getLocation();
        // The offset is the entity's position minus the spot where the hologram first appeared,
        // and run subtracts it again to follow the entity.
        this.offset = entLoc.subtract(forLoc).toVector();
        this.lastLocation = entity.getLocation();

        if (period == 0) {
            this.runTaskLater(pl, ticksLeft);
            // Zeroing the counter makes the single delayed run take the removal branch.
            ticksLeft = 0; // the single run removes the hologram
        } else {
            // Example: with 40 ticks to remove and a period of 5, runs start at tick 2 and repeat
            // every 5 ticks. The counter falls 40, 35 … 0, so the ninth run removes the hologram.
            this.runTaskTimer(pl, 2, period);
        }
        this.moveThresholdSquared = pl.config.getMoveDistanceSquared();
    }

    @Override
    public final void run() {
        // Keep hologram attached at the same relative position
        Location newHologramLoc = entity.getLocation().subtract(offset);
        // Only move the hologram if we have moved a certain distance
        if (lastLocation.distanceSquared(newHologramLoc) > moveThresholdSquared) {
            // Moves within the squared threshold are skipped, which avoids moving the hologram on
            // every tick for small jitter.
            hologram.move(newHologramLoc);
            lastLocation = newHologramLoc;
        }


        if (ticksLeft <= 0) {
            // Time is up: unregister and destroy the hologram
            plugin.debugSink.logRemove(hologram);
            hologram.remove();

            this.cancel();
        }

        // Counts down by the period, because each run stands for one period of elapsed ticks.
        ticksLeft -= period;
    }

}
