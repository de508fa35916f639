/*
 * The example: it does the server's part on the stand-in server (stubs/) and no more. It loads
 * a stand-in HolographicDisplays and the plugin from its plugin.yml, enables them, lets a player
 * hit a zombie and the zombie heal, runs /combatindicator reload, ticks until the holograms are
 * gone, stops the server, and prints what the holograms showed.
 */
package example;

import java.io.File;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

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

        // The update server can't be had here: the first start turns the check off.
        File config = new File(plugin.getDataFolder(), "config.yml");
        if (!config.exists()) {
            config.getParentFile().mkdirs();
            String defaults = new Scanner(Main.class.getResourceAsStream("/config.yml"), "UTF-8")
                    .useDelimiter("\\A").next();
            Files.write(config.toPath(), defaults.replace("check-updates: true",
                    "check-updates: false").getBytes(StandardCharsets.UTF_8));
        }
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
        server.shutdown();
    }

    /**
     * Drops the colour codes, which a terminal does not show.
     */
    private static String strip(String text) {
        return text.replaceAll("\u00A7.", "");
    }
}
