/*
 * Stand-in for Bukkit's EntityDamageEvent: an entity hurt by any cause, with the raw damage and
 * the damage left after armour.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable {
    private final Entity entity;
    private final double damage;
    private final double finalDamage;

    public EntityDamageEvent(Entity entity, double damage, double finalDamage) {
        this.entity = entity;
        this.damage = damage;
        this.finalDamage = finalDamage;
    }

    public Entity getEntity() {
        return entity;
    }

    public double getDamage() {
        return damage;
    }

    public double getFinalDamage() {
        return finalDamage;
    }
}
