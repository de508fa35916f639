/*
 * Healing counterpart of VersionParser: holds one heal's amount and target, and for each viewing
 * player picks a FormattedText through selectForHealing before formatHealText fills in the
 * placeholders.
 */
package me.coder.combatindicator;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

final class HealingText implements PlayerTextSupplier {
    private FormatSelector format;
    private double damage;
    private LivingEntity victim;

    HealingText(Main plugin, FormatSelector format, double damage, LivingEntity victim) {
        this.format = format;
        this.damage = damage;
        this.victim = victim;
    }

    @Override
    public final String getText(Player forPlayer) {
        FormattedText format = this.format.selectForHealing(this.damage, this.victim, forPlayer);
        return VersionParser.formatHealText(format, this.damage, this.victim);
    }
}
