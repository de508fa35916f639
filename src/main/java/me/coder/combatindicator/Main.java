/*
 * Plugin entry point that turns damage and heal amounts into floating text near the target entity.
 * onEnable loads config, picks a hologram backend, chooses a debug sink and registers the
 * listener, command and hooks. showDamage and showHealing look up the configured selector and
 * build either one shared hologram or one per player in the target's world. Each hologram is
 * handed to a follow task. The config, provider and sink are shared state set on enable and
 * cleared on disable, and reportSeverity maps a numeric severity to warnings, metrics or
 * disabling.
 */
package me.coder.combatindicator;

import java.io.IOException;
import java.util.Collections;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

import me.coder.combatindicator.api.CombatIndicatorAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.plugin.java.JavaPlugin;
import org.mcstats.Metrics;

public class Main extends JavaPlugin {
    /**
     * Shared random source for the horizontal jitter of hologram positions.
     */
    private static final Random RANDOM = new Random();

    /**
     * Replaced by a new object on every loadConfig call, and getPluginConfig returns whichever one
     * is current.
     */
    PluginConfig config;

    private HologramProvider hologramProvider;
    private HookRegistrar hookRegistrar;
    /**
     * Null before onEnable picks a sink and after onDisable. loadConfig relies on the null to tell
     * the first load apart from a reload.
     */
    DebugSink debugSink = null;

    /**
     * Weak keys let entities in this set be garbage collected without being removed explicitly.
     * onDisable empties it.
     */
    private final Set ignoredEntities =
            Collections.newSetFromMap(new WeakHashMap<Entity, Boolean>());

    /**
     * Config is loaded before the backend and sink are chosen, because the debug choice and later
     * hologram placement both read it.
     */
    public void onEnable() {
        ServerUtils.initialize();
        getDataFolder().mkdirs();
        loadConfig();
        try {
            this.hologramProvider = HologramProviderFactory.createProvider(this);
        } catch (NoHologramPluginException ex) {
            // Without a backend the plugin disables itself and returns before any listener is
            // registered, so the show methods never run with a null provider.
            this.setEnabled(false);
            return;
        }

        // The debug choice is fixed here; a later reload cannot switch the sink, which
        // loadConfig reports.
        if (config.isDebug()) {
            debugSink = new DebugLogger(this);
            debugSink.logHeader();
            debugSink.logConfigReloaded();
            // The status task runs 10 ticks after enabling, which is half a second at the normal
            // 20 ticks per second.
            Bukkit.getScheduler().runTaskLater(this, new DebugStatusTask(this),
                    10L);
        } else {
            debugSink = new NoopDebugSink();
        }

        CombatListener listener = new CombatListener(this);
        Bukkit.getPluginManager().registerEvents(listener, this);
        this.getCommand("combatindicator")
                .setExecutor(new CommandHandler(this));
        hookRegistrar = new HookRegistrar(this);
        hookRegistrar.registerListeners();

        if (config.isCheckUpdates()) {
            this.getLogger().info(Messages.UPDATE_CHECK_ENABLED);
            new UpdateChecker(this);
        } else {
            this.getLogger().warning(Messages.UPDATE_CHECK_DISABLED);
        }

        debugSink.logEnabled();
        // Set last, after every setup step above has completed.
        CombatIndicatorAPI.main = this;
    }

    /**
     * I/O failures when starting metrics are swallowed, so metrics are best effort. It is called
     * from the warning, severity and reload paths.
     */
    private void startMetrics() {
        try {
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException ex) {
        }
    }

    public final void printLongWarning() {
        for (String line : Messages.LONG_WARNING_LINES) {
            this.getLogger().warning(line);
        }
        startMetrics();
    }

    /**
     * Rounds, then branches. For example, 0.4 rounds to 0 and prints the long warning, 7.4 rounds
     * to 7 and prints the severity lines with "%" replaced by "7", and 7.6 rounds to 8 and prints
     * the critical lines. Negative values also take the long-warning path.
     */
    public final void reportSeverity(float severityFloat) {
        int severity = Math.round(severityFloat);
        if (severity <= 0) {
            printLongWarning();
            return;
        }

        if (severity > 7) {
            for (String line : Messages.CRITICAL_LINES) {
                this.getLogger().warning(line);
            }
            // Only the critical branch can disable the plugin, and it does so unless the
            // old-version option is set. No metrics are started on this path.
            if (!config.isUseOldVersion()) {
                this.setEnabled(false);
            }
        } else {
            String severityString = String.valueOf(severity);
            String[] lines = Messages.SEVERITY_LINES;
            int count = lines.length;

            for (int i = 0; i < count; ++i) {
                String line = lines[i];
                this.getLogger().warning(line.replace("%", severityString));
            }
            startMetrics();
        }
    }

    /**
     * Drops the old-version option from config and then starts metrics.
     */
    public final void reloadSettings() {
        config.removeOldVersionOption();
        startMetrics();
    }

    public void onDisable() {
        config = null;
        hologramProvider = null;

        // The null check covers a disable after the early return in onEnable, before the sink was
        // assigned.
        if (debugSink != null) {
            debugSink.logDisabled();
        }

        debugSink = null;
        ignoredEntities.clear();
    }

