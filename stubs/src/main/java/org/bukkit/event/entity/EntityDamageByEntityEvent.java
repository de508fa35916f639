/*
 * Stand-in for Bukkit's EntityDamageByEntityEvent: a hit by another entity.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Keeps the damaging entity exactly as the caller passed it in.
 */
public class EntityDamageByEntityEvent extends EntityDamageEvent {
    private final Entity damager;

    public EntityDamageByEntityEvent(Entity damager, Entity entity, double damage,
                                     double finalDamage) {
        super(entity, damage, finalDamage);
        this.damager = damager;
    }

    public Entity getDamager() {
        return damager;
    }
}
