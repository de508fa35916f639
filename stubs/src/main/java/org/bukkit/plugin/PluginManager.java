/*
 * Stand-in for Bukkit's PluginManager: knows the loaded plugins and hands each event to every
 * registered @EventHandler whose parameter type the event is, from LOWEST to MONITOR, skipping
 * handlers of disabled plugins and, where they ask for it, cancelled events.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<RegisteredHandler> handlers = new ArrayList<>();

    private static final class RegisteredHandler {
        final Listener listener;
        final Method method;
        final EventHandler annotation;
        final Plugin plugin;

        RegisteredHandler(Listener listener, Method method, EventHandler annotation,
                          Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
            this.plugin = plugin;
        }
    }

    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public Plugin getPlugin(String name) {
        for (Plugin plugin : plugins) {
            if (plugin.getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    /**
     * Unlike Bukkit, a disabled plugin is not refused here, and only public methods, from
     * getMethods, are registered.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterTypes().length == 1) {
                handlers.add(new RegisteredHandler(listener, method, annotation, plugin));
            }
        }
    }

    public void callEvent(Event event) {
        List<RegisteredHandler> called = new ArrayList<>();
        for (RegisteredHandler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                called.add(handler);
            }
        }
        called.sort(Comparator.comparing(handler -> handler.annotation.priority()));
        for (RegisteredHandler handler : called) {
            if (!handler.plugin.isEnabled() || handler.annotation.ignoreCancelled()
                    && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                handler.plugin.getLogger().log(Level.SEVERE, "Could not pass event "
                        + event.getEventName() + " to " + handler.plugin.getName(), e);
            }
        }
    }
}
