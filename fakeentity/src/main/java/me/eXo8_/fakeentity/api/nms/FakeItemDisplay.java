/*
 * Joins FakeEntity with ItemDisplay and narrows getHandle to return an ItemDisplay.
 */
package me.eXo8_.fakeentity.api.nms;

import org.bukkit.entity.ItemDisplay;

public interface FakeItemDisplay extends FakeEntity, ItemDisplay {

    @Override
    ItemDisplay getHandle();
}
