// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit;

import com.destroystokyo.paper.event.player.PlayerJumpEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * One world, its online players, plug-ins, events, commands and ticks. Besides what the project
 * calls, it has the host's own actions: loading a plug-in, players joining, quitting, moving and
 * jumping, command lines and ticks.
 */
public class Server {

    private final String bukkitVersion;
    private final File pluginsFolder;
    private final Logger logger = Logger.getAnonymousLogger();
    private final CraftWorld world = new CraftWorld("world");
    private final Map<UUID, CraftPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    /**
     * @param bukkitVersion  the version reported, such as "1.21.4-R0.1-SNAPSHOT"
     * @param pluginsFolder  the folder that holds each plug-in's data folder
     */
    public Server(String bukkitVersion, File pluginsFolder) {
        this.bukkitVersion = bukkitVersion;
        this.pluginsFolder = pluginsFolder;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                System.out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public String getBukkitVersion() {
        return bukkitVersion;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return List.copyOf(players.values());
    }

    public Player getPlayer(UUID id) {
        return players.get(id);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public CraftWorld getWorld() {
        return world;
    }

    /**
     * Loads the plug-in whose plugin.yml is on the classpath: creates its main class and enables
     * it with the commands it declares.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin() throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        Map<String, Object> declared = (Map<String, Object>) description.getOrDefault("commands", Map.of());
        enablePlugin(plugin, (String) description.get("name"), declared.keySet());
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin, String name, Collection<String> commandNames) {
        plugin.init(this, name, new File(pluginsFolder, name));
        commandNames.forEach(command -> commands.put(command, new PluginCommand(command)));
        plugin.onEnable();
    }

    /**
     * Joins a player at the world's spawn; a name always gets the same UUID, as offline mode
     * gives it.
     */
    public CraftPlayer join(String name) {
        CraftPlayer player = new CraftPlayer(name, new Location(world, 0, 64, 0));
        players.put(player.getUniqueId(), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(CraftPlayer player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getUniqueId());
    }

    public void move(CraftPlayer player, Location to) {
        pluginManager.callEvent(new PlayerMoveEvent(player, player.getLocation(), to));
        // The player moves even when a listener cancels the event, unlike the server, which keeps
        // the player in place.
        player.setLocation(to);
    }

    public void jump(CraftPlayer player, Location to) {
        pluginManager.callEvent(new PlayerJumpEvent(player, player.getLocation(), to));
        // A cancelled jump still moves the player here.
        player.setLocation(to);
    }

    /**
     * Runs a command line such as "playertrail reload"; false when no plug-in declared it.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = commands.get(words[0]);
        // Returns the executor's answer; the server returns true for any known command and sends
        // its usage on false.
        return command != null && command.getExecutor().onCommand(sender, command, words[0],
                Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * The completions for the last word of a command line; a line that ends in a space asks for
     * the next word.
     */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = commands.get(words[0]);
        return command.getTabCompleter().onTabComplete(sender, command, words[0],
                Arrays.copyOfRange(words, 1, words.length));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }
}
