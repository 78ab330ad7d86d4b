// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Registration(Plugin plugin, Listener listener, Method method) {
    }

    private final List<Registration> registrations = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                registrations.add(new Registration(plugin, listener, method));
            }
        }
    }

    /**
     * Calls, in the order they were registered, each handler whose parameter the event is an
     * instance of.
     */
    public void callEvent(Event event) {
        for (Registration registration : List.copyOf(registrations)) {
            if (!registration.method().getParameterTypes()[0].isInstance(event)) continue;
            // A handler's exception ends the loop and reaches the caller, while Paper logs it and
            // goes on to the next handler.
            try {
                registration.method().invoke(registration.listener(), event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not pass " + event + " to " + registration.listener(), e);
            }
        }
    }

    /**
     * As a server does: onDisable, then PluginDisableEvent, then the plug-in's listeners and tasks
     * are dropped.
     */
    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).onDisable();
        callEvent(new PluginDisableEvent(plugin));
        registrations.removeIf(registration -> registration.plugin() == plugin);
        Bukkit.getScheduler().cancelTasks(plugin);
    }
}
