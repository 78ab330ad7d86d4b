package me.eXo8_.fakeentity.abstraction;

import org.bukkit.entity.Player;

/**
 * Injects and removes Netty channel handlers on a player's connection.
 *
 * <p>Injected handlers intercept inbound interaction packets aimed at fake entities.</p>
 *
 * <p>Implementations are version-specific. Obtain the instance through
 * {@link me.eXo8_.fakeentity.version.VersionManager#createPacketInjector(org.bukkit.plugin.java.JavaPlugin)}.</p>
 */
public interface PacketInjector {

    /**
     * Injects the packet interceptor into the player's connection pipeline.
     *
     * @param player the target player
     */
    void inject(Player player);

    /**
     * Removes the packet interceptor from the player's connection pipeline.
     *
     * @param player the target player
     */
    void uninject(Player player);
}
