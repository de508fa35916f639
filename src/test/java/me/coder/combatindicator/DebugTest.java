/*
 * Turns on debug: true and reads back the single debug file the plugin writes in its data folder.
 * The first test follows the file from the header and the config dump, through enabling, the
 * server information, the pc and nc event lines and the showing and removing of holograms, to the
 * closing lines written at shutdown. The others check that a Heroes heal is logged, and that
 * turning debugging off by reload gives a warning.
 */
package me.coder.combatindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.herocraftonline.heroes.api.events.HeroRegainHealthEvent;
import com.herocraftonline.heroes.characters.Hero;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DebugTest {
    @TempDir
    File folder;

    /**
     * The lines of the one debug file, without their time stamps.
     */
    static List<String> debugLines(TestServer ts) throws Exception {
        // Exactly one file must exist, named debug- followed by underscore-separated date and time
        // fields and .txt.
        File[] files = new File(ts.plugin.getDataFolder(), "debug").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("debug-\\d{4}_\\d{2}_\\d{1,2}_\\d{1,2}_\\d{1,2}_\\d{1,2}\\.txt"));
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(files[0].toPath())) {
            // Each line starts with a bracketed date and time; removing it makes the lines
            // comparable.
            lines.add(line.replaceFirst("^\\[\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}:\\d{2}\\] ", ""));
        }
        return lines;
    }

    @Test
    void theDebugFileTellsEachStepFromEnableToDisable() throws Exception {
        TestServer ts = new TestServer(folder, "debug: true\ndamage: hit\nhealing: heal\n"
                + "ticks-till-remove: 4\n");
        // Ten ticks before any event let the server-information block, which follows "onEnable()
        // finished", be written ahead of the event lines.
        ts.tick(10);
        LivingEntity zombie = ts.zombie();
        zombie.setHealth(10);
        // Steve hits the zombie at health 10 for 6, then it heals 2; each event gives pc lines, an
        // nc line and a hologram attempt.
        ts.call(new EntityDamageByEntityEvent(ts.player("Steve"), zombie, 6, 6));
        ts.call(new EntityRegainHealthEvent(zombie, 2));
        // With ticks-till-remove 4, ten ticks remove both holograms, so both removal lines come
        // before "onDisable() finished.".
        ts.tick(10);
        ts.server.shutdown();

        List<String> lines = debugLines(ts);
        // The debug listener has a handler for damage by entity and one for all damage, so a
        // hit by an entity is logged twice as pc.
        List<String> events = Arrays.asList(
                "Event occurred (pc): EntityDamageByEntityEvent val: 6.0",
                "Event occurred (pc): EntityDamageByEntityEvent val: 6.0",
                "Event occurred (nc): EntityDamageByEntityEvent val: 6.0",
                "Attempting to show hologram");
        // The config dump lists check-updates: false and then each given key in the order written,
        // and the plugin list counts both loaded plugins.
        List<String> expected = new ArrayList<>(Arrays.asList(
                " === CombatIndicator Debug File === ", "Version: 2.0.13",
                " ================================== ", "Waiting to fetch server information...",
                "Config reloaded!", "check-updates: false", "debug: true", "damage: hit",
                "healing: heal", "ticks-till-remove: 4",
                "----------------------------------------------", "onEnable() finished",
                "Fetching server information: ",
                "Server StandIn Stand-in server version: stand-in (MC: 1.12.2) implementing"
                        + " 1.12.2-R0.1-SNAPSHOT", "", "Plugins: (count=2)",
                "  HolographicDisplays    (version 1.0)", "  CombatIndicator    (version 2.0.13)",
                "-------------------------------------------"));
        expected.addAll(events);
        assertEquals(expected, lines.subList(0, expected.size()));
        int at = expected.size();
        String shown = lines.get(at);
        // A show line carries "Showing hologram" and two spaces; its removal line is the same text
        // with "Removing hologram" and one space, so both refer to the same hologram.
        assertTrue(shown.startsWith("Showing hologram  ("));
        assertEquals(Arrays.asList("Event occurred (pc): EntityRegainHealthEvent val: 2.0",
                "Event occurred (nc): EntityRegainHealthEvent val: 2.0",
                "Attempting to show hologram"), lines.subList(at + 1, at + 4));
        assertTrue(lines.get(at + 4).startsWith("Showing hologram  ("));
        assertEquals(Arrays.asList(shown.replace("Showing hologram  ", "Removing hologram "),
                lines.get(at + 4).replace("Showing hologram  ", "Removing hologram "),
                "onDisable() finished.", "Debug will be closed!", "Bye!"),
                lines.subList(at + 5, lines.size()));
    }

    @Test
    void aHeroesHealIsLoggedAndShownWithDebugOn() throws Exception {
        // Heroes is loaded beside HolographicDisplays, so the Heroes heal listener is registered.
        TestServer ts = new TestServer(folder, "debug: true\nhealing: heal\n",
                "HolographicDisplays", "Heroes");
        Player steve = ts.player("Steve");

        ts.call(new HeroRegainHealthEvent(new Hero(steve), 4));

        assertEquals(Arrays.asList("heal"), ts.texts());
        // The file is read after shutdown, as in the first test, when all lines have been written.
        ts.server.shutdown();
        // For a Heroes heal the nc line shows "?" as its value.
        assertTrue(debugLines(ts).contains("Event occurred (nc): HeroRegainHealthEvent val: ?"));
    }

    @Test
    void aReloadWithDebugTurnedOffWarnsThatItStaysOn() throws Exception {
        TestServer ts = new TestServer(folder, "debug: true\n");
        Player steve = ts.player("Steve");

        ts.writeConfig("debug: false\n");
        ts.server.dispatchCommand(steve, "combatindicator reload");

        // The warning carries its own colour code after the one added by the error line, and
        // debugging stays on.
        assertEquals(Arrays.asList("\u00A7cError while reloading config: ", "\u00A7c\u00A7c"
                + "You disabled debugging, but you didn't reload/restart your server! Debug will"
                + " still be enabled!"), steve.getMessages());
    }
}
