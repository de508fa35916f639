/*
 * Checked, message-only exception thrown when VersionParser's reflective lookups or calls fail.
 */
package me.coder.combatindicator;

public final class ReflectionException extends Exception {
    public ReflectionException(String message) {
        super(message);
    }
}
