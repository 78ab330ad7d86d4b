package me.eXo8_.fakeentity.abstraction.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Base interface for all fake entities.
 * <p>
 * Per-player visibility is managed via {@link #show(Player)} and {@link #hide(Player)}.
 * The underlying {@link #getHandle()} is the {@link org.bukkit.entity.Entity} used as a data source.
 */
public interface FakeEntity extends Entity {

    /**
     * Returns the underlying {@link Entity} used as the data carrier for this fake entity.
     *
     * @return the underlying Bukkit entity instance
     */
    Entity getHandle();

    /**
     * Returns the set of player UUIDs who are assigned to see this entity.
     *
     * @return a set containing the UUIDs of the players this entity is shown to
     */
    Set<UUID> whoSeeEntity();

    /**
     * Shows this entity to the given player.
     *
     * @param player the player to show this entity to
     */
    void show(Player player);

    /**
     * Hides this entity from the given player.
     *
     * @param player the player to hide this entity from
     */
    void hide(Player player);

    /**
     * Sends the current state of this entity to the given player.
     *
     * @param player the player to update this entity for
     */
    void update(Player player);

    /**
     * Returns the entity ID of this fake entity.
     *
     * @return the entity ID
     */
    int getId();

    /**
     * Spawns this entity.
     */
    void spawn();

    /**
     * Deletes this entity.
     */
    void delete();

    /**
     * Returns whether this entity has been spawned.
     *
     * @return {@code true} if the entity is currently spawned
     */
    boolean isSpawned();
}
