/*
 * A test of whether an entity belongs to a configured target group.
 */
package me.coder.combatindicator;

import org.bukkit.entity.Entity;

public interface EntityFilter {
	boolean matches(Entity ent);
}
