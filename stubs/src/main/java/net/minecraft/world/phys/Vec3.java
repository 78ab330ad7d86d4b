// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
}
