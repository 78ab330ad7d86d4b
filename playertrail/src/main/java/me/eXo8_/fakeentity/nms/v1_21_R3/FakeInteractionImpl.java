/*
 * Wraps a Bukkit Interaction as a fake interaction entity. The constructor gives the base class
 * the interaction entity type, the location, the Bukkit class and a configurator, and every
 * Interaction getter and setter below forwards to the handle returned by getHandle.
 */
package me.eXo8_.fakeentity.nms.v1_21_R3;

import java.util.function.Consumer;

import me.eXo8_.fakeentity.abstraction.entity.FakeInteraction;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Interaction;

import org.bukkit.Location;
import org.jetbrains.annotations.Nullable;

/**
 * NMS implementation of a fake interaction entity.
 */
public class FakeInteractionImpl extends AbstractFakeEntity<Interaction> implements FakeInteraction {

    /**
     * @param loc     the spawn location
     * @param factory configures the underlying Bukkit {@link org.bukkit.entity.Interaction}
     */
    public FakeInteractionImpl(Location loc, Consumer<org.bukkit.entity.Interaction> factory) {
        // The lambda casts the entity the base class hands it to the Bukkit Interaction the
        // caller's consumer takes; that cast throws ClassCastException if the entity is of another
        // type.
        super(EntityType.INTERACTION, loc, (e) -> factory.accept((org.bukkit.entity.Interaction) e), org.bukkit.entity.Interaction.class);
    }

    @Override
    public @Nullable org.bukkit.entity.Interaction.PreviousInteraction getLastInteraction() {
        return this.getHandle().getLastInteraction();
    }

    @Override
    public @Nullable org.bukkit.entity.Interaction.PreviousInteraction getLastAttack() {
        return this.getHandle().getLastAttack();
    }

    @Override
    public void setResponsive(boolean response) {
        this.getHandle().setResponsive(response);
    }

    @Override
    public boolean isResponsive() {
        return this.getHandle().isResponsive();
    }

    @Override
    public void setInteractionHeight(float height) {
        this.getHandle().setInteractionHeight(height);
    }

    @Override
    public float getInteractionHeight() {
        return this.getHandle().getInteractionHeight();
    }

    @Override
    public void setInteractionWidth(float width) {
        this.getHandle().setInteractionWidth(width);
    }

    @Override
    public float getInteractionWidth() {
        return this.getHandle().getInteractionWidth();
    }

    @Override
    public org.bukkit.entity.Interaction getHandle() {
        // Narrows the base handle with a cast. This class keeps no fields of its own, so every
        // value read or written above lives only on this handle.
        return (org.bukkit.entity.Interaction) super.getHandle();
    }
}
