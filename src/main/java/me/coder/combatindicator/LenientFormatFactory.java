/*
 * Format factory that throws with the lenient error message when the config data is neither a
 * string nor a list, instead of returning null.
 */
package me.coder.combatindicator;

final class LenientFormatFactory extends FormatFactory {
    @Override
    public final FormatSelector parse(Object data) {
        FormatSelector result = super.parse(data);
        if (result == null) {
            throw new InvalidTargetException(Messages.LENIENT_ERROR);
        }
        return result;
    }

}
