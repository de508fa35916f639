/*
 * Sends regain-health events through a TestServer and checks the healing text and that an entity
 * excluded through the API shows neither damage nor healing.
 */
package me.coder.combatindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import me.coder.combatindicator.api.CombatIndicatorAPI;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HealingTest {
    @TempDir
    File folder;

    @Test
    void aHealShowsTheHealingTextWithTheAmountCappedAtTheMissingHealth() throws Exception {
        TestServer ts = new TestServer(folder,
                "healing: '&a%val% %final_val% %who% %health% %health_percentage%'\n");
        LivingEntity zombie = ts.zombie();
        zombie.setHealth(15);

        // At health 15 a heal of 8: %val% is 8, %final_val% is capped at the missing 20 − 15 = 5,
        // and health and percentage show 20 and 100.
        ts.call(new EntityRegainHealthEvent(zombie, 8));

        assertEquals(Arrays.asList("\u00A7a8 5 ZOMBIE 20 100"), ts.texts());
    }

    @Test
    void anExcludedEntityShowsNeitherHitsNorHeals() throws Exception {
        TestServer ts = new TestServer(folder, "damage: hit\nhealing: heal\n");
        LivingEntity zombie = ts.zombie();
        zombie.setHealth(10);

        CombatIndicatorAPI.excludeEntity(zombie);
        ts.call(new EntityDamageEvent(zombie, 5, 5));
        ts.call(new EntityRegainHealthEvent(zombie, 5));

        assertEquals(Collections.emptyList(), ts.texts());
        // A fresh zombie that was never excluded still shows "hit".
        ts.call(new EntityDamageEvent(ts.zombie(), 5, 5));
        assertEquals(Arrays.asList("hit"), ts.texts());
    }
}
