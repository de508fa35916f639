/*
 * Loads every user-facing text, plus several names PluginConfig relies on, from the bundled
 * "/lang" resource when the class initializes. Each field takes the next line in a fixed order, so
 * the resource's line order defines every value, including the config file name, the default
 * resource path and the damage-format key.
 */
package me.coder.combatindicator;

public class Messages {
    public static final String prefix;
    public static final String noPermissionMessage;
    public static final String[] helpLines;
    public static final String reloadSuccessMessage;
    public static final String reloadFailureMessage;
    public static final String configFileName;
    public static final String defaultConfigResource;
    public static final String saveErrorMessage;
    public static final String damageFormatKey;
    public static final String damageLabel;
    public static final String[] configHelpLines;
    public static final String[] statusLines;
    public static final String[] debugLines;
    public static final String[] healTexts;
    public static final String updateMessage;
    public static final String usageMessage;
    public static final String UPDATE_CHECK_ENABLED;
    public static final String UPDATE_CHECK_DISABLED;
    public static final String[] LONG_WARNING_LINES;
    public static final String[] SEVERITY_LINES;
    public static final String[] CRITICAL_LINES;
    public static final String[] CONFIG_ERROR_LINES;
    public static final String[] NO_PLUGIN_LINES;
    public static final String NO_HOLOGRAM_PLUGIN;
    public static final String INVALID_TARGET;
    public static final String STRICT_ERROR;
    public static final String LENIENT_ERROR;

    static {
        ColoredLineReader l = new ColoredLineReader();
        helpLines = new String[]{l.readLine(), l.readLine(), l.readLine(), l.readLine()};
        reloadSuccessMessage = l.readLine();
        reloadFailureMessage = l.readLine();
        configFileName = l.readLine();
        defaultConfigResource = l.readLine();
        saveErrorMessage = l.readLine();
        damageFormatKey = l.readLine();
        // Read and discarded to keep the following fields on their lines; adding or removing a
        // line anywhere in the resource shifts every later field.
        l.readLine();
        damageLabel = l.readLine();
        healTexts = new String[]{l.readLine(), l.readLine()};
        updateMessage = l.readLine();
        l.readLine();
        usageMessage = l.readLine();
        configHelpLines = new String[]{l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine()};
        prefix = l.readLine();
        noPermissionMessage = l.readLine();
        statusLines = new String[]{l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine()};
        debugLines = new String[]{l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine(), l.readLine()};
        UPDATE_CHECK_ENABLED = l.readLine();
        UPDATE_CHECK_DISABLED = l.readLine();
        LONG_WARNING_LINES = new String[]{l.readLine(), l.readLine(), l.readLine()};
        SEVERITY_LINES = new String[]{l.readLine(), l.readLine()};
        CRITICAL_LINES = new String[]{l.readLine(), l.readLine(), l.readLine()};
        CONFIG_ERROR_LINES = new String[]{l.readLine(), l.readLine()};
        NO_PLUGIN_LINES = new String[]{l.readLine(), l.readLine(), l.readLine()};
        NO_HOLOGRAM_PLUGIN = l.readLine();
        INVALID_TARGET = l.readLine();
        STRICT_ERROR = l.readLine();
        LENIENT_ERROR = l.readLine();
        // Sixty-eight lines are consumed in all (4 help, 11 single texts, 2 skipped, 2 heal, 9
        // config-help, 13 status, 8 debug, then 2 update-check texts, 13 warning and error lines
        // and 4 single errors) before the reader is closed.
        l.close();
    }
}
