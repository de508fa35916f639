/*
 * Drives /combatindicator through a TestServer with Steve as sender. The tests check that a reload
 * rereads the config written after start-up, that a bad target list is reported to the sender and
 * the log and the defaults take over, and that a wrong argument count prints the usage.
 */
package me.coder.combatindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
    @TempDir
    File folder;

    @Test
    void reloadReadsTheChangedConfigAndSaysSo() throws Exception {
        TestServer ts = new TestServer(folder, "damage: old\n");
        Player steve = ts.player("Steve");

        ts.writeConfig("damage: new\n");
        ts.server.dispatchCommand(steve, "combatindicator reload");
        // A hit after the reload shows which damage format is in force, here "new" rather than
        // "old".
        ts.call(new EntityDamageEvent(ts.zombie(), 1, 1));

        assertEquals(Arrays.asList("\u00A7aReloaded config!"), steve.getMessages());
        assertEquals(Arrays.asList("new"), ts.texts());
    }

    @Test
    void aBrokenConfigIsReportedAndTheDefaultFormatsAreUsed() throws Exception {
        TestServer ts = new TestServer(folder, "damage: old\n");
        Player steve = ts.player("Steve");

        ts.writeConfig("damage:\n  - format: x\n    who: [nobody]\n");
        ts.server.dispatchCommand(steve, "combatindicator reload");
        ts.call(new EntityDamageEvent(ts.zombie(), 3, 3));

        // The expected error is the invalid-target message with its % placeholder filled by the
        // unknown name "nobody".
        String error = Messages.INVALID_TARGET.replace("%", "nobody");
        assertEquals(Arrays.asList("\u00A7cError while reloading config: ", "\u00A7c" + error),
                steve.getMessages());
        // Only the last two log lines are compared: the first config error line with the error
        // text put in, then the second line unchanged.
        assertEquals(Arrays.asList(Messages.CONFIG_ERROR_LINES[0].replace("%", error),
                Messages.CONFIG_ERROR_LINES[1]), ts.log.subList(ts.log.size() - 2, ts.log.size()));
        // The 3-point hit shows "-3": neither "x" from the rejected list nor "old" from the
        // earlier config.
        assertEquals(Arrays.asList("-3"), ts.texts());
    }

    @Test
    void noArgumentOrSeveralPrintTheUsage() throws Exception {
        TestServer ts = new TestServer(folder, "");
        Player steve = ts.player("Steve");

        ts.server.dispatchCommand(steve, "combatindicator");
        // A missing argument and an extra argument each add one usage line to Steve's messages.
        ts.server.dispatchCommand(steve, "combatindicator reload now");

        assertEquals(Arrays.asList("\u00A7cUsage: /combatindicator reload",
                "\u00A7cUsage: /combatindicator reload"), steve.getMessages());
    }
}
