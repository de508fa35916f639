/*
 * Stand-in for a Bukkit Entity: a kind, a place, an optional custom name and the vehicle it rides.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final EntityType type;
    private Location location;
    private String customName;
    private boolean customNameVisible;
    private Entity vehicle;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public EntityType getType() {
        return type;
    }

    /**
     * A copy, as on a server: changing it does not move the entity.
     */
    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean setPassenger(Entity passenger) {
        passenger.vehicle = this;
        return true;
    }
}
