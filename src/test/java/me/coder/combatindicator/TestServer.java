package me.coder.combatindicator;

import java.io.File;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.object.CraftHologram;
import com.gmail.filoghost.holographicdisplays.object.line.CraftTextLine;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * The stand-in server with the plugin loaded from its plugin.yml beside the named stand-in
 * plugins, enabled as a server enables them; it reads what the plugin logged and showed.
 */
final class TestServer {
    /**
     * The Bukkit version of the servers made; the plugin picks its adapter once a JVM, so a test
     * class of another version sets it before its first server.
     */
    static String version = "1.12.2-R0.1-SNAPSHOT";

    final Server server;
    final Main plugin;
    final World world;
    final List<String> log = new ArrayList<>();

    /**
     * A null config leaves the data folder empty, so the plugin writes its default one.
     */
    TestServer(File folder, String config, String... otherPlugins) throws Exception {
        server = new Server(version, folder);
        for (String name : otherPlugins) {
            server.loadPlugin(new StringReader("name: " + name
                    + "\nversion: 1.0\nmain: org.bukkit.plugin.java.JavaPlugin"));
        }
        plugin = (Main) server.loadPlugin(new InputStreamReader(
                Main.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
        if (config != null) {
            writeConfig(config);
        }
        plugin.getLogger().addHandler(new Handler() {
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        server.enablePlugins();
        world = server.createWorld("world");
    }

    TestServer(File folder, String config) throws Exception {
        this(folder, config, "HolographicDisplays");
    }

    void writeConfig(String config) throws Exception {
        plugin.getDataFolder().mkdirs();
        Files.write(new File(plugin.getDataFolder(), "config.yml").toPath(),
                ((config.contains("check-updates") ? "" : "check-updates: false\n") + config)
                        .getBytes(StandardCharsets.UTF_8));
    }

    void call(Event event) {
        server.getPluginManager().callEvent(event);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.getScheduler().tick();
        }
    }

    LivingEntity zombie() {
        return new LivingEntity(EntityType.ZOMBIE, new Location(world, 5, 64, 5), 20);
    }

    Player player(String name) {
        return new Player(name, new Location(world, 0, 64, 0));
    }

    List<CraftHologram> holograms() {
        return HologramsAPI.getHolograms(plugin);
    }

    /**
     * The text of each hologram shown, its lines joined by newlines.
     */
    List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (CraftHologram hologram : holograms()) {
            StringBuilder text = new StringBuilder();
            for (CraftTextLine line : hologram.getLines()) {
                text.append(text.length() == 0 ? "" : "\n").append(line.getText());
            }
            texts.add(text.toString());
        }
        return texts;
    }
}
