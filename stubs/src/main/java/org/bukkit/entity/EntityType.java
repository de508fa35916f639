/*
 * Stand-in for Bukkit's EntityType: the kinds of entity the stand-in server makes, each with the
 * height of its eyes.
 */
package org.bukkit.entity;

public enum EntityType {
    PLAYER(1.62), ZOMBIE(1.74), ARMOR_STAND(1.78), ARROW(0.13);

    private final double eyeHeight;

    EntityType(double eyeHeight) {
        this.eyeHeight = eyeHeight;
    }

    public double getEyeHeight() {
        return eyeHeight;
    }
}
