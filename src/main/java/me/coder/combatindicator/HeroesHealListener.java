/*
 * Forwards Heroes health regain to the shared healing path, with the hero's player as target;
 * MONITOR with ignoreCancelled means only heals that went through are shown.
 */
package me.coder.combatindicator;

import com.herocraftonline.heroes.api.events.HeroRegainHealthEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class HeroesHealListener extends ReportingListener {
    public HeroesHealListener(Main plugin) {
        super(plugin);
    }

    @EventHandler(
            priority = EventPriority.MONITOR,
            ignoreCancelled = true
    )
    public void onHeroRegainHealth(HeroRegainHealthEvent event) {
        super.reportHeal(event, event.getAmount(), event.getHero().getPlayer());
    }
}
