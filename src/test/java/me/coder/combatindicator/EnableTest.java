/*
 * Starts the plugin on a TestServer and checks what enabling does: it writes the default config if
 * none exists, keeps an existing one, sets the API's main instance, registers the damage listener
 * and the reload command, and turns itself off if no hologram plugin is present.
 */
package me.coder.combatindicator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import me.coder.combatindicator.api.CombatIndicatorAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnableTest {
    @TempDir
    File folder;

    @Test
    void enableWritesTheDefaultConfigAndRegistersListenerCommandAndApi() throws Exception {
        // A null config makes the plugin write its own, which must match the resource line by
        // line.
        TestServer ts = new TestServer(folder, null);

        assertTrue(ts.plugin.isEnabled());
        assertSame(ts.plugin, CombatIndicatorAPI.main);
        Path written = new File(folder, "plugins/CombatIndicator/config.yml").toPath();
        assertEquals(Files.readAllLines(Paths.get("src/main/resources/config.yml")),
                Files.readAllLines(written));

        Player steve = ts.player("Steve");
        ts.call(new EntityDamageByEntityEvent(steve, ts.zombie(), 4, 4));
        // The default damage format shows a 4-point hit as red "-4".
        assertEquals(Arrays.asList("\u00A7c-4"), ts.texts());
        // dispatchCommand returns true, so the command is registered.
        assertTrue(ts.server.dispatchCommand(steve, "combatindicator reload"));
    }

    @Test
    void anExistingConfigIsKept() throws Exception {
        String config = "damage: 'hit %val%'\n";
        TestServer ts = new TestServer(folder, config);

        List<String> lines = Files.readAllLines(
                new File(ts.plugin.getDataFolder(), "config.yml").toPath());
        // The file holds check-updates: false and the given line and nothing more, so the defaults
        // did not replace it.
        assertEquals(Arrays.asList("check-updates: false", "damage: 'hit %val%'"), lines);
    }

    @Test
    void withNoHologramPluginItLogsHowToGetOneAndTurnsItselfOff() throws Exception {
        // Only Heroes is loaded, so no hologram plugin is present; enabling logs exactly the
        // NO_PLUGIN_LINES and leaves the plugin disabled, and the command is not handled.
        TestServer ts = new TestServer(folder, "", "Heroes");

        assertFalse(ts.plugin.isEnabled());
        assertArrayEquals(Messages.NO_PLUGIN_LINES, ts.log.toArray());
        assertFalse(ts.server.dispatchCommand(ts.player("Steve"), "combatindicator reload"));
    }
}
