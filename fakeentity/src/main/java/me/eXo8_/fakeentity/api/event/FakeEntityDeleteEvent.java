/*
 * Event subclass that carries only the fake entity, handed to the FakeEntityEvent constructor.
 */
package me.eXo8_.fakeentity.api.event;

import me.eXo8_.fakeentity.api.nms.FakeEntity;

import org.jetbrains.annotations.NotNull;

public class FakeEntityDeleteEvent extends FakeEntityEvent {

    public FakeEntityDeleteEvent(@NotNull FakeEntity fakeEntity) {
        super(fakeEntity);
    }
}
