/*
 * Tests how the plugin chooses among a list of rules for damage and healing. Rules are tried in
 * order, and the first whose who, attacker and min or max bounds fit is shown. Rules that limit
 * who may see give holograms per player, and a malformed entry logs a config error and leaves the
 * default formats in use.
 */
package me.coder.combatindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import com.gmail.filoghost.holographicdisplays.api.VisibilityManager;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RuleListTest {
    @TempDir
    File folder;

    @Test
    void theFirstRuleThatMatchesWhoAttackerAndBoundsIsShown() throws Exception {
        TestServer ts = new TestServer(folder, "damage:\n"
                + "  - {format: big, min: 10}\n"
                + "  - {format: player, who: [players]}\n"
                + "  - {format: environment, attacker: [env]}\n"
                + "  - {format: small, max: 2}\n"
                + "healing:\n"
                + "  - {format: little, max: 3, attacker: [environment]}\n");
        LivingEntity zombie = ts.zombie();
        Player steve = ts.player("Steve");

        // Trace: 10 damage meets min 10 (big); Steve as victim is a player (player); block damage
        // has an environment attacker (environment); 2 fails the first three rules but meets max 2
        // (small); 5 meets no rule, so nothing is shown.
        ts.call(new EntityDamageByEntityEvent(steve, zombie, 10, 10));
        ts.call(new EntityDamageByEntityEvent(zombie, steve, 5, 5));
        ts.call(new EntityDamageByBlockEvent(zombie, 5, 5));
        ts.call(new EntityDamageByEntityEvent(steve, zombie, 2, 2));
        ts.call(new EntityDamageByEntityEvent(steve, zombie, 5, 5));
        // Both heals are of 8, yet only the one from health 18 fits max 3, so the amount the rule
        // checks depends on the health before the heal.
        zombie.setHealth(18);
        ts.call(new EntityRegainHealthEvent(zombie, 8));
        zombie.setHealth(10);
        ts.call(new EntityRegainHealthEvent(zombie, 8));

        assertEquals(Arrays.asList("big", "player", "environment", "small", "little"),
                ts.texts());
    }

    @Test
    void permissionAndInvolvedOnlyRulesGiveEachPlayerAHologramOfItsOwn() throws Exception {
        TestServer ts = new TestServer(folder, "damage:\n"
                + "  - {format: seen, permission: ci.see}\n"
                + "  - {format: mine, involved-only: true}\n");
        Player alice = ts.player("Alice");
        Player bob = ts.player("Bob");
        Player steve = ts.player("Steve");
        alice.addPermission("ci.see");

        // Alice sees "seen" through the permission and Steve sees "mine" as the attacker; Bob
        // matches neither rule and sees neither hologram.
        ts.call(new EntityDamageByEntityEvent(steve, ts.zombie(), 4, 4));

        assertEquals(Arrays.asList("seen", "mine"), ts.texts());
        VisibilityManager seen = ts.holograms().get(0).getVisibilityManager();
        VisibilityManager mine = ts.holograms().get(1).getVisibilityManager();
        assertEquals(Arrays.asList(true, false, false),
                Arrays.asList(seen.isVisibleTo(alice), seen.isVisibleTo(bob), seen.isVisibleTo(steve)));
        assertEquals(Arrays.asList(false, false, true),
                Arrays.asList(mine.isVisibleTo(alice), mine.isVisibleTo(bob), mine.isVisibleTo(steve)));
    }

    @Test
    void anEntryThatIsNoRuleOrAFormatOfNoKindFallsBackToTheDefaults() throws Exception {
        TestServer ts = new TestServer(folder, "damage: [plain]\n");
        LivingEntity zombie = ts.zombie();
        zombie.setHealth(10);

        // The config error is already logged while the plugin is enabled, before any event is
        // called.
        assertTrue(ts.log.contains(Messages.CONFIG_ERROR_LINES[0].replace("%", "RestrictedFormat")));
        ts.call(new EntityDamageEvent(zombie, 3, 3));

        ts.writeConfig("healing: 5\n");
        // The sender drops its messages; the reload reads the healing-only config just written,
        // whose bare number fails with Messages.LENIENT_ERROR.
        ts.server.dispatchCommand(message -> { }, "combatindicator reload");
        assertTrue(ts.log.contains(Messages.CONFIG_ERROR_LINES[0].replace("%", Messages.LENIENT_ERROR)));
        ts.call(new EntityRegainHealthEvent(zombie, 4));

        assertEquals(Arrays.asList("-3", "+4"), ts.texts());
    }
}
