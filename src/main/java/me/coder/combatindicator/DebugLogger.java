/*
 * Writes a timestamped debug log for the plugin into a fresh file under the data folder's "debug"
 * directory, and turns target tokens from configuration into entity filters. The constructor opens
 * the file and registers the event listener. The other methods then append header, server, plugin,
 * config, hologram and event lines through a DebugWriter. logDisabled closes the file, so it must
 * be the last call.
 */
package me.coder.combatindicator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.plugin.Plugin;

public class DebugLogger implements DebugSink {
	private final Main plugin;
	private DebugWriter writer;

	/**
	 * Given a target token, resolves it to a TargetType to be matched.  Supports
	 * short-names, too.
	 *
	 * @throws InvalidTargetException if the token names no known target
	 * @param target the target token, case-insensitive
	 * @return the matching filter
	 */
	public static EntityFilter parseTarget(String target) {
		// Lower-casing makes tokens case-insensitive, so "Players" and "PLAYERS" both resolve to
		// the player target.
		switch (target.toLowerCase()) {
		case "entities":
		case "entity":
			return TargetType.ENTITY;

		case "player":
		case "players":
			return TargetType.PLAYER;

		case "environment":
		case "env":
			return TargetType.ENVIRONMENT;

		default:

			// The "%" in the message template is replaced with the offending token as typed.
			throw new InvalidTargetException(Messages.INVALID_TARGET.replace("%", target));

		}
	}

	/**
	 * One bad token throws out of the loop, so the whole list fails rather than being partly
	 * parsed.
	 */
	public static EntityFilter parseTargets(List<String> targets) {
		List<EntityFilter> parsed = new ArrayList<>();
		for (String target : targets) {
			parsed.add(parseTarget(target));
		}

		// The returned filter matches an entity accepted by any listed target; an empty list
		// yields a filter that matches nothing.
		return new CompositeEntityFilter(parsed);
	}

	public DebugLogger(Main plugin) {
		this.plugin = plugin;
		File debugFolder = new File(plugin.getDataFolder(), "debug");

		debugFolder.mkdirs(); // Create the debug folder if it is missing

		Date d = new Date();
		// Day, hour, minute and second are not zero-padded, so these fields vary in width between
		// file names.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_d_H_m_s");
		File out = new File(debugFolder, "debug-" + sdf.format(d) + ".txt");

		try {
			// The listener is registered only when the file opens, so no event logging is set up
			// after a failure.
			this.writer = new DebugWriter(new FileWriter(out));
			Bukkit.getPluginManager().registerEvents(new DebugListener(this), plugin);
		} catch (IOException e) {
			plugin.getLogger().severe("IOException while creating debug file: " + out);
			// Every DebugWriter method checks for a null writer, so all later log calls silently
			// do nothing instead of failing.
			this.writer = new DebugWriter(); // Null writer: later logging does nothing
			return;
		}
	}

	@Override
	public void logHeader() {
		writer.log(" === CombatIndicator Debug File === ");
		// Continuation lines use writeLine, which adds no timestamp, so they read as part of the
		// header.
		writer.writeLine("Version: 2.0.13");
		writer.writeLine(" ================================== ");
		writer.writeLine("Waiting to fetch server information...");
	}

	@Override
	public void logServerInfo() {
		Server server = Bukkit.getServer();
		writer.log("Fetching server information: ");
		// Gives the server's name, its implementation version and the Bukkit API version it
		// implements, all on one line.
		writer.writeLine("Server " + server.getName() + " " + server.getServerName() + " version: " + server.getVersion() + " implementing " + server.getBukkitVersion());
		writer.newLine();
		Plugin[] plugins = server.getPluginManager().getPlugins();
		writer.writeLine("Plugins: (count=" + plugins.length + ")");
		for (Plugin p : plugins) {
			// Lists each installed plugin with the version from its description.
			writer.writeLine("  " +  p.getName() + "    (version " + p.getDescription().getVersion() + ")");
		}

		writer.writeLine("-------------------------------------------");
	}

	@Override
	public void logEnabled() {
		writer.log("onEnable() finished");
	}

	@Override
	public void logDisabled() {
		writer.log("onDisable() finished.");
		writer.log("Debug will be closed!");
		writer.log("Bye!");
		writer.close();

		// Dropping the writer after close marks the log as finished; no log method should run
		// afterwards.
		this.writer = null;
	}

	@Override
	public void logConfigReloaded() {
		writer.log("Config reloaded!");
		// Copies config.yml line by line into the log, so the file shows the configuration that
		// was just loaded.
		try (BufferedReader r = new BufferedReader(new FileReader(new File(plugin.getDataFolder(), "config.yml")))) {
			String line = null;
			while ((line = r.readLine()) != null) {
				writer.writeLine(line);
			}
		} catch (FileNotFoundException e) {
			// continue writing the rest of the log
			e.printStackTrace();
		} catch (IOException e) {
			// continue writing the rest of the log
			e.printStackTrace();
		}

		// Written even when reading the config failed, so each reload entry always ends with a
		// separator.
		writer.writeLine("----------------------------------------------");
	}

	@Override
	public void logHologramAttempt() {
		writer.log("Attempting to show hologram");
	}

	@Override
	public void logShow(Hologram holo) {
		writer.log("Showing hologram  (" + holo + ")");
	}

	@Override
	public void logRemove(Hologram holo) {
		writer.log("Removing hologram (" + holo + ")");
	}

	@Override
	public void logEventNc(Event ev) {
		writer.log("Event occurred (nc): " + describeEvent(ev));
	}

	@Override
	public void logEventPc(Event ev) {
		writer.log("Event occurred (pc): " + describeEvent(ev));
	}

	/**
	 * EntityDamageEvent also covers its by-entity and by-block subclasses, giving the damage;
	 * regain events give the healed amount; anything else shows "?".
	 */
	private static String describeEvent(Event ev) {
		// Events of other plugins (CrackShot, Heroes) carry no value that is read here.
		return ev.getEventName() + " val: " + (ev instanceof EntityDamageEvent ? (((EntityDamageEvent)ev).getDamage()) : ev instanceof EntityRegainHealthEvent ? ((EntityRegainHealthEvent)ev).getAmount() : "?");
	}
}
