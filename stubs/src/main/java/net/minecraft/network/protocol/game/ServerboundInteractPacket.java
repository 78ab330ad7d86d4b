// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

/**
 * A client's interaction with the entity of an id, with the main hand; an attack is a left click.
 * A right click sends one packet with the location on the entity (interact-at), then one without
 * (interact).
 */
public record ServerboundInteractPacket(int entityId, boolean attack, Vec3 location) implements Packet<Object> {

    public int getEntityId() {
        return entityId;
    }

    public boolean isAttack() {
        return attack;
    }

    /**
     * Always the main hand; Minecraft's packet carries the hand used.
     */
    public void dispatch(Handler handler) {
        if (attack) handler.onAttack();
        else if (location != null) handler.onInteraction(InteractionHand.MAIN_HAND, location);
        else handler.onInteraction(InteractionHand.MAIN_HAND);
    }

    public interface Handler {

        void onInteraction(InteractionHand hand);

        void onInteraction(InteractionHand hand, Vec3 location);

        void onAttack();
    }
}
