/*
 * Supplies text computed separately for each given player.
 */
package me.coder.combatindicator;

import org.bukkit.entity.Player;

interface PlayerTextSupplier {
    String getText(Player player);
}
