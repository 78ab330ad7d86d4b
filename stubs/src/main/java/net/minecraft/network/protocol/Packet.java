// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package net.minecraft.network.protocol;

/**
 * @param <T> the listener that handles the packet
 */
public interface Packet<T> {
}
