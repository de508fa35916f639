/*
 * Adapter for 1.8 builds up to 1.8.2. It reads names from any Entity, counts players from the
 * Collection returned by getOnlinePlayers, reports final damage after modifiers and detects armour
 * stands by type.
 */
package me.coder.combatindicator;

import org.bukkit.Bukkit;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageEvent;

class Legacy18Adapter extends ServerUtils {
    @Override
    public final String getCustomName(Entity target) {
        return target.getCustomName();
    }

    @Override
    protected final boolean isCustomNameVisible(Entity target) {
        return target.isCustomNameVisible();
    }

    @Override
    protected final int countOnlinePlayers() {
        return Bukkit.getOnlinePlayers().size();
    }

    @Override
    protected final double getDamage(EntityDamageEvent event) {
        return event.getFinalDamage();
    }

    /**
     * Not final, so Legacy181Adapter can override this flag.
     */
    @Override
    protected boolean hasLineAccess() {
        return false;
    }

    @Override
    protected final boolean isArmorStandEntity(Entity entity) {
        return entity instanceof ArmorStand;
    }
}
