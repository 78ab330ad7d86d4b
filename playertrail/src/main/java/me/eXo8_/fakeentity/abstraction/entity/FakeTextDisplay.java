package me.eXo8_.fakeentity.abstraction.entity;

import org.bukkit.entity.TextDisplay;

/**
 * A fake text display whose visibility is managed per player.
 *
 * <p>Use the factory methods in {@link me.eXo8_.fakeentity.abstraction.IEntityHandler}
 * to create instances. Visibility is managed via {@link #show}, {@link #hide},
 * and {@link #whoSeeEntity()}.</p>
 */
public interface FakeTextDisplay extends FakeEntity, TextDisplay {
    /**
     * Returns the underlying {@link TextDisplay} used as the data carrier for this entity.
     *
     * @return the underlying {@link TextDisplay} instance
     */
    @Override
    TextDisplay getHandle();
}
