/*
 * Stand-in for a Heroes Hero: the character of a player.
 */
package com.herocraftonline.heroes.characters;

import org.bukkit.entity.Player;

public class Hero {
    private final Player player;

    public Hero(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
