/*
 * Stand-in for CrackShot's WeaponDamageEntityEvent: a player's weapon hurting an entity.
 */
package com.shampaggon.crackshot.events;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class WeaponDamageEntityEvent extends Event implements Cancellable {
    private final Player damager;
    private final Entity victim;
    /**
     * Damage is fixed here, unlike CrackShot's event, which offers setDamage.
     */
    private final double damage;

    public WeaponDamageEntityEvent(Player damager, Entity victim, double damage) {
        this.damager = damager;
        this.victim = victim;
        this.damage = damage;
    }

    public Player getDamager() {
        return damager;
    }

    public Entity getVictim() {
        return victim;
    }

    public double getDamage() {
        return damage;
    }
}
