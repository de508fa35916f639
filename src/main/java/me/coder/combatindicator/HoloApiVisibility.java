/*
 * HoloAPI visibility rule that shows a hologram only to the players in a fixed array. It supplies
 * no save key and no data to save.
 */
package me.coder.combatindicator;

import com.dsh105.holoapi.api.visibility.Visibility;

import java.util.LinkedHashMap;

import org.bukkit.entity.Player;

final class HoloApiVisibility implements Visibility {
    private Player[] visiblePlayers;

    HoloApiVisibility(HoloApiProvider outer, Player[] visible) {
        this.visiblePlayers = visible;
    }

    /**
     * Uses reference equality, so a player object that is not identical to an array entry counts
     * as not visible. An empty array hides the hologram from everyone.
     */
    public final boolean isVisibleTo(Player player, String s) {
        for (Player visiblePlayer : visiblePlayers) {
            if (visiblePlayer == player) {
                return true;
            }
        }

        return false;
    }

    public final String getSaveKey() {
        return null;
    }

    public final LinkedHashMap getDataToSave() {
        return null;
    }
}
