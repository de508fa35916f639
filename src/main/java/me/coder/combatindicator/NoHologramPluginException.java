/*
 * Checked exception raised when no supported hologram plugin is enabled.
 */
package me.coder.combatindicator;

public final class NoHologramPluginException extends Exception {
    NoHologramPluginException() {
        super(Messages.NO_HOLOGRAM_PLUGIN);
    }
}
