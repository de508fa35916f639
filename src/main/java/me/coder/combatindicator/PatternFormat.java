/*
 * A single unconditional format that acts as its own selected text for every damage or heal event.
 * It pairs the configured pattern with a DecimalFormat. It never depends on the viewer, so Main
 * always builds one shared hologram for it.
 */
package me.coder.combatindicator;

import java.text.DecimalFormat;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public final class PatternFormat implements FormatSelector, FormattedText {
    private final String pattern;
    private final DecimalFormat decimalFormat;

    public PatternFormat(String pattern, String decimalFormat) {
        this.pattern = pattern;
        // Without a "df" pattern, "0.#" is used, and DecimalFormat rounds half-even. For example,
        // 3.0 formats as "3", 1.26 as "1.3" and 2.25 as "2.2".
        this.decimalFormat =
                new DecimalFormat(decimalFormat == null ? "0.#" : decimalFormat);
    }

    public final String getFormat() {
        return pattern;
    }

    public final String format(double value) {
        return decimalFormat.format(value);
    }

    public final FormattedText selectForAttack(double finalDamage,
                                               double damage,
                                               LivingEntity target,
                                               Entity damager,
                                               Player player) {
        // Returns itself whatever the arguments, so damage and healing share the same pattern and
        // formatter.
        return this;
    }

    public final FormattedText selectForHealing(double amount,
                                                LivingEntity target,
                                                Player player) {
        return this;
    }

    public final boolean isPerPlayer() {
        return false;
    }
}
