/*
 * Stand-in for HoloAPI's Visibility: decides who sees a hologram.
 */
package com.dsh105.holoapi.api.visibility;

import java.util.LinkedHashMap;

import org.bukkit.entity.Player;

public interface Visibility {
    boolean isVisibleTo(Player player, String hologramId);

    String getSaveKey();

    LinkedHashMap<String, Object> getDataToSave();
}
