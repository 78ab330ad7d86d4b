// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.craftbukkit.entity;

import net.minecraft.world.phys.Vec3;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * The Bukkit view of a server entity: setters write into the entity and getters read from it.
 */
public class CraftEntity implements Entity {

    protected final net.minecraft.world.entity.Entity entity;

    public CraftEntity(net.minecraft.world.entity.Entity entity) {
        this.entity = entity;
    }

    @Override
    public Location getLocation() {
        Vec3 position = entity.position();
        return new Location(entity.level().getWorld(), position.x(), position.y(), position.z(),
                entity.getYRot(), entity.getXRot());
    }

    @Override
    public void setRotation(float yaw, float pitch) {
        // Stored as given; Bukkit checks finiteness and normalizes yaw and pitch.
        entity.setRot(yaw, pitch);
    }

    protected void set(String name, Object value) {
        entity.getEntityData().set(name, value);
    }

    protected <V> V get(String name, V fallback) {
        return entity.getEntityData().get(name, fallback);
    }
}
