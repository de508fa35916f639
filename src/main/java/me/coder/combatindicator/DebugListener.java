/*
 * Forwards entity damage and health-regain events to a debug sink, which logs each one as a "pc"
 * event with its damage or heal amount. DebugLogger creates and registers this listener only after
 * its debug file has been opened.
 */
package me.coder.combatindicator;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class DebugListener implements Listener {

	private final DebugSink debugSink;

	public DebugListener(DebugSink debugSink) {
		this.debugSink = debugSink;
	}

	@EventHandler
	public void onDamageByEntity(EntityDamageByEntityEvent e) {
		// The "pc" variant tags these lines; logEventNc is the sink's other entry point.
		debugSink.logEventPc(e);
	}

	@EventHandler
	public void onDamageByBlock(EntityDamageByBlockEvent e) {
		debugSink.logEventPc(e);
	}

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		debugSink.logEventPc(e);
	}

	@EventHandler
	public void onRegainHealth(EntityRegainHealthEvent e) {
		debugSink.logEventPc(e);
	}
}
