/*
 * Runs the plugin on a server reporting Bukkit 1.8 and checks one damage event with raw damage 5
 * and final damage 3. Both placeholders of the format are filled, giving "5 3", and the hologram
 * stands 0.6 above the zombie's eye height. Its line is exactly the plain CraftTextLine class.
 */
package me.coder.combatindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.util.Arrays;

import com.gmail.filoghost.holographicdisplays.object.CraftHologram;
import com.gmail.filoghost.holographicdisplays.object.line.CraftTextLine;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A 1.8 to 1.8.2 server.
 */
class Legacy18Test {
    @TempDir
    File folder;

    @BeforeAll
    static void version() {
        // Set before any TestServer in this class is built, because each constructor reads this
        // static field.
        TestServer.version = "1.8-R0.1-SNAPSHOT";
    }

    @Test
    void finalDamageIsShownOnPlainLinesThoughBetterHologramsAreOn() throws Exception {
        TestServer ts = new TestServer(folder, "damage: '%val% %final_val%'\n");
        LivingEntity zombie = ts.zombie();

        ts.call(new EntityDamageEvent(zombie, 5, 3));

        assertEquals(Arrays.asList("5 3"), ts.texts());
        CraftHologram hologram = ts.holograms().get(0);
        assertEquals(zombie.getEyeLocation().getY() + 0.6, hologram.getLocation().getY(), 1e-9);
        assertSame(CraftTextLine.class, hologram.getLines().get(0).getClass());
    }
}
