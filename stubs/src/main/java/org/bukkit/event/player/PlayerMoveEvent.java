// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/**
 * Is not Cancellable and has no setTo, while Paper's move event has both.
 */
public class PlayerMoveEvent extends PlayerEvent {

    private static final HandlerList HANDLERS = new HandlerList();
    private final Location from;
    private final Location to;

    public PlayerMoveEvent(Player player, Location from, Location to) {
        super(player);
        this.from = from;
        this.to = to;
    }

    public Location getFrom() {
        return from;
    }

    public Location getTo() {
        return to;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }
}
