// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package net.minecraft.server.level;

import org.bukkit.craftbukkit.CraftWorld;

public class ServerLevel {

    private final CraftWorld world;

    public ServerLevel(CraftWorld world) {
        this.world = world;
    }

    public CraftWorld getWorld() {
        return world;
    }
}
