// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package net.minecraft.world;

public enum InteractionHand {
    /**
     * No OFF_HAND, unlike Minecraft.
     */
    MAIN_HAND
}
