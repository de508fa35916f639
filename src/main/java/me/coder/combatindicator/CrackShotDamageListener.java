/*
 * Reports CrackShot weapon damage through the shared reportDamage path, but only when no Bukkit
 * EntityDamageEvent is being dispatched. The LOWEST handler sets a flag and the MONITOR handler
 * clears it, so they bracket each damage event, and weapon events that arrive inside that window
 * are skipped.
 */
package me.coder.combatindicator;

import com.shampaggon.crackshot.events.WeaponDamageEntityEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageEvent;

public class CrackShotDamageListener extends ReportingListener {
    /**
     * True only between the LOWEST and MONITOR handling of one EntityDamageEvent; one flag is
     * shared by every event this listener sees.
     */
    private boolean damagePending = false;

    public CrackShotDamageListener(Main instance) {
        super(instance);
    }

    @EventHandler(
            priority = EventPriority.LOWEST
    )
    public void onLowestDamage(EntityDamageEvent event) {
        damagePending = true;
    }

    @EventHandler(
            priority = EventPriority.MONITOR,
            ignoreCancelled = true
    )
    public void onWeaponDamage(WeaponDamageEntityEvent event) {
        // A weapon hit that arrives during a damage dispatch is left to that event's handlers, and
        // the weapon event's damage serves as both the raw and the final amount.
        if (!damagePending) {
            super.reportDamage(event, event.getDamage(), event.getDamage(), event.getVictim(), event.getDamager());
        }

    }

    /**
     * There is no ignoreCancelled here, so the flag is cleared even when the damage event was
     * cancelled.
     */
    @EventHandler(
            priority = EventPriority.MONITOR
    )
    public void onMonitorDamage(EntityDamageEvent event) {
        damagePending = false;
    }
}
