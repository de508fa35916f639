/*
 * Combines several entity filters with logical OR: an entity matches as soon as one filter accepts
 * it, checked in iteration order and stopping at the first hit.
 */
package me.coder.combatindicator;

import org.bukkit.entity.Entity;

final class CompositeEntityFilter implements EntityFilter {

	private final Iterable<? extends EntityFilter> filters;

	public CompositeEntityFilter(Iterable<? extends EntityFilter> filters) {
		this.filters = filters;
	}

	@Override
	public final boolean matches(Entity ent) {
		for (EntityFilter filt : this.filters) {
			if (filt.matches(ent))
				return true;
		}

		// Reached only when no filter matched, so an empty filter list matches no entity.
		return false;
	}

}
