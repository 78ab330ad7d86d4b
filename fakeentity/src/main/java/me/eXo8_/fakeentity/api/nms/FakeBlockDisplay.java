/*
 * Joins FakeEntity with BlockDisplay and narrows getHandle to return a BlockDisplay.
 */
package me.eXo8_.fakeentity.api.nms;

import org.bukkit.entity.BlockDisplay;

public interface FakeBlockDisplay extends FakeEntity, BlockDisplay {

    @Override
    BlockDisplay getHandle();
}
