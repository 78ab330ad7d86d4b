/*
 * Joins FakeEntity with TextDisplay and narrows getHandle to return a TextDisplay.
 */
package me.eXo8_.fakeentity.api.nms;

import org.bukkit.entity.TextDisplay;

public interface FakeTextDisplay extends FakeEntity, TextDisplay {

    @Override
    TextDisplay getHandle();
}
