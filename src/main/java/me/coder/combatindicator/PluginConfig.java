/*
 * Owns the plugin's YAML configuration. saveDefaultConfig copies the bundled default file into the
 * data folder when none exists, loadConfig reads that file and parses the damage and healing
 * formats, and initFormats fills in defaults for formats left unset. The other getters read the
 * loaded configuration on every call, so loadConfig must run before any of them, and a reload
 * takes effect at once.
 */
package me.coder.combatindicator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PluginConfig {
    private final Main plugin;
    /**
     * Null until loadConfig runs; every getter that reads a key dereferences it.
     */
    private FileConfiguration config;
    private FormatSelector damageFormat;
    private FormatSelector healFormat;
    private double moveDistanceSquared;

    public PluginConfig(Main instance) {
        plugin = instance;
    }

    public final void saveDefaultConfig() {
        // The data folder must already exist: FileWriter throws if the parent directory is
        // missing, and that case only logs the warning below. An existing file is never
        // overwritten.
        File config = new File(plugin.getDataFolder(), Messages.configFileName);
        if (!config.exists())
            try (FileWriter w = new FileWriter(config);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(
                         PluginConfig.class.getResourceAsStream(Messages.defaultConfigResource)))) {
                String next;
                while((next = reader.readLine()) != null) {
                    // Lines are copied one at a time, each ended with the platform line
                    // separator, so the written file's line endings may differ from the bundled
                    // resource.
                    w.write(next + System.lineSeparator());
                }
            } catch (IOException e) {
                plugin.getLogger().warning(Messages.saveErrorMessage);
                e.printStackTrace();
            }

    }

    public final void loadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), Messages.configFileName));
        // A missing key leaves the format null, to be replaced by initFormats; damage is parsed
        // with the STRICT factory and healing with the LENIENT one.
        Object o = config.get(Messages.damageFormatKey, null);
        if (o == null) {
            damageFormat = null;
        } else {
            damageFormat = FormatFactory.STRICT.parse(o);
        }

        o = config.get("healing", null);
        if (o == null) {
            healFormat = null;
        } else {
            healFormat = FormatFactory.LENIENT.parse(o);
        }

        moveDistanceSquared = config.getDouble("move-distance", 0.2D);
        // The configured distance is squared here: the default 0.2 becomes 0.04 and a setting of
        // 1.5 becomes 2.25, and getMoveDistanceSquared returns this product.
        moveDistanceSquared *= moveDistanceSquared;
    }

    public final double getYOffsetNormal() {
        return config.getDouble("yOffsetNormal", 0.6D);
    }

    public final double getYOffsetName() {
        return config.getDouble("yOffsetName", 1.0D);
    }

    public final int getUpdateTicks() {
        return config.getInt("update-ticks", 2);
    }

    /**
     * Must follow loadConfig, which resets formats to null when their keys are absent. Only null
     * formats get defaults: final damage with a minus sign, and raw healing with a plus sign.
     */
    public final void initFormats() {
        damageFormat = damageFormat == null ? new PatternFormat("-%final_val%", null) : damageFormat;
        healFormat = healFormat == null ? new PatternFormat("+%val%", null) : healFormat;
    }

    public final FormatSelector getDamageFormat() {
        return damageFormat;
    }

    public final int getTicksTillRemove() {
        return config.getInt("ticks-till-remove", 40);
    }

    public final FormatSelector getHealFormat() {
        return healFormat;
    }

    public final boolean isCheckUpdates() {
        return config.getBoolean("check-updates", true);
    }

    public final boolean isDebug() {
        return config.getBoolean("debug", false);
    }

    public final boolean isUseBetterHolograms() {
        return config.getBoolean("use-better-holograms", true);
    }

    public final boolean isUseOldVersion() {
        return config.getBoolean("use-old-version", false);
    }

    public final double getMoveDistanceSquared() {
        return moveDistanceSquared;
    }

    public final void removeOldVersionOption() {
        // The file is rewritten only when the key is present; setting it to null removes the key,
        // and a failed save is printed but keeps the in-memory change.
        if (config.contains("use-old-version")) {
            config.set("use-old-version", null);

            try {
                config.save(new File(plugin.getDataFolder(), Messages.configFileName));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
