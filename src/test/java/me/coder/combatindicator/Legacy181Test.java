/*
 * Runs the plugin on a 1.8.8 server. The first test checks that use-better-holograms raises the
 * hologram and builds each line as a HologramNameLine whose flag the method "n" sets, and that a
 * reload with it off brings back plain lines. The second test checks that %final_val% shows final
 * damage, that names come from any entity and that armour stands show nothing.
 */
package me.coder.combatindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import com.gmail.filoghost.holographicdisplays.object.CraftHologram;
import com.gmail.filoghost.holographicdisplays.object.line.CraftTextLine;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A 1.8.3 to 1.8.x server.
 */
class Legacy181Test {
    @TempDir
    File folder;

    @BeforeAll
    static void version() {
        // Set once before any test, so each TestServer in this class is built for 1.8.8.
        TestServer.version = "1.8.8-R0.1-SNAPSHOT";
    }

    @Test
    void betterHologramsAreRaisedABlockWithLinesThatCallN() throws Exception {
        // The format holds a line break, so each hit gives two lines.
        TestServer ts = new TestServer(folder, "damage: \"hit\\n%val%\"\n");
        LivingEntity zombie = ts.zombie();

        ts.call(new EntityDamageEvent(zombie, 3, 3));
        CraftHologram raised = ts.holograms().get(0);
        // Better holograms stand one block higher than plain ones: eye height + 0.6 + 1.
        assertEquals(zombie.getEyeLocation().getY() + 0.6 + 1, raised.getLocation().getY(), 1e-9);
        assertEquals(2, raised.getLines().size());
        for (CraftTextLine line : raised.getLines()) {
            assertSame(HologramNameLine.class, line.getClass());
            assertTrue(line.getNmsNameble().getFlag());
        }
        // Calling "n" with false clears the flag that was set when the line was built.
        VersionParser.invokeMethod(raised.getLines().get(0).getNmsNameble(), "n", false);
        assertFalse(raised.getLines().get(0).getNmsNameble().getFlag());

        ts.writeConfig("damage: hit\nuse-better-holograms: false\n");
        // The sender drops its messages; only the reloaded config matters here.
        ts.server.dispatchCommand(message -> { }, "combatindicator reload");
        ts.call(new EntityDamageEvent(zombie, 3, 3));
        CraftHologram plain = ts.holograms().get(1);
        // With better holograms off the next hologram is back at 0.6 above the eyes with a plain
        // line.
        assertEquals(zombie.getEyeLocation().getY() + 0.6, plain.getLocation().getY(), 1e-9);
        assertSame(CraftTextLine.class, plain.getLines().get(0).getClass());
    }

    @Test
    void finalDamageIsShownNamesComeFromAnyEntityAndArmorStandsShowNothing() throws Exception {
        TestServer ts = new TestServer(folder, "damage: '%val% %final_val% %attacker%'\n");
        Projectile arrow = new Projectile(EntityType.ARROW, ts.zombie().getLocation(), null);
        arrow.setCustomName("Sniper");
        arrow.setCustomNameVisible(true);

        // Damage 5 with final 3: %val% is 5 and %final_val% is 3, and the shooterless arrow is
        // named by its custom name.
        ts.call(new EntityDamageByEntityEvent(arrow, ts.zombie(), 5, 3));
        ts.call(new EntityDamageEvent(new ArmorStand(ts.zombie().getLocation()), 5, 3));

        // The armour stand adds no text, so only the arrow hit appears.
        assertEquals(Arrays.asList("5 3 Sniper"), ts.texts());
    }
}
