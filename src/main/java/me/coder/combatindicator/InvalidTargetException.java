package me.coder.combatindicator;

/**
 * Unchecked exception that only carries a message.
 */
public final class InvalidTargetException extends RuntimeException {
    public InvalidTargetException(String message) {
        super(message);
    }
}
