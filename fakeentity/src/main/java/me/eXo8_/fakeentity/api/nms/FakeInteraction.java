/*
 * Joins FakeEntity with Interaction and narrows getHandle to return an Interaction.
 */
package me.eXo8_.fakeentity.api.nms;

import org.bukkit.entity.Interaction;

public interface FakeInteraction extends FakeEntity, Interaction {

    @Override
    Interaction getHandle();
}
