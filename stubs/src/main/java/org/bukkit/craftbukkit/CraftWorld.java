// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.craftbukkit;

import net.minecraft.server.level.ServerLevel;

import org.bukkit.World;

public class CraftWorld implements World {

    private final String name;
    private final ServerLevel handle = new ServerLevel(this);

    public CraftWorld(String name) {
        this.name = name;
    }

    public ServerLevel getHandle() {
        return handle;
    }

    @Override
    public String toString() {
        return "CraftWorld{name=" + name + "}";
    }
}
