/*
 * Holds the plugin's settings from config.yml. load copies each key into a field, using the
 * default shown when the key is absent, and the getters return the values from the last load.
 */
package me.eXo8_.playertrail.config;

import org.bukkit.plugin.java.JavaPlugin;

public class Config extends AbstractConfig {

    private StepVisibility stepVisibility;
    private String font;
    private String resourcePackLink;
    private double randomOffset;
    private double baseStep;
    private double minStepBlockInterval;
    private int removalTime;

    public Config(JavaPlugin plugin) {
        super(plugin, "config.yml");
    }

    @Override
    public void load() {
        // valueOf is case-sensitive and throws IllegalArgumentException for any value that is not
        // exactly one of the StepVisibility names, so a typo aborts loading.
        this.stepVisibility = StepVisibility.valueOf(config.getString("stepVisibility", "EVERYONE"));
        this.resourcePackLink = config.getString("resourcePackLink",
                "https://downloads.example/resourcepack.zip");
        this.font = config.getString("font", "✪");
        // Largest random shift per horizontal axis, in blocks, applied in
        // Trail.calculateSpawnLocation.
        this.randomOffset = config.getDouble("randomOffset", 0.256);
        this.baseStep = config.getDouble("baseStep", 0.24);
        // Radius around a new step's target location inside which an existing trail blocks the new
        // step.
        this.minStepBlockInterval = config.getDouble("minStepBlockInterval", 0.9);
        // Delay in server ticks before a step is removed. At 20 ticks per second, the default of
        // 300 ticks is 15 seconds.
        this.removalTime = config.getInt("removalTime", 300);
    }

    @Override
    public void unload() {
    }

    public StepVisibility getStepVisibility() {
        return stepVisibility;
    }

    public String getFont() {
        return font;
    }

    public String getResourcePackLink() {
        return resourcePackLink;
    }

    public double getRandomOffset() {
        return randomOffset;
    }

    public double getBaseStep() {
        return baseStep;
    }

    public double getMinStepBlockInterval() {
        return minStepBlockInterval;
    }

    public int getRemovalTime() {
        return removalTime;
    }

    /**
     * Decides who sees each step. Trail.showEntity applies it at spawn time, and
     * PlayerTrailListener.onJoin applies it to players who join later.
     */
    public enum StepVisibility {
        EVERYONE,
        OWNER_ONLY,
        EVERYONE_EXCEPT_OWNER
    }

}
