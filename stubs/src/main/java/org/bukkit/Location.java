// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit;

/**
 * A position with its world and facing; the stand-in's locations never change once made.
 */
public record Location(World world, double x, double y, double z, float yaw, float pitch) {

    public Location(World world, double x, double y, double z) {
        this(world, x, y, z, 0, 0);
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public double distance(Location other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        // Ignores the worlds; Bukkit throws when they differ.
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
