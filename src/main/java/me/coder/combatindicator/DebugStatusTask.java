/*
 * Runnable that asks the plugin's debug sink to log server information each time it runs.
 */
package me.coder.combatindicator;

final class DebugStatusTask implements Runnable {
    private Main plugin;

    DebugStatusTask(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void run() {
        plugin.debugSink.logServerInfo();
    }
}
