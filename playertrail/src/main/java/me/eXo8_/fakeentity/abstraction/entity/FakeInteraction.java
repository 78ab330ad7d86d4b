package me.eXo8_.fakeentity.abstraction.entity;

import org.bukkit.entity.Interaction;

/**
 * A fake interaction entity whose visibility is managed per player.
 *
 * <p>A {@link me.eXo8_.fakeentity.abstraction.event.FakeInteractionClickEvent} is fired
 * when a player interacts with it. Use the factory methods in
 * {@link me.eXo8_.fakeentity.abstraction.IEntityHandler} to create instances.</p>
 */
public interface FakeInteraction extends FakeEntity, Interaction {
    /**
     * Returns the underlying {@link Interaction} used as the data carrier for this entity.
     *
     * @return the underlying {@link Interaction} instance
     */
    @Override
    Interaction getHandle();
}
