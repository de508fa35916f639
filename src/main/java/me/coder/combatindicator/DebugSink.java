package me.coder.combatindicator;

import org.bukkit.event.Event;

/**
 * Receives each step of the plugin's work; DebugLogger writes them to the debug file.
 */
public interface DebugSink {
	void logHeader();

	void logServerInfo();

	void logEnabled();

	void logDisabled();

	void logConfigReloaded();

	void logHologramAttempt();

	void logShow(Hologram holo);

	void logRemove(Hologram holo);

	/**
	 * An event as the plugin's own listener saw it.
	 */
	void logEventNc(Event ev);

	/**
	 * An event as the debug listener saw it.
	 */
	void logEventPc(Event ev);
}
