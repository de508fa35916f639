/*
 * Stand-in for a Bukkit World: a name and the players in it.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {
    private final String name;
    private final List<Player> players = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The live list: a stand-in Player adds itself when it is made.
     */
    public List<Player> getPlayers() {
        return players;
    }
}
