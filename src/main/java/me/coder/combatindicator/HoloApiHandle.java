/*
 * Wraps a HoloAPI hologram so it can be moved and removed through the common Hologram interface.
 */
package me.coder.combatindicator;

import com.dsh105.holoapi.HoloAPI;

import org.bukkit.Location;

final class HoloApiHandle implements Hologram {
    private final com.dsh105.holoapi.api.Hologram hologram;

    public HoloApiHandle(HoloApiProvider outer,
                         com.dsh105.holoapi.api.Hologram hologram) {
        this.hologram = hologram;
    }

    /**
     * Removal asks the HoloAPI manager to stop tracking the hologram rather than calling a method
     * on the hologram.
     */
    public final void remove() {
        HoloAPI.getManager().stopTracking(hologram);
    }

    public final void move(Location location) {
        hologram.move(location);
    }

    /**
     * Prints as its identity hash in hex, giving the handle a short label.
     */
    public final String toString() {
        return Integer.toHexString(this.hashCode());
    }
}
