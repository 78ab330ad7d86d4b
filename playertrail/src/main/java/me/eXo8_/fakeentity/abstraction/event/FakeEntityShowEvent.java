package me.eXo8_.fakeentity.abstraction.event;

import me.eXo8_.fakeentity.abstraction.entity.FakeEntity;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Event for a {@link me.eXo8_.fakeentity.abstraction.entity.FakeEntity} being shown
 * to a specific player via {@link me.eXo8_.fakeentity.abstraction.entity.FakeEntity#show(Player)}.
 *
 * @see me.eXo8_.fakeentity.abstraction.entity.FakeEntity#show(Player)
 * @see FakeEntitySpawnEvent
 */
public class FakeEntityShowEvent extends FakeEntityEvent {

    /**
     * The event only ever refers to this one player, and the field is set once in the constructor
     * and never changed.
     */
    @NotNull private final Player player;

    /**
     * Creates a new {@link FakeEntityShowEvent}.
     *
     * @param player     the player to whom the entity was shown
     * @param fakeEntity the fake entity that was shown
     */
    public FakeEntityShowEvent(@NotNull Player player,
                               @NotNull FakeEntity fakeEntity) {
        // The player is stored after the superclass has been given the entity.
        super(fakeEntity);
        this.player = player;
    }

    /**
     * Returns the player to whom the entity was shown.
     *
     * @return the player
     */
    @NotNull
    public Player getPlayer() {
        return player;
    }
}
