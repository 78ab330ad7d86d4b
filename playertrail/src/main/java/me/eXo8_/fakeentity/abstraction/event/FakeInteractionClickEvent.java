package me.eXo8_.fakeentity.abstraction.event;

import me.eXo8_.fakeentity.abstraction.entity.FakeEntity;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Event for a player clicking a {@link me.eXo8_.fakeentity.abstraction.entity.FakeEntity}; it is
 * fired on the main thread, the tick after the client's interact packet arrived.
 */
public class FakeInteractionClickEvent extends FakeEntityEvent {

    @NotNull private final Player player;
    /**
     * Inside this class, Result is the nested enum below, which hides the Result enum inherited
     * from Bukkit's Event. Code elsewhere has to write FakeInteractionClickEvent.Result.
     */
    @NotNull private final Result result;

    /**
     * Creates a new {@link FakeInteractionClickEvent}.
     *
     * @param player     the player who clicked
     * @param result     which button the click was
     * @param fakeEntity the fake entity that was clicked
     */
    public FakeInteractionClickEvent(@NotNull Player player, @NotNull Result result,
                                     @NotNull FakeEntity fakeEntity) {
        // The entity goes to the base class, which holds it together with the cancelled flag.
        super(fakeEntity);
        this.player = player;
        this.result = result;
    }

    /**
     * Returns the player who clicked.
     *
     * @return the player
     */
    @NotNull
    public Player getPlayer() {
        return player;
    }

    /**
     * Returns which button the click was.
     *
     * @return the click
     */
    @NotNull
    public Result getResult() {
        return result;
    }

    /**
     * An attack is a left click; any other interaction is a right click.
     */
    public enum Result {
        LEFT_CLICK,
        RIGHT_CLICK
    }
}
