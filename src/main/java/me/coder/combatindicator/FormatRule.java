package me.coder.combatindicator;

import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * One entry of a FormatList: its text, and the optional conditions "who", "attacker", "min",
 * "max", "permission" and "involved-only" that an event must meet for the text to be used.
 */
final class FormatRule {
    private final PatternFormat format;
    private final EntityFilter who;
    private final EntityFilter attacker;
    private final Number min;
    private final Number max;
    private final String permission;
    private final boolean involvedOnly;

    FormatRule(PatternFormat format, Map section) {
        this.format = format;
        this.who = parseTargets(section.get("who"));
        this.attacker = parseTargets(section.get("attacker"));
        this.min = (Number) section.get("min");
        this.max = (Number) section.get("max");
        this.permission = (String) section.get("permission");
        this.involvedOnly = Boolean.TRUE.equals(section.get("involved-only"));
    }

    private static EntityFilter parseTargets(Object targets) {
        return targets == null ? null : DebugLogger.parseTargets((List<String>) targets);
    }

    /**
     * The amount is the one shown as %final_val%; min and max bound it, both inclusive.
     */
    final boolean matchesAttack(double amount, double other, LivingEntity target,
                                Entity damager) {
        return (who == null || who.matches(target))
                && (attacker == null || attacker.matches(damager))
                && (min == null || amount >= min.doubleValue())
                && (max == null || amount <= max.doubleValue());
    }

    /**
     * Healing has no damager, so only an "environment" attacker matches it.
     */
    final boolean matchesHealing(double amount, double other, LivingEntity target) {
        return matchesAttack(amount, other, target, null);
    }

    /**
     * A null player means the list is not per-player, and then every rule passes.
     */
    final boolean matchesPlayer(Player player) {
        return player == null || permission == null || player.hasPermission(permission);
    }

    final boolean matchesAttackPlayer(LivingEntity target, Entity damager, Player player) {
        return matchesPlayer(player)
                && (player == null || !involvedOnly || player == target || player == damager);
    }

    final boolean isPerPlayer() {
        return permission != null || involvedOnly;
    }

    final FormattedText getFormat() {
        return format;
    }
}
