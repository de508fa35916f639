/*
 * Registers the Heroes and CrackShot integration listeners, each only if that plugin is enabled
 * when registerListeners runs, so it must be called after those plugins have enabled.
 */
package me.coder.combatindicator;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

public final class HookRegistrar {
    private final Main plugin;

    public HookRegistrar(Main instance) {
        plugin = instance;
    }

    public final void registerListeners() {
        PluginManager pm = Bukkit.getPluginManager();
        if (pm.isPluginEnabled("Heroes")) {
            pm.registerEvents(new HeroesHealListener(plugin), plugin);
        }

        if (pm.isPluginEnabled("CrackShot")) {
            pm.registerEvents(new CrackShotDamageListener(plugin), plugin);
        }

    }
}
