package me.coder.combatindicator;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * The target groups a rule may name; the environment is the missing damager.
 */
enum TargetType implements EntityFilter {
	PLAYER {
		@Override
		public boolean matches(Entity ent) {
			return ent instanceof Player;
		}
	},
	ENTITY {
		@Override
		public boolean matches(Entity ent) {
			return ent != null && !(ent instanceof Player);
		}
	},
	ENVIRONMENT {
		@Override
		public boolean matches(Entity ent) {
			return ent == null;
		}
	}
}
