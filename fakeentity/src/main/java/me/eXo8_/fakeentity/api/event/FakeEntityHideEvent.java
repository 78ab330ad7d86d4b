/*
 * Event pairing a fake entity, passed to the FakeEntityEvent constructor, with one non-null player
 * kept in a final field and returned by getPlayer.
 */
package me.eXo8_.fakeentity.api.event;

import me.eXo8_.fakeentity.api.nms.FakeEntity;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class FakeEntityHideEvent extends FakeEntityEvent {

    @NotNull
    private final Player player;

    public FakeEntityHideEvent(@NotNull Player player, @NotNull FakeEntity fakeEntity) {
        super(fakeEntity);
        this.player = player;
    }

    @NotNull
    public Player getPlayer() {
        return this.player;
    }
}
