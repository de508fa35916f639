/*
 * Null-object text for when no rule matches: it has no pattern and formats every value as an empty
 * string.
 */
package me.coder.combatindicator;

public final class EmptyText implements FormattedText {
    private EmptyText() {
    }

    public static final EmptyText EMPTY = new EmptyText();

    public final String getFormat() {
        return null;
    }

    public final String format(double value) {
        return "";
    }
}
