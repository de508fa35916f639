/*
 * Adapter for every server version not starting with "1.8": names come only from living entities,
 * damage is the raw event damage, there is no line access and no entity counts as an armour stand.
 */
package me.coder.combatindicator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;

final class ModernVersionAdapter extends ServerUtils {
    @Override
    public final String getCustomName(Entity target) {
        // Non-living entities yield null here, and isCustomNameVisible yields false for them.
        return target instanceof LivingEntity ? ((LivingEntity)target).getCustomName() : null;
    }

    @Override
    protected final boolean isCustomNameVisible(Entity target) {
        return target instanceof LivingEntity ? ((LivingEntity)target).isCustomNameVisible() : false;
    }

    @Override
    protected final int countOnlinePlayers() {
        try {
            // getOnlinePlayers is looked up reflectively because some Bukkit APIs return an array
            // and others a Collection; the branch counts either one.
            Method getOnlinePlayers = Bukkit.class.getMethod("getOnlinePlayers");
            if (getOnlinePlayers.getReturnType().isArray()) {
                Player[] players = (Player[])getOnlinePlayers.invoke(null);
                return players.length;
            } else {
                Collection<? extends Player> players = (Collection)getOnlinePlayers.invoke(null);
                return players.size();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Reached only after a reflection failure has been printed, so the count falls back to 0.
        return 0;
    }

    @Override
    protected final double getDamage(EntityDamageEvent event) {
        return event.getDamage();
    }

    @Override
    protected final boolean hasLineAccess() {
        return false;
    }

    @Override
    protected final boolean isArmorStandEntity(Entity entity) {
        return false;
    }
}
