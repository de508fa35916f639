/*
 * Stand-in for HoloAPI's entry point: its manager tracks the holograms that are shown.
 */
package com.dsh105.holoapi;

import java.util.ArrayList;
import java.util.List;

import com.dsh105.holoapi.api.Hologram;

public final class HoloAPI {
    private static final Manager manager = new Manager();

    private HoloAPI() {
    }

    public static Manager getManager() {
        return manager;
    }

    public static final class Manager {
        private final List<Hologram> tracked = new ArrayList<>();

        public void track(Hologram hologram) {
            tracked.add(hologram);
        }

        public void stopTracking(Hologram hologram) {
            tracked.remove(hologram);
        }

        public List<Hologram> getAllHolograms() {
            return tracked;
        }
    }
}
