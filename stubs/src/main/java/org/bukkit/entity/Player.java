/*
 * Stand-in for a Bukkit Player: joins the world it is made in, has a display name and the
 * permissions it was given, and keeps the messages sent to it.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location, 20);
        this.name = name;
        location.getWorld().getPlayers().add(this);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }
}
