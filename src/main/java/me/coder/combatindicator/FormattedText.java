/*
 * Pairs a display pattern with a formatter for the numeric value.
 */
package me.coder.combatindicator;

public interface FormattedText {
    String getFormat();

    String format(double value);
}