    /**
     * Creates a fresh config object, saves the defaults and loads it. It returns a report string
     * for display, or null when there is nothing to report.
     */
    public final String loadConfig() {
        String report = null;
        config = new PluginConfig(this);
        config.saveDefaultConfig();

        try {
            config.loadConfig();
        } catch (InvalidTargetException ex) {
            for (String line : Messages.CONFIG_ERROR_LINES) {
                this.getLogger()
                        .warning(line.replace("%", ex.getMessage()));
            }
            report = ex.getMessage();
            config.initFormats();
        }
        // The sink is still null during onEnable's first load, so this check only runs on
        // reloads.
        if (debugSink != null) {
            debugSink.logConfigReloaded();
            // When a real sink is active but the new config has debug off, the red notice is
            // prefixed to any earlier error text, joined with no separator.
            if (!(debugSink instanceof NoopDebugSink)
                    && !config.isDebug()) {
                report = ChatColor.RED
                        + "You disabled debugging, but you didn't reload/restart your server! Debug will still be enabled!"
                        + (report == null ? "" : report);
            }
        }

        return report;
    }

    public final void ignoreEntity(Entity entity) {
        this.ignoredEntities.add(entity);
    }

    /**
     * Skips ignored targets and unset formats. Projectile damage is credited to the shooter when
     * the shooter is an entity, so rules see the entity that fired the shot rather than the
     * projectile. A per-player selector gets one hologram per viewer; otherwise shared text is
     * built with a null player, and null or empty text shows nothing.
     */
    public final void showDamage(double finalDamage, double damage,
                                 LivingEntity target, Entity damager) {
        if (ignoredEntities.contains(target)) {
            return;
        }

        FormatSelector format = config.getDamageFormat();
        if (format == null) {
            return;
        }

        if (damager instanceof Projectile
                && ((Projectile) damager).getShooter() instanceof Entity) {
            damager = (Entity) ((Projectile) damager).getShooter();
        }

        if (format.isPerPlayer()) {
            spawnPerPlayerHologram(target, new VersionParser(this, format,
                    finalDamage, damage, target, damager));
        } else {
            FormattedText formattedText =
                    format.selectForAttack(finalDamage, damage, target,
                            damager, null);
            String text = VersionParser.formatDamageText(formattedText, finalDamage,
                    damage, target, damager);
            if (text == null || text.isEmpty()) {
                return;
            }

            spawnHologram(target, text);
        }
    }

    /**
     * Mirrors showDamage for healing, but there is no damager to resolve and the selector receives
     * only the amount and the target.
     */
    public final void showHealing(double amount, LivingEntity target) {
        if (ignoredEntities.contains(target)) {
            return;
        }

        FormatSelector format = config.getHealFormat();
        if (format == null) {
            return;
        }
        if (format.isPerPlayer()) {
            spawnPerPlayerHologram(target,
                    new HealingText(this, format, amount, target));
        } else {
            FormattedText formattedText =
                    format.selectForHealing(amount, target, null);
            String text = VersionParser.formatHealText(formattedText, amount, target);
            if (text == null || text.isEmpty()) {
                return;
            }

            spawnHologram(target, text);
        }
    }

    /**
     * Uses a hologram visible to everyone and hands it to a follow task with its start location
     * and target.
     */
    private void spawnHologram(LivingEntity target, String text) {
        debugSink.logHologramAttempt();
        Location location = getHologramLocation(target);
        Hologram hologramObject =
                hologramProvider.createHologram(location, text);
        new HologramFollowTask(this, hologramObject, location, target);
        debugSink.logShow(hologramObject);
    }

    /**
     * Goes through every player in the target's world. Each player whose supplier text is neither
     * null nor empty gets a private hologram at its own randomly jittered location.
     */
    private void spawnPerPlayerHologram(LivingEntity target,
                                        PlayerTextSupplier supplier) {
        debugSink.logHologramAttempt();
        for (Player player : target.getWorld().getPlayers()) {
            String text = supplier.getText(player);
            if (text != null) {
                if (text == null || text.equals("")) {
                    continue;
                }

                Location location = getHologramLocation(target);
                Hologram hologramObject = hologramProvider
                        .createVisibleHologram(location, text, player);

                new HologramFollowTask(this, hologramObject, location, target);

                debugSink.logShow(hologramObject);
            }
        }

    }

    /**
     * Starts at the eye location. x and z each get jitter in the range -0.5 to 0.5, so a random
     * value of 0.8 adds 0.3. y gets the normal offset for non-player entities without a vehicle,
     * and the name offset for players or entities riding something.
     */
    private Location getHologramLocation(LivingEntity target) {
        return target.getEyeLocation()
                .add(RANDOM.nextFloat() - 0.5F,
                        !(target instanceof Player)
                                && ServerUtils.getVehicle(target) == null
                                        ? config.getYOffsetNormal()
                                        : config.getYOffsetName(),
                        RANDOM.nextFloat() - 0.5D);
    }

    public final DebugSink getDebugSink() {
        return debugSink;
    }

    public final PluginConfig getPluginConfig() {
        return config;
    }
}
