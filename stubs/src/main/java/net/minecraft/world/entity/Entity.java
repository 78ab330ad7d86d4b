// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

import org.bukkit.craftbukkit.entity.CraftEntity;

/**
 * A server entity: a fresh id and UUID, its position, rotation and data.
 */
public abstract class Entity {

    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final ServerLevel level;
    private final SynchedEntityData entityData = new SynchedEntityData();
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;
    private RemovalReason removalReason;

    protected Entity(EntityType<?> type, ServerLevel level) {
        this.type = type;
        this.level = level;
    }

    public abstract CraftEntity getBukkitEntity();

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public EntityType<?> getType() {
        return type;
    }

    public ServerLevel level() {
        return level;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public void setPos(Vec3 position) {
        this.position = position;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x();
    }

    public double getY() {
        return position.y();
    }

    public double getZ() {
        return position.z();
    }

    /**
     * These entities never move by themselves.
     */
    public Vec3 getDeltaMovement() {
        // Always zero in this stub, unlike Minecraft's Entity, which returns the velocity last set
        // on it.
        return new Vec3(0, 0, 0);
    }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public float getYHeadRot() {
        return yRot;
    }

    public void remove(RemovalReason reason) {
        // Only records the reason here; Minecraft's Entity also takes the entity out of its level.
        this.removalReason = reason;
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public enum RemovalReason {
        DISCARDED
    }
}
