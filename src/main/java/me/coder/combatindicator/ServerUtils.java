/*
 * Static facade over one version adapter, chosen once from the Bukkit version string when the
 * class initializes. Every static helper delegates to that adapter, so name, player-count, damage
 * and armour-stand checks follow the running server without callers branching on version.
 */
package me.coder.combatindicator;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageEvent;

public abstract class ServerUtils {
    private static ServerUtils instance;

    static {
        String version = Bukkit.getBukkitVersion();
        // Examples: "1.8-R0.1" and "1.8.2-R0.1" get Legacy18Adapter, "1.8.8-R0.1" gets
        // Legacy181Adapter, and any version not starting with "1.8", such as "1.12.2", gets
        // ModernVersionAdapter.
        if (version.startsWith("1.8")) {
            if (!version.startsWith("1.8-") && !version.startsWith("1.8.1") && !version.startsWith("1.8.2")) {
                instance = new Legacy181Adapter();
            } else {
                instance = new Legacy18Adapter();
            }
        } else {
            instance = new ModernVersionAdapter();
        }
    }

    protected abstract String getCustomName(Entity entity);

    protected abstract boolean isCustomNameVisible(Entity entity);

    protected abstract int countOnlinePlayers();

    protected abstract double getDamage(EntityDamageEvent event);

    protected abstract boolean hasLineAccess();

    protected abstract boolean isArmorStandEntity(Entity entity);

    public static String nameOf(Entity target) {
        return instance.getCustomName(target);
    }

    public static boolean isNameVisible(Entity target) {
        return instance.isCustomNameVisible(target);
    }

    public static int playerCount() {
        return instance.countOnlinePlayers();
    }

    public static double damageOf(EntityDamageEvent event) {
        return instance.getDamage(event);
    }

    public static boolean supportsLineAccess() {
        return instance.hasLineAccess();
    }

    public static boolean isArmorStand(Entity target) {
        return instance.isArmorStandEntity(target);
    }

    public static Entity getVehicle(Entity target) {
        return target.getVehicle();
    }

    /**
     * Calling this static method forces class initialization, which runs the static block and
     * picks the adapter.
     */
    public static void initialize() {

    }
}
