/*
 * Tests the plugin's update check against a local HTTP server, which the JVM proxy settings send
 * each request to. A file named ui in the data folder holds, as one long, the time a newer version
 * was first noticed. The age of that time picks a long warning, a warning giving the days, or a
 * critical warning that disables the plugin unless use-old-version is set. No newer version, or no
 * answer, deletes the file, and with the check off nothing is requested.
 */
package me.coder.combatindicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mcstats.Metrics;

import standin.UpdateServer;

class UpdateTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;

    @TempDir
    File folder;

    UpdateServer updates;

    @BeforeEach
    void pointTheCheckAtTheStandIn() throws Exception {
        updates = new UpdateServer();
        // Plain http connections made through java.net go by these properties, so the check
        // reaches the local server whatever host it names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(updates.getPort()));
    }

    @AfterEach
    void stop() {
        updates.stop();
    }

    /**
     * Starts the plugin with the check on, an update notice first seen the given days ago (none
     * when negative), and runs the check, which is due one tick after the start.
     */
    TestServer check(String config, double noticeDays) throws Exception {
        File ui = new File(folder, "plugins/CombatIndicator/ui");
        ui.getParentFile().mkdirs();
        if (noticeDays >= 0) {
            try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(ui))) {
                // The notice time is set back by the given days; for 2.6 days that is 224,640,000
                // ms.
                dos.writeLong(System.currentTimeMillis() - (long) (noticeDays * DAY));
            }
        }
        // Naming check-updates stops writeConfig from putting check-updates: false in front.
        TestServer ts = new TestServer(folder, "check-updates: true\n" + config);
        assertEquals(Messages.UPDATE_CHECK_ENABLED, ts.log.get(0));
        // Clearing the log leaves only the check's own messages for the assertions.
        ts.log.clear();
        ts.tick(1);
        return ts;
    }

    @Test
    void aNewerVersionSeenFirstStoresTheTimeWarnsAndStartsMetrics() throws Exception {
        // 2.0.14 counts as newer than the running plugin, while 2.0.13 further down counts as the
        // same version.
        updates.hold("5834", "2.0.14");
        long before = System.currentTimeMillis();
        TestServer ts = check("", -1);

        assertEquals(1, updates.getRequests());
        try (DataInputStream dis = new DataInputStream(
                new FileInputStream(new File(ts.plugin.getDataFolder(), "ui")))) {
            long noticed = dis.readLong();
            assertTrue(noticed >= before && noticed <= System.currentTimeMillis());
        }
        assertEquals(Arrays.asList(Messages.LONG_WARNING_LINES), ts.log);
        assertTrue(Metrics.getStarted().contains(ts.plugin));
        assertTrue(ts.plugin.isEnabled());
    }

    @Test
    void aNoticeSeenBeforeIsReportedByItsAgeRoundedToDays() throws Exception {
        updates.hold("5834", "2.1");

        // 0.4 days rounds to 0 and reads as a fresh notice, 2.6 rounds to 3, and 7.6 is old enough
        // to disable the plugin and keep metrics off.
        TestServer fresh = check("", 0.4);
        assertEquals(Arrays.asList(Messages.LONG_WARNING_LINES), fresh.log);
        // Each server is shut down before the next one starts in the same folder.
        fresh.server.shutdown();

        TestServer days = check("", 2.6);
        List<String> expected = new ArrayList<>();
        for (String line : Messages.SEVERITY_LINES) {
            expected.add(line.replace("%", "3"));
        }
        assertEquals(expected, days.log);
        assertTrue(Metrics.getStarted().contains(days.plugin));
        days.server.shutdown();

        TestServer old = check("", 7.6);
        assertEquals(Arrays.asList(Messages.CRITICAL_LINES), old.log);
        assertFalse(old.plugin.isEnabled());
        assertFalse(Metrics.getStarted().contains(old.plugin));
    }

    @Test
    void anOldNoticeKeepsThePluginOnWhenTheUserAllowsTheOldVersion() throws Exception {
        updates.hold("5834", "3.0");
        // At 30 days the critical lines are logged, but use-old-version keeps the plugin on.
        TestServer ts = check("use-old-version: true\n", 30);

        assertEquals(Arrays.asList(Messages.CRITICAL_LINES), ts.log);
        assertTrue(ts.plugin.isEnabled());
    }

    @Test
    void noNewerVersionDropsTheNoticeAndTheOldVersionOption() throws Exception {
        updates.hold("5834", "2.0.13");
        TestServer same = check("use-old-version: true\n", 30);

        // A version equal to the plugin's deletes the notice file and turns the option off in
        // memory and in config.yml, with nothing logged.
        assertFalse(new File(same.plugin.getDataFolder(), "ui").exists());
        assertFalse(same.plugin.getPluginConfig().isUseOldVersion());
        assertFalse(new String(Files.readAllBytes(new File(same.plugin.getDataFolder(),
                "config.yml").toPath()), "UTF-8").contains("use-old-version"));
        assertTrue(Metrics.getStarted().contains(same.plugin));
        assertTrue(same.log.isEmpty());
        same.server.shutdown();

        // An older version takes the same way; a config without the option isn't rewritten.
        updates.hold("5834", "2.0.9");
        // 2.0.9 counts as older than 2.0.13, so the version parts compare as numbers, not as text.
        TestServer older = check("# mine\n", 30);
        assertFalse(new File(older.plugin.getDataFolder(), "ui").exists());
        assertEquals(Arrays.asList("check-updates: true", "# mine"), Files.readAllLines(
                new File(older.plugin.getDataFolder(), "config.yml").toPath()));
    }

    @Test
    void anUnreachableServerCountsAsNoUpdate() throws Exception {
        // With the server stopped first, the connection fails, yet the 30-day notice is deleted
        // and metrics start as usual.
        updates.stop();
        TestServer ts = check("", 30);

        assertFalse(new File(ts.plugin.getDataFolder(), "ui").exists());
        assertTrue(ts.plugin.isEnabled());
        assertTrue(Metrics.getStarted().contains(ts.plugin));
    }

    @Test
    void withTheCheckOffItWarnsAndNeverConnects() throws Exception {
        updates.hold("5834", "2.0.14");
        // An empty config gets check-updates: false from writeConfig, so three ticks pass without
        // a request.
        TestServer ts = new TestServer(folder, "");
        ts.tick(3);

        assertEquals(Arrays.asList(Messages.UPDATE_CHECK_DISABLED), ts.log);
        assertEquals(0, updates.getRequests());
        assertFalse(new File(ts.plugin.getDataFolder(), "ui").exists());
    }
}
