/*
 * Sends damage events through a TestServer on the default version and checks what the holograms
 * show and how long they last. The tests cover filling in every placeholder, naming the attacker
 * for blocks, plain causes and arrows, hologram height and line class, hits of zero or cancelled
 * hits, and following the entity until removal.
 */
package me.coder.combatindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import com.gmail.filoghost.holographicdisplays.object.CraftHologram;
import com.gmail.filoghost.holographicdisplays.object.line.CraftTextLine;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DamageTest {
    @TempDir
    File folder;

    @Test
    void aHitShowsTheDamageTextWithEveryPlaceholderFilledIn() throws Exception {
        TestServer ts = new TestServer(folder, "damage: '&c%val% %final_val% %half_final_val%"
                + " %who% %attacker% %health% %health_percentage%'\n");
        LivingEntity zombie = ts.zombie();
        zombie.setCustomName("Bob");
        zombie.setCustomNameVisible(true);
        zombie.setHealth(10);

        // Raw damage 3 with final 2: %val% and %final_val% both show 3, half of that is 1.5,
        // health is 10 − 3 = 7, and 7 of 20 gives 35 percent.
        ts.call(new EntityDamageByEntityEvent(ts.player("Steve"), zombie, 3, 2));

        assertEquals(Arrays.asList("\u00A7c3 3 1.5 Bob Steve 7 35"), ts.texts());
    }

    @Test
    void blocksOtherCausesAndArrowsNameTheirAttacker() throws Exception {
        TestServer ts = new TestServer(folder, "damage: '%who% by %attacker%'\n");
        LivingEntity zombie = ts.zombie();
        Player steve = ts.player("Steve");

        ts.call(new EntityDamageByBlockEvent(zombie, 1, 1));
        ts.call(new EntityDamageEvent(zombie, 1, 1));
        // An arrow shot by Steve names Steve as attacker, while block damage and damage with no
        // cause entity name the environment.
        ts.call(new EntityDamageByEntityEvent(
                new Projectile(EntityType.ARROW, zombie.getLocation(), steve), zombie, 1, 1));

        assertEquals(Arrays.asList("ZOMBIE by Environment", "ZOMBIE by Environment",
                "ZOMBIE by Steve"), ts.texts());
    }

    @Test
    void onThisVersionNamesComeFromLivingEntitiesOnlyAndLinesArePlain() throws Exception {
        TestServer ts = new TestServer(folder, "damage: '%who% by %attacker%'\n");
        LivingEntity zombie = ts.zombie();
        // The arrow has no shooter and a visible custom name, yet it shows as ARROW, since on this
        // version names come only from living entities.
        Projectile arrow = new Projectile(EntityType.ARROW, zombie.getLocation(), null);
        arrow.setCustomName("Sniper");
        arrow.setCustomNameVisible(true);

        ts.call(new EntityDamageByEntityEvent(arrow, zombie, 1, 1));
        // On this version a damaged armour stand still gets a hologram.
        ts.call(new EntityDamageEvent(new ArmorStand(zombie.getLocation()), 1, 1));

        assertEquals(Arrays.asList("ZOMBIE by ARROW", "ARMOR_STAND by Environment"), ts.texts());
        CraftHologram hologram = ts.holograms().get(0);
        // The hologram stands 0.6 above the damaged entity's eyes.
        assertEquals(zombie.getEyeLocation().getY() + 0.6, hologram.getLocation().getY(), 1e-9);
        assertSame(CraftTextLine.class, hologram.getLines().get(0).getClass());
    }

    @Test
    void aHitOfNothingOrACancelledHitShowsNothing() throws Exception {
        TestServer ts = new TestServer(folder, "damage: hit\n");
        EntityDamageEvent cancelled = new EntityDamageEvent(ts.zombie(), 5, 5);
        cancelled.setCancelled(true);

        // Zero damage and a cancelled 5-point hit both leave no text.
        ts.call(new EntityDamageEvent(ts.zombie(), 0, 0));
        ts.call(cancelled);

        assertEquals(Collections.emptyList(), ts.texts());
    }

    @Test
    void theHologramFollowsItsEntityAndIsRemovedInTime() throws Exception {
        // Holograms last 10 ticks and follow only a move greater than 0.5 blocks.
        TestServer ts = new TestServer(folder, "damage: hit\nticks-till-remove: 10\nmove-distance: 0.5\n");
        LivingEntity zombie = ts.zombie();
        ts.call(new EntityDamageEvent(zombie, 5, 5));
        Location start = ts.holograms().get(0).getLocation();
        ts.tick(2);

        // A 0.4 move stays within move-distance, so the hologram keeps its start position.
        zombie.teleport(zombie.getLocation().add(0.4, 0, 0));
        ts.tick(2);
        assertEquals(start.getX(), ts.holograms().get(0).getLocation().getX(), 1e-9);

        // The zombie is now 0.8 from where the hologram stands, more than 0.5, so the hologram
        // moves the full 0.8.
        zombie.teleport(zombie.getLocation().add(0.4, 0, 0));
        ts.tick(2);
        assertEquals(start.getX() + 0.8, ts.holograms().get(0).getLocation().getX(), 1e-9);

        // After 2 + 2 + 2 + 5 = 11 ticks the hologram is still there; it is gone at tick 12.
        ts.tick(5);
        assertEquals(1, ts.holograms().size());
        ts.tick(1);
        assertTrue(ts.holograms().isEmpty());
    }

    @Test
    void withNoUpdateTicksTheHologramIsRemovedOnceItsTimeIsUp() throws Exception {
        // With update-ticks 0 the hologram is still there after 9 ticks and gone at exactly tick
        // 10, the ticks-till-remove value.
        TestServer ts = new TestServer(folder, "damage: hit\nticks-till-remove: 10\nupdate-ticks: 0\n");
        ts.call(new EntityDamageEvent(ts.zombie(), 5, 5));

        ts.tick(9);
        assertEquals(1, ts.holograms().size());
        ts.tick(1);
        assertTrue(ts.holograms().isEmpty());
    }
}
