/*
 * Picks the hologram backend from whichever supported plugin is enabled. It checks Holograms
 * first, then HolographicDisplays, then HoloAPI.
 */
package me.coder.combatindicator;

import org.bukkit.Bukkit;

public class HologramProviderFactory {
    public static HologramProvider createProvider(Main plugin)
            throws NoHologramPluginException {
        // When several plugins are enabled the first match wins, so Holograms is chosen even
        // though its provider cannot make per-player holograms.
        if (Bukkit.getPluginManager().isPluginEnabled("Holograms")) {
            return new HologramsPluginProvider(plugin.getLogger());
        } else if (Bukkit.getPluginManager().isPluginEnabled("HolographicDisplays")) {
            return new HolographicDisplaysProvider(plugin);
        } else if (Bukkit.getPluginManager().isPluginEnabled("HoloAPI")) {
            return new HoloApiProvider(plugin);
        } else {
            // With no supported plugin, the error lines are logged before the exception is thrown,
            // and onEnable then disables the plugin.
            for (String line : Messages.NO_PLUGIN_LINES) {
                plugin.getLogger().severe(line);
            }

            throw new NoHologramPluginException();
        }
    }
}
