// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package net.minecraft.network.protocol.game;

import java.util.Arrays;

import net.minecraft.network.protocol.Packet;

/**
 * Minecraft's holds an IntList, read via getEntityIds().
 */
public record ClientboundRemoveEntitiesPacket(int... entityIds) implements Packet<Object> {

    @Override
    public String toString() {
        return "ClientboundRemoveEntitiesPacket[entityIds=" + Arrays.toString(entityIds) + "]";
    }
}
