/*
 * Runs the plugin with the Holograms or HoloAPI plugin loaded in place of HolographicDisplays, and
 * reads the holograms each keeps in its static list. With Holograms, a damage hologram is named,
 * moves with its entity and is removed after the configured ticks, while an involved-only rule
 * makes the event fail. With HoloAPI, that rule gives a hologram only the attacker sees, beside a
 * healing hologram everyone sees.
 */
package me.coder.combatindicator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import com.dsh105.holoapi.HoloAPI;
import com.dsh105.holoapi.api.Hologram;
import com.sainttx.holograms.internal.HologramImpl;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OtherHologramPluginsTest {
    @TempDir
    File folder;

    @Test
    void withHologramsANamedHologramFollowsItsEntityAndIsRemoved() throws Exception {
        // The third argument replaces the HolographicDisplays plugin that the two-argument
        // constructor loads, and the escaped newline makes the format the two lines "hit" and the
        // damage.
        TestServer ts = new TestServer(folder, "damage: \"hit\\n%val%\"\nticks-till-remove: 4\n",
                "Holograms");
        LivingEntity zombie = ts.zombie();

        ts.call(new EntityDamageEvent(zombie, 3, 3));
        // getShown returns the live list, so the later emptiness check sees the removal.
        List<HologramImpl> shown = HologramImpl.getShown();
        assertEquals(1, shown.size());
        assertEquals("CombatIndicator-hg-1", shown.get(0).getName());
        assertArrayEquals(new String[] {"hit", "3"}, shown.get(0).getLines());
        double x = shown.get(0).getLocation().getX();

        zombie.teleport(zombie.getLocation().add(2, 0, 0));
        // Two ticks after a move of 2 along X, the hologram's X has followed; after four more
        // ticks, six in all and past the ticks-till-remove of 4, it is gone.
        ts.tick(2);
        assertEquals(x + 2, shown.get(0).getLocation().getX(), 1e-9);
        ts.tick(4);
        assertTrue(shown.isEmpty());
    }

    @Test
    void withHologramsAPerPlayerRuleWarnsAndFails() throws Exception {
        TestServer ts = new TestServer(folder, "damage:\n  - {format: mine, involved-only: true}\n",
                "Holograms");
        Player steve = ts.player("Steve");

        ts.call(new EntityDamageByEntityEvent(steve, ts.zombie(), 3, 3));

        // Holograms can't show a hologram to one player only, so the plugin logs why and the
        // listener throws, which the server reports as the third line.
        assertEquals(Arrays.asList(Messages.UPDATE_CHECK_DISABLED, "Cannot create virtual hologram"
                + " with plugin 'Holograms'. Use an other hologram plugin like 'HolographicDisplay'.",
                "Could not pass event EntityDamageByEntityEvent to CombatIndicator"), ts.log);
        assertTrue(HologramImpl.getShown().isEmpty());
    }

    @Test
    void withHoloApiHologramsFollowAndArePerPlayerWhereTheRulesSaySo() throws Exception {
        TestServer ts = new TestServer(folder, "damage:\n  - {format: mine, involved-only: true}\n"
                + "healing: heal\nticks-till-remove: 4\n", "HoloAPI");
        Player steve = ts.player("Steve");
        Player alex = ts.player("Alex");
        LivingEntity zombie = ts.zombie();

        ts.call(new EntityDamageByEntityEvent(steve, zombie, 3, 3));
        zombie.setHealth(10);
        ts.call(new EntityRegainHealthEvent(zombie, 3));
        // The manager lists holograms in build order, so index 0 is the damage hologram and index
        // 1 the healing one.
        List<Hologram> tracked = HoloAPI.getManager().getAllHolograms();
        assertEquals(2, tracked.size());
        Hologram mine = tracked.get(0);
        Hologram heal = tracked.get(1);
        assertArrayEquals(new String[] {"mine"}, mine.getLines());
        assertTrue(mine.canBeSeenBy(steve));
        assertFalse(mine.canBeSeenBy(alex));
        assertArrayEquals(new String[] {"heal"}, heal.getLines());
        assertTrue(heal.canBeSeenBy(alex));
        double x = heal.getDefaultLocation().getX();

        zombie.teleport(zombie.getLocation().add(2, 0, 0));
        ts.tick(2);
        assertEquals(x + 2, heal.getDefaultLocation().getX(), 1e-9);
        ts.tick(4);
        assertTrue(tracked.isEmpty());
    }
}
