/*
 * Stand-in for Bukkit's scheduler: tasks run as the stand-in server's ticks advance, the
 * asynchronous ones on a thread of their own, which the tick waits for. Tasks of disabled plugins
 * and cancelled BukkitRunnables are dropped.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    private static final class Task {
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        final boolean async;
        long nextRun;

        Task(Plugin plugin, Runnable runnable, long nextRun, long period, boolean async) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
            this.async = async;
        }

        boolean isDone() {
            return !plugin.isEnabled() || runnable instanceof BukkitRunnable
                    && ((BukkitRunnable) runnable).isCancelled();
        }
    }

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        schedule(plugin, task, delay, 0, false);
    }

    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        schedule(plugin, task, delay, period, false);
    }

    public void runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay,
                                           long period) {
        schedule(plugin, task, delay, period, true);
    }

    private void schedule(Plugin plugin, Runnable task, long delay, long period,
                                       boolean async) {
        // Unlike Bukkit, which throws IllegalPluginAccessException for a disabled plugin, this
        // accepts the task and tick drops it.
        tasks.add(new Task(plugin, task, currentTick + Math.max(1, delay), period, async));
    }

    /**
     * Advances the server by one tick and runs each task that is due then.
     */
    public void tick() {
        currentTick++;
        List<Task> due = new ArrayList<>();
        for (Task task : tasks) {
            if (task.nextRun <= currentTick) {
                due.add(task);
            }
        }
        for (Task task : due) {
            if (!task.isDone()) {
                run(task);
            }
            // A timer of period 0 runs once here, whereas Bukkit's scheduler repeats it every
            // tick.
            if (task.period <= 0 || task.isDone()) {
                tasks.remove(task);
            } else {
                task.nextRun += task.period;
            }
        }
    }

    private void run(Task task) {
        try {
            if (task.async) {
                Thread thread = new Thread(task.runnable, "Async task of " + task.plugin.getName());
                thread.start();
                // Bukkit does not wait for asynchronous tasks; joining makes this tick end only
                // after the task.
                thread.join();
            } else {
                task.runnable.run();
            }
        } catch (RuntimeException | InterruptedException e) {
            task.plugin.getLogger().log(Level.WARNING, "A task of " + task.plugin.getName()
                    + " generated an exception", e);
        }
    }
}
