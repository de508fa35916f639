/*
 * The example: it does the server's part on the stand-in server (stubs/) and no more. It loads
 * a stand-in HolographicDisplays and the plugin from its plugin.yml, points the update check at
 * the stand-in update server, enables them, lets a player hit a zombie and the zombie heal, runs
 * /combatindicator reload, ticks until the holograms are gone, stops the server, and prints what
 * the holograms showed and when the update was first seen.
 */
package example;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.object.CraftHologram;
import com.gmail.filoghost.holographicdisplays.object.line.CraftTextLine;

import me.coder.combatindicator.Main;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.plugin.java.JavaPlugin;

import standin.UpdateServer;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
        Server server = new Server("1.12.2-R0.1-SNAPSHOT", new File("target/example-server"));
        server.loadPlugin(new StringReader(
                "name: HolographicDisplays\nversion: 2.2.6\nmain: org.bukkit.plugin.java.JavaPlugin"));
        JavaPlugin plugin = server.loadPlugin(new InputStreamReader(
                Main.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));

        // The update check asks the stand-in update server, which holds a newer version.
        UpdateServer updates = new UpdateServer();
        updates.hold("5834", "2.0.14");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(updates.getPort()));
        server.enablePlugins();

        World world = server.createWorld("world");
        Player steve = new Player("Steve", new Location(world, 0, 64, 0));
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, new Location(world, 3, 64, 0), 20);

        System.out.println("Steve hits the zombie for 6, and the zombie heals 8.");
        server.getPluginManager().callEvent(new EntityDamageByEntityEvent(steve, zombie, 6, 6));
        zombie.setHealth(14);
        server.getPluginManager().callEvent(new EntityRegainHealthEvent(zombie, 8));
        zombie.setHealth(20);
        for (CraftHologram hologram : HologramsAPI.getHolograms(plugin)) {
            for (CraftTextLine line : hologram.getLines()) {
                System.out.println("  hologram at " + hologram.getLocation() + ": "
                        + strip(line.getText()));
            }
        }

        server.dispatchCommand(steve, "combatindicator reload");
        System.out.println("/combatindicator reload answers: " + strip(steve.getMessages().toString()));

        int ticks = 0;
        while (!HologramsAPI.getHolograms(plugin).isEmpty()) {
            server.getScheduler().tick();
            ticks++;
        }
        System.out.println("The holograms are gone after " + ticks + " ticks.");
        File ui = new File(plugin.getDataFolder(), "ui");
        if (ui.exists()) {
            try (DataInputStream dis = new DataInputStream(new FileInputStream(ui))) {
                long seen = dis.readLong();
                System.out.printf("The update was first seen %s, %.2f days ago; a check more than"
                        + " a week after that disables the plug-in unless config.yml says"
                        + " use-old-version: true.%n", new Date(seen),
                        (System.currentTimeMillis() - seen) / 8.64E7);
            }
        }
        server.shutdown();
        updates.stop();
    }

    /**
     * Drops the colour codes, which a terminal does not show.
     */
    private static String strip(String text) {
        return text.replaceAll("\u00A7.", "");
    }
}
