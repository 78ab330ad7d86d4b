package me.eXo8_.fakeentity;

import java.util.logging.Logger;

import me.eXo8_.fakeentity.abstraction.IEntityHandler;
import me.eXo8_.fakeentity.abstraction.PacketInjector;
import me.eXo8_.fakeentity.abstraction.entity.FakeEntity;
import me.eXo8_.fakeentity.version.VersionManager;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class FakeEntityLib implements Listener {

    private static final String PREFIX = "[FakeEntityLib] ";

    private static JavaPlugin plugin;
    private static IEntityHandler iEntityHandler;
    private static PacketInjector packetInjector;
    private static Logger logger;

    /**
     * Initialises the library for the given plugin.
     *
     * <p>Detects the running server version, creates the appropriate {@link IEntityHandler}
     * and {@link PacketInjector} implementations, registers listeners, and injects players
     * that are already online.</p>
     *
     * <p>On unsupported versions the plugin disables itself and this method returns {@code false}.</p>
     *
     * @param plugin the owning plugin instance
     * @return {@code true} if initialisation succeeded, {@code false} otherwise
     */
    public static boolean init(JavaPlugin plugin) {
        FakeEntityLib.plugin = plugin;
        FakeEntityLib.logger = plugin.getLogger();

        // Only the part before the first hyphen is kept, so a Bukkit version such as
        // "1.21.4-R0.1-SNAPSHOT" is logged as "1.21.4".
        String numericVersion = plugin.getServer().getBukkitVersion().split("-")[0];
        info("Detected version - " + numericVersion);

        // Both handlers are created before the null check, and a null from either one means the
        // running version has no implementation.
        iEntityHandler = VersionManager.createEntityHandler();
        packetInjector = VersionManager.createPacketInjector(plugin);

        if (iEntityHandler == null || packetInjector == null) {
            severe("==========================================");
            severe("  FakeEntityLib: Unsupported Minecraft version!");
            severe("  Detected: " + numericVersion);
            severe("  Minimum supported version: 1.21.4");
            severe("  Please update your server to continue using this plugin.");
            severe("==========================================");
            // The plugin is disabled before any listener is registered, so nothing from this class
            // runs for it afterwards.
            plugin.getServer().getPluginManager().disablePlugin(plugin);
            return false;
        }

        // A fresh instance is registered as the listener; its handlers read the static fields, so
        // the instance carries no state of its own.
        Bukkit.getPluginManager().registerEvents(new FakeEntityLib(), plugin);
        // Players who are online when the library starts never fire a join event, so they are
        // injected here instead.
        Bukkit.getServer().getOnlinePlayers().forEach(packetInjector::inject);
        return true;
    }

    /**
     * The injector runs before any entity is shown, so its interceptor is already in the pipeline
     * when the entity packets go out.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        packetInjector.inject(e.getPlayer());
        iEntityHandler.getAll().forEach(entity -> {
            // An entity is shown when it has been spawned, or when the joining player's UUID is
            // still in its viewer set from an earlier session.
            if (entity.isSpawned() || entity.whoSeeEntity().contains(e.getPlayer().getUniqueId())) {
                entity.show(e.getPlayer());
            }
        });
    }

    /**
     * Only the interceptor is removed on quit; the viewer sets of entities are left as they are,
     * so a rejoining player sees them again.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        packetInjector.uninject(e.getPlayer());
    }

    /**
     * Removes the injected packet interceptors from online players and deletes all
     * tracked fake entities when the owning plugin is disabled.
     *
     * @param e the plugin-disable event
     */
    @EventHandler
    public static void onDisable(PluginDisableEvent e) {
        // Every plugin's disable event reaches this handler, so events for any other plugin are
        // ignored.
        if (!e.getPlugin().equals(plugin)) {
            return;
        }

        // These fields are null when init stopped early or was never called, hence the null
        // checks.
        if (packetInjector != null) {
            Bukkit.getServer().getOnlinePlayers().forEach(packetInjector::uninject);
        }

        if (iEntityHandler != null) {
            // getAll returns a copy, so delete may remove entries from the registry while this
            // loop runs.
            iEntityHandler.getAll().forEach(FakeEntity::delete);
        }
    }

    /**
     * Returns the plugin instance that initialised this library.
     *
     * @return the owning {@link JavaPlugin}
     */
    public static JavaPlugin getPlugin() {
        return plugin;
    }

    /**
     * Returns the version-appropriate entity handler for creating and managing fake entities.
     *
     * @return the active {@link IEntityHandler}
     */
    public static IEntityHandler getEntityHandler() {
        return iEntityHandler;
    }

    private static void info(String message) {
        logger.info(PREFIX + message);
    }

    private static void warning(String message) {
        logger.warning(PREFIX + message);
    }

    private static void severe(String message) {
        logger.severe(PREFIX + message);
    }
}
