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
    private double amount;
    private LivingEntity victim;

    HealingText(Main plugin, FormatSelector format, double amount, LivingEntity victim) {
        this.format = format;
        this.amount = amount;
        this.victim = victim;
    }

    @Override
    public final String getText(Player forPlayer) {
        FormattedText format = this.format.selectForHealing(this.amount, this.victim, forPlayer);
        return VersionParser.formatHealText(format, this.amount, this.victim);
    }
}
