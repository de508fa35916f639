/*
 * Loads Heroes and CrackShot beside HolographicDisplays, so that their hooks are registered, and
 * checks the texts the two plugins' events produce. A CrackShot hit shows on its own, but it adds
 * no text when it is fired inside a damage event. A Heroes heal shows above the hero's player.
 */
package me.coder.combatindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;

import com.herocraftonline.heroes.api.events.HeroRegainHealthEvent;
import com.herocraftonline.heroes.characters.Hero;
import com.shampaggon.crackshot.events.WeaponDamageEntityEvent;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HookTest {
    @TempDir
    File folder;

    /**
     * Fires a weapon hit while a damage event is being handed out, as a weapon plugin may.
     */
    public static final class WeaponDuringDamage implements Listener {
        final TestServer ts;

        WeaponDuringDamage(TestServer ts) {
            this.ts = ts;
        }

        /**
         * The damager is cast to Player, so this handler expects only player-caused hits; it fires
         * a 9-point weapon hit before the plugin's damage text for the same event is counted.
         */
        @EventHandler
        public void onDamage(EntityDamageByEntityEvent event) {
            ts.call(new WeaponDamageEntityEvent((Player) event.getDamager(), event.getEntity(), 9));
        }
    }

    @Test
    void aCrackShotHitOutsideADamageEventShowsTheWeaponsDamageByItsShooter() throws Exception {
        TestServer ts = new TestServer(folder, "damage: '%val% %final_val% by %attacker%'\n",
                "HolographicDisplays", "CrackShot");
        Player steve = ts.player("Steve");
        LivingEntity zombie = ts.zombie();

        // A weapon hit of 7 outside any damage event shows 7 for both values and names the
        // shooter.
        ts.call(new WeaponDamageEntityEvent(steve, zombie, 7));
        assertEquals(Arrays.asList("7 7 by Steve"), ts.texts());

        ts.server.getPluginManager().registerEvents(new WeaponDuringDamage(ts),
                ts.server.getPluginManager().getPlugin("CrackShot"));
        // Only "3 3 by Steve" is added: the 9-point weapon hit fired inside this damage event
        // shows no text.
        ts.call(new EntityDamageByEntityEvent(steve, zombie, 3, 3));
        assertEquals(Arrays.asList("7 7 by Steve", "3 3 by Steve"), ts.texts());
    }

    @Test
    void aHeroesHealShowsTheHealingAboveTheHerosPlayer() throws Exception {
        TestServer ts = new TestServer(folder, "healing: '+%val% %who%'\n",
                "HolographicDisplays", "Heroes");
        Player steve = ts.player("Steve");
        steve.setHealth(10);

        // Steve at health 10 regains 4 through a Heroes event, and the text names Steve.
        ts.call(new HeroRegainHealthEvent(new Hero(steve), 4));

        assertEquals(Arrays.asList("+4 Steve"), ts.texts());
        // A heal hologram stands 1.0 above the eyes, compared with 0.6 for damage in DamageTest.
        assertEquals(steve.getEyeLocation().getY() + 1.0,
                ts.holograms().get(0).getLocation().getY(), 1e-9);
    }
}
