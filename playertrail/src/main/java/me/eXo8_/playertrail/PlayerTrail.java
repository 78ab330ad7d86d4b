/*
 * Plugin entry point that wires together the fake-entity library, the configuration, the listener
 * and the command, and exposes the instance and the config through static getters. onEnable sets
 * instance first and loads the config before registering the listener and command, because both
 * reach these values through the getters.
 */
package me.eXo8_.playertrail;

import me.eXo8_.fakeentity.FakeEntityLib;
import me.eXo8_.playertrail.command.PlayerTrailCommand;
import me.eXo8_.playertrail.config.Config;
import me.eXo8_.playertrail.listener.PlayerTrailListener;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public final class PlayerTrail extends JavaPlugin {

    private static PlayerTrail instance;
    private static Config config;

    @Override
    public void onEnable() {
        instance = this;

        FakeEntityLib.init(this);

        config = new Config(this);
        config.load();

        getServer().getPluginManager().registerEvents(new PlayerTrailListener(), this);

        // getCommand returns null when the command is not declared in the plugin description, so
        // setup is skipped in that case.
        PluginCommand command = getCommand("playertrail");
        if (command != null) {
            command.setExecutor(new PlayerTrailCommand());
            command.setTabCompleter(new PlayerTrailCommand());
        }
    }

    @Override
    public void onDisable() {
        // config is still null if onEnable failed before creating it.
        if (config != null) config.unload();
    }

    public static PlayerTrail getInstance() {
        return instance;
    }

    public static Config getConfiguration() {
        return config;
    }

}
