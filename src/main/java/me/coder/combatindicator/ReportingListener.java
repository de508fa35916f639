/*
 * Base listener that routes damage and healing into the plugin. Every event is logged with the
 * debug sink, but only positive amounts on living targets that are not armour stands are shown.
 */
package me.coder.combatindicator;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public class ReportingListener implements Listener {
    private final Main plugin;

    public ReportingListener(Main instance) {
        plugin = instance;
    }

    protected void reportDamage(Event event, double damage, double fin, Entity target, Entity damager) {
        plugin.getDebugSink().logEventNc(event);
        // The threshold tests the raw damage argument, while fin is passed first to showDamage; a
        // hit whose raw damage is 0 is logged but never shown.
        if (damage > 0.0D && target instanceof LivingEntity && !ServerUtils.isArmorStand(target)) {
            plugin.showDamage(fin, damage, (LivingEntity)target, damager);
        }

    }

    protected void reportHeal(Event event, double finalDamage, Entity target) {
        plugin.getDebugSink().logEventNc(event);
        if (finalDamage > 0.0D && target instanceof LivingEntity && !ServerUtils.isArmorStand(target)) {
            plugin.showHealing(finalDamage, (LivingEntity)target);
        }

    }
}
