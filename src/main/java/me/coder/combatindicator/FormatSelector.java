/*
 * Chooses the text pattern for a damage or heal event. The player is the viewer and is passed as
 * null when isPerPlayer is false and one shared hologram is built.
 */
package me.coder.combatindicator;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public interface FormatSelector {
    FormattedText selectForAttack(double finalDamage, double damage,
                                  LivingEntity target, Entity damager,
                                  Player player);

    FormattedText selectForHealing(double amount, LivingEntity target,
                                   Player player);

    boolean isPerPlayer();
}
