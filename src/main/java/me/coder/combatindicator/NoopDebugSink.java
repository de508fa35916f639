/*
 * Debug sink in which every method has an empty body, so the plugin can call it at each step while
 * debugging is off and nothing is written.
 */
package me.coder.combatindicator;

import org.bukkit.event.Event;

/**
 * The sink used when debugging is off: every step is dropped.
 */
final class NoopDebugSink implements DebugSink {
    public void logHeader() {
    }

    public void logServerInfo() {
    }

    public void logEnabled() {
    }

    public void logDisabled() {
    }

    public void logConfigReloaded() {
    }

    public void logHologramAttempt() {
    }

    public void logShow(Hologram holo) {
    }

    public void logRemove(Hologram holo) {
    }

    public void logEventNc(Event ev) {
    }

    public void logEventPc(Event ev) {
    }
}
