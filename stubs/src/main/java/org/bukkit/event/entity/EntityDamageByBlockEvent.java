/*
 * Stand-in for Bukkit's EntityDamageByBlockEvent: a hit by a block, such as a cactus.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByBlockEvent extends EntityDamageEvent {
    public EntityDamageByBlockEvent(Entity entity, double damage, double finalDamage) {
        super(entity, damage, finalDamage);
    }
}
