package me.eXo8_.fakeentity.abstraction.event;

import me.eXo8_.fakeentity.abstraction.entity.FakeEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Event for the deletion of a {@link me.eXo8_.fakeentity.abstraction.entity.FakeEntity}.
 *
 * @see me.eXo8_.fakeentity.abstraction.entity.FakeEntity#delete()
 */
public class FakeEntityDeleteEvent extends FakeEntityEvent {

    /**
     * Creates a new {@link FakeEntityDeleteEvent}.
     *
     * @param fakeEntity the fake entity that was deleted
     */
    public FakeEntityDeleteEvent(@NotNull FakeEntity fakeEntity) {
        // Carries only the entity; no player is attached, because deletion is not tied to a single
        // viewer.
        super(fakeEntity);
    }
}
