package me.eXo8_.fakeentity.abstraction;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Consumer;

import me.eXo8_.fakeentity.abstraction.entity.FakeBlockDisplay;
import me.eXo8_.fakeentity.abstraction.entity.FakeEntity;
import me.eXo8_.fakeentity.abstraction.entity.FakeInteraction;
import me.eXo8_.fakeentity.abstraction.entity.FakeItemDisplay;
import me.eXo8_.fakeentity.abstraction.entity.FakeTextDisplay;

import org.bukkit.Location;
import org.bukkit.entity.BlockDisplay;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.TextDisplay;

/**
 * Factory and registry for fake entities.
 *
 * <p>Implementations are version-specific.
 * Obtain the instance via {@link me.eXo8_.fakeentity.FakeEntityLib#getEntityHandler()}.</p>
 */
public interface IEntityHandler {

    /**
     * Creates a fake item display at the given location using the provided configurator.
     *
     * @param loc       the spawn location
     * @param configure applies properties to the underlying item display
     * @return the newly created fake item display
     */
    FakeItemDisplay itemDisplay(Location loc, Consumer<ItemDisplay> configure);

    /**
     * Creates a fake text display at the given location using the provided configurator.
     *
     * @param loc       the spawn location
     * @param configure applies properties to the underlying text display
     * @return the newly created fake text display
     */
    FakeTextDisplay textDisplay(Location loc, Consumer<TextDisplay> configure);

    /**
     * Creates a fake block display at the given location using the provided configurator.
     *
     * @param loc       the spawn location
     * @param configure applies properties to the underlying block display
     * @return the newly created fake block display
     */
    FakeBlockDisplay blockDisplay(Location loc, Consumer<BlockDisplay> configure);

    /**
     * Creates a fake interaction entity at the given location using the provided configurator.
     *
     * @param loc       the spawn location
     * @param configure applies properties to the underlying interaction entity
     * @return the newly created fake interaction
     */
    FakeInteraction interaction(Location loc, Consumer<Interaction> configure);

    /**
     * Creates a fake item display at the given location without additional configuration.
     *
     * @param loc the spawn location
     * @return the newly created fake item display
     */
    default FakeItemDisplay itemDisplay(Location loc) {
        // The empty consumer leaves the new entity with its default properties.
        return itemDisplay(loc, entity -> {});
    }

    /**
     * Creates a fake text display at the given location without additional configuration.
     *
     * @param loc the spawn location
     * @return the newly created fake text display
     */
    default FakeTextDisplay textDisplay(Location loc) {
        // The empty consumer leaves the new entity with its default properties.
        return textDisplay(loc, entity -> {});
    }

    /**
     * Creates a fake block display at the given location without additional configuration.
     *
     * @param loc the spawn location
     * @return the newly created fake block display
     */
    default FakeBlockDisplay blockDisplay(Location loc) {
        // The empty consumer leaves the new entity with its default properties.
        return blockDisplay(loc, entity -> {});
    }

    /**
     * Creates a fake interaction entity at the given location without additional configuration.
     *
     * @param loc the spawn location
     * @return the newly created fake interaction
     */
    default FakeInteraction interaction(Location loc) {
        // The empty consumer leaves the new entity with its default properties.
        return interaction(loc, entity -> {});
    }

    /**
     * Removes a fake entity from internal tracking by its entity ID.
     *
     * @param id the entity ID to remove
     * @return {@code true} if an entity was removed, {@code false} if no such entity was tracked
     */
    boolean remove(int id);

    /**
     * Retrieves a fake entity by its entity ID.
     *
     * @param id the entity ID
     * @return a non-empty optional if found, otherwise empty
     */
    Optional<FakeEntity> get(int id);

    /**
     * Checks whether a fake entity with the given ID is tracked.
     *
     * @param id the entity ID
     * @return {@code true} if the entity is tracked
     */
    boolean contains(int id);

    /**
     * Returns all tracked fake entities.
     *
     * @return a collection of all tracked fake entities
     */
    Collection<? extends FakeEntity> getAll();
}
