// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

import org.bukkit.craftbukkit.entity.CraftInteraction;

public class Interaction extends Entity {

    public Interaction(EntityType<?> type, ServerLevel level) {
        super(type, level);
    }

    @Override
    public CraftInteraction getBukkitEntity() {
        // A new wrapper each call; the server returns one cached wrapper.
        return new CraftInteraction(this);
    }
}
