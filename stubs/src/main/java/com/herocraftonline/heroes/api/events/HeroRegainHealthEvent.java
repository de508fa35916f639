/*
 * Stand-in for Heroes' HeroRegainHealthEvent: a hero healed by an amount.
 */
package com.herocraftonline.heroes.api.events;

import com.herocraftonline.heroes.characters.Hero;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * No cancelled state is kept, unlike Heroes' cancellable event.
 */
public class HeroRegainHealthEvent extends Event implements Cancellable {
    private final Hero hero;
    private final double amount;

    public HeroRegainHealthEvent(Hero hero, double amount) {
        this.hero = hero;
        this.amount = amount;
    }

    public Hero getHero() {
        return hero;
    }

    public double getAmount() {
        return amount;
    }
}
