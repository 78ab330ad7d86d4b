package me.eXo8_.fakeentity.core;

import com.comphenix.protocol.ProtocolLibrary;

import me.eXo8_.fakeentity.api.IEntityHandler;
import me.eXo8_.fakeentity.api.INMSListener;
import me.eXo8_.fakeentity.nms.nms_1_21_4.IEntityHandlerImpl;
import me.eXo8_.fakeentity.nms.nms_1_21_4.listener.NMSListenerImpl;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main API provider for FakeEntity functionality.
 * 
 * <p>This class handles initialization and version-specific implementations
 * of the fake entity system. It automatically detects the Minecraft version
 * and loads the appropriate NMS handlers.</p>
 * 
 * <p>Supported versions: 1.21.4, 1.21.5</p>
 */
public class FakeEntityAPI {
    
    private static final String PREFIX = "[FakeEntityAPI] ";
    private static JavaPlugin plugin;
    private static IEntityHandler iEntityHandler;

    /**
     * Initializes the FakeEntityAPI with version auto-detection.
     * 
     * <p>Requirements:</p>
     * <ul>
     *   <li>ProtocolLib must be installed and loaded</li>
     *   <li>Server must be running a supported Minecraft version</li>
     * </ul>
     * 
     * @param plugin The Bukkit plugin instance
     * @return true if initialization was successful, false otherwise
     */
    public static boolean init(JavaPlugin plugin) {
        // Stored before anything else because the logging helpers read this field, and the failure
        // paths below log through them.
        FakeEntityAPI.plugin = plugin;

        // Check ProtocolLib dependency
        if (ProtocolLibrary.getProtocolManager() == null) {
            severe("==========================================");
            severe("  FakeEntityAPI: ProtocolLib dependency not found!");
            severe("==========================================");
            // Disabling here means init returns false with the plugin already disabled, so callers
            // should stop their own startup.
            plugin.getServer().getPluginManager().disablePlugin(plugin);
            return false;
        }

        // Detect Minecraft version
        String bukkitVersion = plugin.getServer().getBukkitVersion().split("-")[0];
        INMSListener listener = null;
        info("Detected version - " + bukkitVersion);

        // Exact string matching means any other release, newer or older, falls into the
        // unsupported branch and disables the plugin.
        if ("1.21.4".equals(bukkitVersion)) {
            iEntityHandler = IEntityHandlerImpl.getInstance();
            listener = new NMSListenerImpl(plugin, iEntityHandler);
        } else if ("1.21.5".equals(bukkitVersion)) {
            iEntityHandler = me.eXo8_.fakeentity.nms.nms_1_21_5.IEntityHandlerImpl.getInstance();
            listener = new me.eXo8_.fakeentity.nms.nms_1_21_5.listener.NMSListenerImpl(plugin, iEntityHandler);
        } else {
            severe("==========================================");
            severe("  FakeEntityAPI: Unsupported Minecraft version!");
            severe("  Detected: " + bukkitVersion);
            severe("  Minimum supported version: 1.21.4");
            severe("  Please update your server to continue using this plugin.");
            severe("==========================================");
            plugin.getServer().getPluginManager().disablePlugin(plugin);
            return false;
        }

        // Both version branches assign a listener, so this only triggers if a constructor returned
        // null rather than throwing.
        if (listener == null) {
            severe("==========================================");
            severe("  FakeEntityAPI: NMSListener is null!");
            severe("  Detected: " + bukkitVersion);
            severe("  Initialization failed!");
            severe("==========================================");
            plugin.getServer().getPluginManager().disablePlugin(plugin);
            return false;
        }

        // Registration happens only after a handler and listener exist for the detected version;
        // on any failure path nothing is registered.
        listener.register();

        return true;
    }

    /**
     * Gets the plugin instance.
     * @return The JavaPlugin instance
     */
    public static JavaPlugin getPlugin() {
        return plugin;
    }

    /**
     * Gets the entity handler for managing fake entities.
     * 
     * @return The IEntityHandler instance for the detected version
     */
    public static IEntityHandler getFakeEntityManager() {
        // Returns null if init was never called or failed.
        return iEntityHandler;
    }

    // Logging utilities

    private static void info(String message) {
        // Throws if called before init has set the plugin.
        plugin.getServer().getLogger().info(PREFIX + message);
    }

    private static void warning(String message) {
        plugin.getServer().getLogger().warning(PREFIX + message);
    }

    private static void severe(String message) {
        plugin.getServer().getLogger().severe(PREFIX + message);
    }
}
