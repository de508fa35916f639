/*
 * Turns vanilla damage and healing events into reports on the shared ReportingListener path,
 * passing the raw damage together with the version-dependent amount from ServerUtils.damageOf.
 * Every handler runs at MONITOR and ignores cancelled events, so only outcomes that other plugins
 * left in place are shown.
 */
package me.coder.combatindicator;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class CombatListener extends ReportingListener {

    public CombatListener(Main plugin) {
        super(plugin);
    }

    @EventHandler(
            ignoreCancelled = true,
            priority = EventPriority.MONITOR
    )
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        this.reportDamage(event, event.getDamage(), ServerUtils.damageOf(event), event.getEntity(), event.getDamager());
    }

    @EventHandler(
            ignoreCancelled = true,
            priority = EventPriority.MONITOR
    )
    public void onEntityDamageByBlock(EntityDamageByBlockEvent event) {
        // Block damage has no attacking entity, so null is passed, which VersionParser's
        // entityName renders as "Environment".
        this.reportDamage(event, event.getDamage(), ServerUtils.damageOf(event), event.getEntity(), null);
    }

    @EventHandler(
            ignoreCancelled = true,
            priority = EventPriority.MONITOR
    )
    public void onEntityDamage(EntityDamageEvent event) {
        // Bukkit also delivers the two subclass events to this EntityDamageEvent handler, so this
        // check keeps them from being reported twice.
        if (!(event instanceof EntityDamageByBlockEvent) && !(event instanceof EntityDamageByEntityEvent)) {
            this.reportDamage(event, event.getDamage(), ServerUtils.damageOf(event), event.getEntity(), null);
        }

    }

    @EventHandler(
            ignoreCancelled = true,
            priority = EventPriority.MONITOR
    )
    public void onEntityRegainHealth(EntityRegainHealthEvent event) {
        this.reportHeal(event, event.getAmount(), event.getEntity());
    }
}
