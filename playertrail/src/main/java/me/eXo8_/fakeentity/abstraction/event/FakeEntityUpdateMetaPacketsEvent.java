package me.eXo8_.fakeentity.abstraction.event;

import me.eXo8_.fakeentity.abstraction.entity.FakeEntity;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Event for the metadata packets of a
 * {@link me.eXo8_.fakeentity.abstraction.entity.FakeEntity} being sent to a specific player.
 */
public class FakeEntityUpdateMetaPacketsEvent extends FakeEntityEvent {

    /**
     * The player who receives the metadata packets; the field is set once in the constructor.
     */
    @NotNull private final Player player;

    /**
     * Creates a new {@link FakeEntityUpdateMetaPacketsEvent}.
     *
     * @param player     the player who will receive the metadata packets
     * @param fakeEntity the fake entity whose metadata packets are being sent
     */
    public FakeEntityUpdateMetaPacketsEvent(@NotNull Player player,
                                            @NotNull FakeEntity fakeEntity) {
        super(fakeEntity);
        this.player = player;
    }

    /**
     * Returns the player who will receive the metadata packets.
     *
     * @return the recipient player
     */
    @NotNull
    public Player getPlayer() {
        return player;
    }
}
