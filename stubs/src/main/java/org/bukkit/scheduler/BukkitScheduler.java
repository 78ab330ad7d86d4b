// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Runs queued work on the thread that advances the ticks.
 */
public class BukkitScheduler {

    private record Task(Plugin plugin, Runnable work, long dueTick) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * Returns nothing here, while Paper returns the BukkitTask.
     */
    public void runTask(Plugin plugin, Runnable task) {
        runTaskLater(plugin, task, 1);
    }

    /**
     * A delay below one tick still waits for the next tick.
     */
    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(plugin, task, currentTick + Math.max(1, delay)));
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin() == plugin);
    }

    public void tick() {
        currentTick++;
        List<Task> due = tasks.stream().filter(task -> task.dueTick() <= currentTick).toList();
        tasks.removeAll(due);
        due.forEach(task -> task.work().run());
    }
}
