package me.coder.combatindicator.api;

import me.coder.combatindicator.Main;

import org.bukkit.entity.Entity;

/**
 * Static-only facade that delegates to the shared Main instance.
 */
public final class CombatIndicatorAPI {

    /**
     * Must be assigned before any API call; excludeEntity dereferences it and throws if null.
     */
    public static Main main;

    /**
     * Excludes an entity from the combat indicator.
     *
     * @param entity The entity to exclude
     */
    public static void excludeEntity(Entity entity) {
        main.ignoreEntity(entity);
    }
}
