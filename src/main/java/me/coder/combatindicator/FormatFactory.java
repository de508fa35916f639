/*
 * Turns raw config data into a format selector. A string becomes one fixed pattern and a list
 * becomes an ordered rule list; anything else yields null here.
 */
package me.coder.combatindicator;

import java.util.List;

public abstract class FormatFactory {
    public FormatSelector parse(Object data) {
        if (data instanceof String) {
            return new PatternFormat((String) data, null);
        } else if (data instanceof List) {
            return new FormatList((List) data);
        } else {
            return null;
        }
    }

    /**
     * Both shared factories override parse to throw on a null result instead of returning it, and
     * they differ only in the error message.
     */
    public static final FormatFactory STRICT = new StrictFormatFactory();
    public static final FormatFactory LENIENT = new LenientFormatFactory();
}
