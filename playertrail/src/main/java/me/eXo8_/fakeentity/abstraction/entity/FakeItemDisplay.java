package me.eXo8_.fakeentity.abstraction.entity;

import org.bukkit.entity.ItemDisplay;

/**
 * A fake item display whose visibility is managed per player.
 *
 * <p>Use the factory methods in {@link me.eXo8_.fakeentity.abstraction.IEntityHandler}
 * to create instances. Visibility is managed via {@link #show}, {@link #hide},
 * and {@link #whoSeeEntity()}.</p>
 */
public interface FakeItemDisplay extends FakeEntity, ItemDisplay {
    /**
     * Returns the underlying {@link ItemDisplay} used as the data carrier for this entity.
     *
     * @return the underlying {@link ItemDisplay} instance
     */
    @Override
    ItemDisplay getHandle();
}
