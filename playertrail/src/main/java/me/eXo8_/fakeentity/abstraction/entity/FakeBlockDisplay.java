package me.eXo8_.fakeentity.abstraction.entity;

import org.bukkit.entity.BlockDisplay;

/**
 * A fake block display whose visibility is managed per player.
 *
 * <p>Use the factory methods in {@link me.eXo8_.fakeentity.abstraction.IEntityHandler}
 * to create instances. Visibility is managed via {@link #show}, {@link #hide},
 * and {@link #whoSeeEntity()}.</p>
 */
public interface FakeBlockDisplay extends FakeEntity, BlockDisplay {
    /**
     * Returns the underlying {@link BlockDisplay} used as the data carrier for this entity.
     *
     * @return the underlying {@link BlockDisplay} instance
     */
    @Override
    BlockDisplay getHandle();
}
