/*
 * Event subclass holding only the fake entity, which goes to the FakeEntityEvent constructor.
 */
package me.eXo8_.fakeentity.api.event;

import me.eXo8_.fakeentity.api.nms.FakeEntity;

import org.jetbrains.annotations.NotNull;

public class FakeEntitySpawnEvent extends FakeEntityEvent {

    public FakeEntitySpawnEvent(@NotNull FakeEntity fakeEntity) {
        super(fakeEntity);
    }
}
