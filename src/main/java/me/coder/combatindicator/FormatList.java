/*
 * Holds an ordered list of conditional format rules parsed from config maps. Selection returns the
 * format of the first rule whose conditions match, or the empty text. Each map supplies a "format"
 * pattern and may supply a "df" decimal pattern. The whole list is flagged per-player when any
 * single rule depends on the viewing player.
 */
package me.coder.combatindicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public final class FormatList implements FormatSelector {
    private final List<FormatRule> formats;
    private final boolean perPlayer;

    /**
     * Every element must be a map, or the whole parse aborts with InvalidTargetException, so one
     * bad entry rejects the list. A missing "df" falls back to PatternFormat's default.
     */
    public FormatList(List data) {
        this.formats = new ArrayList<>(data.size());
        boolean perPlayer = false;
        for (Object object : data) {
            if (object instanceof Map) {
                Map section = (Map) object;
                FormatRule rule = new FormatRule(
                        new PatternFormat((String) section.get("format"),
                                (String) section.get("df")),
                        section);
                formats.add(rule);
                // Once any rule reports per-player the flag stays true, so callers must build a
                // separate hologram for each viewer.
                perPlayer = perPlayer || rule.isPerPlayer();
            } else {
                throw new InvalidTargetException("RestrictedFormat");
            }
        }
        this.perPlayer = perPlayer;
    }

    /**
     * First match wins, so rule order in config is priority order. A rule matches only if both its
     * damage conditions and its damager/viewer conditions hold.
     */
    public final FormattedText selectForAttack(double finalDamage,
                                               double damage,
                                               LivingEntity target,
                                               Entity damager,
                                               Player player) {
        for (FormatRule rule : formats) {
            if (rule.matchesAttack(finalDamage, damage, target, damager)
                    && rule.matchesAttackPlayer(target, damager, player)) {
                return rule.getFormat();
            }
        }
        return EmptyText.EMPTY;
    }

    public final FormattedText selectForHealing(double amount,
                                                LivingEntity target,
                                                Player player) {
        // The healing shown to rules is capped at the health still missing. For example, max 20,
        // health 18 and amount 5 give realAmount 2, and the raw 5 is passed alongside it.
        double realAmount =
                Math.min(amount, target.getMaxHealth() - target.getHealth());
        for (FormatRule rule : formats) {
            if (rule.matchesHealing(realAmount, amount, target)
                    && rule.matchesPlayer(player)) {
                return rule.getFormat();
            }
        }
        return EmptyText.EMPTY;
    }

    public final boolean isPerPlayer() {
        return perPlayer;
    }
}
