/*
 * Picks the NMS implementation package for the running server and loads its classes by reflection.
 * getRevision turns the Bukkit version into a revision name. Both factory methods build a class
 * name under me.eXo8_.fakeentity.nms.<revision>, load that class, and wrap any failure in a
 * RuntimeException.
 */
package me.eXo8_.fakeentity.version;

import java.util.HashMap;
import java.util.Map;

import me.eXo8_.fakeentity.abstraction.IEntityHandler;
import me.eXo8_.fakeentity.abstraction.PacketInjector;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Manages version-specific NMS implementations
 */
public class VersionManager {

    /**
     * Keys are the version text before the first hyphen. Several versions can share one revision:
     * 1.21.6 through 1.21.8 all map to v1_21_R5.
     */
    private static final Map<String, String> VERSION_TO_REVISION = new HashMap<String, String>() {{
        put("1.21.4", "v1_21_R3");
        put("1.21.5", "v1_21_R4");
        put("1.21.6", "v1_21_R5");
        put("1.21.7", "v1_21_R5");
        put("1.21.8", "v1_21_R5");
    }};

    private static final String FALLBACK_REVISION = "v1_21_R5";

    private static String getRevision() {
        String version = Bukkit.getBukkitVersion().split("-")[0];
        // A version not in the map gets FALLBACK_REVISION instead of an error.
        return VERSION_TO_REVISION.getOrDefault(version, FALLBACK_REVISION);
    }

    public static PacketInjector createPacketInjector(JavaPlugin plugin) {
        try {
            String className = "me.eXo8_.fakeentity.nms." + getRevision() + ".PacketInjectorImpl";
            Class<?> clazz = Class.forName(className);
            // The implementation class must have a public constructor that takes exactly one
            // JavaPlugin.
            return (PacketInjector) clazz.getConstructor(JavaPlugin.class).newInstance(plugin);
        } catch (Exception e) {
            throw new RuntimeException("Failed to create PacketInjector for server version " + getRevision(), e);
        }
    }

    public static IEntityHandler createEntityHandler() {
        try {
            String className = "me.eXo8_.fakeentity.nms." + getRevision() + ".IEntityHandlerImpl";
            Class<?> clazz = Class.forName(className);
            // getInstance is invoked as a static, no-argument method, which is why the receiver is
            // null.
            return (IEntityHandler) clazz.getMethod("getInstance").invoke(null);
        } catch (Exception e) {
            throw new RuntimeException("Failed to create IEntityHandler for server version " + getRevision(), e);
        }
    }
}
