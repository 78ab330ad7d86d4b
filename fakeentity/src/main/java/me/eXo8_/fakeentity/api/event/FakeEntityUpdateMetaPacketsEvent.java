/*
 * Event pairing a fake entity, handed to the FakeEntityEvent constructor, with the player it
 * concerns, stored in a final non-null field and returned by getPlayer.
 */
package me.eXo8_.fakeentity.api.event;

import me.eXo8_.fakeentity.api.nms.FakeEntity;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class FakeEntityUpdateMetaPacketsEvent extends FakeEntityEvent {

    @NotNull
    private final Player player;

    public FakeEntityUpdateMetaPacketsEvent(@NotNull Player player, @NotNull FakeEntity fakeEntity) {
        super(fakeEntity);
        this.player = player;
    }

    @NotNull
    public Player getPlayer() {
        return this.player;
    }
}
