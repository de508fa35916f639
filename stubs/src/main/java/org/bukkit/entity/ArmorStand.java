/*
 * Stand-in for a Bukkit ArmorStand.
 */
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {
    public ArmorStand(Location location) {
        super(EntityType.ARMOR_STAND, location, 20);
    }
}
