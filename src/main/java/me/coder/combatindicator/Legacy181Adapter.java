/*
 * Legacy 1.8 adapter whose only change is that hasLineAccess returns true.
 */
package me.coder.combatindicator;

final class Legacy181Adapter extends Legacy18Adapter {
    @Override
    protected final boolean hasLineAccess() {
        return true;
    }
}
