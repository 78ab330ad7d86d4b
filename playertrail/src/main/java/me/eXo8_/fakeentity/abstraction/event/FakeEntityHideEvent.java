package me.eXo8_.fakeentity.abstraction.event;

import me.eXo8_.fakeentity.abstraction.entity.FakeEntity;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Event for a {@link me.eXo8_.fakeentity.abstraction.entity.FakeEntity} being hidden from
 * a specific player.
 *
 * @see me.eXo8_.fakeentity.abstraction.entity.FakeEntity#hide(Player)
 */
public class FakeEntityHideEvent extends FakeEntityEvent {

    /**
     * The event only ever refers to this one player, and the field is set once in the constructor
     * and never changed.
     */
    @NotNull private final Player player;

    /**
     * Creates a new {@link FakeEntityHideEvent}.
     *
     * @param player     the player from whom the entity was hidden
     * @param fakeEntity the fake entity that was hidden
     */
    public FakeEntityHideEvent(@NotNull Player player,
                               @NotNull FakeEntity fakeEntity) {
        super(fakeEntity);
        this.player = player;
    }

    /**
     * Returns the player from whom the entity was hidden.
     *
     * @return the player
     */
    @NotNull
    public Player getPlayer() {
        return player;
    }
}
