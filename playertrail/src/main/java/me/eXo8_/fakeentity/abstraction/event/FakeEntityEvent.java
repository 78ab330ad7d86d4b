package me.eXo8_.fakeentity.abstraction.event;

import me.eXo8_.fakeentity.abstraction.entity.FakeEntity;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

/**
 * Base of the events fired for a {@link FakeEntity}.
 *
 * <p>A listener that cancels the event stops the action that fired it.</p>
 */
public abstract class FakeEntityEvent extends Event implements Cancellable {

    /**
     * One handler list serves every subclass, since none of them declares its own.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    @NotNull private final FakeEntity fakeEntity;
    /**
     * A new event starts out not cancelled, so the action goes ahead unless some listener cancels
     * it.
     */
    private boolean cancelled;

    /**
     * @param fakeEntity the fake entity the event is about
     */
    protected FakeEntityEvent(@NotNull FakeEntity fakeEntity) {
        // Only the annotation guards against null; the constructor stores the argument as given.
        this.fakeEntity = fakeEntity;
    }

    /**
     * Returns the fake entity the event is about.
     *
     * @return the fake entity
     */
    @NotNull
    public FakeEntity getFakeEntity() {
        return fakeEntity;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @NotNull
    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    @NotNull
    public static HandlerList getHandlerList() {
        // Bukkit looks this static method up by reflection when a listener is registered, so it
        // must stay public and static and return the same list as getHandlers.
        return HANDLERS;
    }
}
