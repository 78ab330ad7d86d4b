// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.craftbukkit.entity;

import net.minecraft.world.entity.Entity;

import org.bukkit.entity.Interaction;

public class CraftInteraction extends CraftEntity implements Interaction {

    public CraftInteraction(Entity entity) {
        super(entity);
    }

    /**
     * The server itself records no interactions with an entity that is never in a world.
     */
    @Override
    public PreviousInteraction getLastInteraction() {
        return null;
    }

    @Override
    public PreviousInteraction getLastAttack() {
        return null;
    }

    @Override
    public void setResponsive(boolean response) {
        set("responsive", response);
    }

    @Override
    public boolean isResponsive() {
        return get("responsive", false);
    }

    @Override
    public void setInteractionHeight(float height) {
        set("height", height);
    }

    @Override
    public float getInteractionHeight() {
        return get("height", 1f);
    }

    @Override
    public void setInteractionWidth(float width) {
        set("width", width);
    }

    @Override
    public float getInteractionWidth() {
        return get("width", 1f);
    }
}
