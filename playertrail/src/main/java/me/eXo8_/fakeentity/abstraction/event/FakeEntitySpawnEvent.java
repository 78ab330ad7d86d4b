package me.eXo8_.fakeentity.abstraction.event;

import me.eXo8_.fakeentity.abstraction.entity.FakeEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Event for a {@link me.eXo8_.fakeentity.abstraction.entity.FakeEntity} being spawned
 * via {@link me.eXo8_.fakeentity.abstraction.entity.FakeEntity#spawn()}.
 *
 * @see me.eXo8_.fakeentity.abstraction.entity.FakeEntity#spawn()
 * @see FakeEntityShowEvent
 */
public class FakeEntitySpawnEvent extends FakeEntityEvent {

    /**
     * Creates a new {@link FakeEntitySpawnEvent}.
     *
     * @param fakeEntity the fake entity that was spawned
     */
    public FakeEntitySpawnEvent(@NotNull FakeEntity fakeEntity) {
        // Carries only the entity; unlike the show event, it has no player.
        super(fakeEntity);
    }
}
