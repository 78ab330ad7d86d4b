package me.eXo8_.playertrail.config;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML file in the plugin's data folder; the default from the jar is written there only when
 * the file is absent, so a server owner's edits are kept.
 */
public abstract class AbstractConfig {

    private final File file;
    protected YamlConfiguration config;

    protected AbstractConfig(JavaPlugin plugin, String fileName) {
        this.file = new File(plugin.getDataFolder(), fileName);
        if (!file.exists()) plugin.saveResource(fileName, false);
        // The constructor does not call load, so each subclass must call it after construction.
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * Reads the values out of {@link #config}.
     */
    public abstract void load();

    public abstract void unload();

    /**
     * Reads the file again and applies it.
     */
    public void reload() {
        unload();
        // A file that fails to parse yields an empty configuration, so load then sees no values.
        this.config = YamlConfiguration.loadConfiguration(file);
        load();
    }
}
