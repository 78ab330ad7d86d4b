// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * A client's interaction with the entity of an id; an attack is a left click.
 */
public record ServerboundInteractPacket(int entityId, boolean attack) implements Packet<Object> {

    public int getEntityId() {
        return entityId;
    }

    public boolean isAttack() {
        return attack;
    }
}
