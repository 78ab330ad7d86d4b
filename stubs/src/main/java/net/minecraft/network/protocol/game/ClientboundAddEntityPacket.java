// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

/**
 * Minecraft's is a class with getX()-style getters.
 */
public record ClientboundAddEntityPacket(int id, UUID uuid, double x, double y, double z, float xRot, float yRot,
                                         EntityType<?> type, int data, Vec3 deltaMovement, double yHeadRot)
        implements Packet<Object> {
}
