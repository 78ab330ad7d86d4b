/*
 * Declares how client-side item, text and block display and interaction entities are created at a
 * location, each factory taking a consumer of the matching Bukkit entity type, alongside lookup,
 * membership, removal and listing of the created entities.
 */
package me.eXo8_.fakeentity.api;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Consumer;

import me.eXo8_.fakeentity.api.nms.FakeBlockDisplay;
import me.eXo8_.fakeentity.api.nms.FakeEntity;
import me.eXo8_.fakeentity.api.nms.FakeInteraction;
import me.eXo8_.fakeentity.api.nms.FakeItemDisplay;
import me.eXo8_.fakeentity.api.nms.FakeTextDisplay;

import org.bukkit.Location;
import org.bukkit.entity.BlockDisplay;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.TextDisplay;

public interface IEntityHandler {
    FakeItemDisplay itemDisplay(Location loc, Consumer<ItemDisplay> itemDisplayConsumer);
    FakeTextDisplay textDisplay(Location loc, Consumer<TextDisplay> textDisplayConsumer);
    FakeBlockDisplay blockDisplay(Location loc, Consumer<BlockDisplay> blockDisplayConsumer);
    FakeInteraction interaction(Location point, Consumer<Interaction> interactionConsumer);

    /**
     * This one-argument factory and the three below each delegate to their two-argument form with
     * a consumer that does nothing, so the entity is built without customisation.
     */
    default FakeItemDisplay itemDisplay(Location loc) {
        return this.itemDisplay(loc, (entity) -> {});
    }

    default FakeTextDisplay textDisplay(Location loc) {
        return this.textDisplay(loc, (entity) -> {});
    }

    default FakeBlockDisplay blockDisplay(Location loc) {
        return this.blockDisplay(loc, (entity) -> {});
    }

    default FakeInteraction interaction(Location loc) {
        return this.interaction(loc, (entity) -> {});
    }

    /**
     * Removal, lookup and membership all key on the same integer entity id.
     */
    boolean remove(int entityId);

    Optional<FakeEntity> get(int entityId);

    boolean contains(int entityId);

    Collection<? extends FakeEntity> getAll();
}
