/*
 * Stand-in for a Bukkit LivingEntity: health, maximum health and the place of its eyes.
 */
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    private final double maxHealth;
    private double health;

    public LivingEntity(EntityType type, Location location, double maxHealth) {
        super(type, location);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public Location getEyeLocation() {
        return getLocation().add(0, getType().getEyeHeight(), 0);
    }
}
