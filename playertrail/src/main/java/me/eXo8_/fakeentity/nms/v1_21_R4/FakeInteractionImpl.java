/*
 * Wraps a server-side interaction entity as a fake entity. The constructor gives
 * AbstractFakeEntity the entity type, location, a factory callback and the Bukkit class, and every
 * FakeInteraction getter and setter forwards to the Bukkit Interaction that getHandle returns.
 */
package me.eXo8_.fakeentity.nms.v1_21_R4;

import java.util.function.Consumer;

import me.eXo8_.fakeentity.abstraction.entity.FakeInteraction;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Interaction;

import org.bukkit.Location;
import org.jetbrains.annotations.Nullable;

public class FakeInteractionImpl extends AbstractFakeEntity<Interaction> implements FakeInteraction {

    public FakeInteractionImpl(Location loc, Consumer<org.bukkit.entity.Interaction> factory) {
        // The caller's factory expects a Bukkit Interaction, so it is wrapped in a lambda that
        // casts the untyped entity before passing it on.
        super(EntityType.INTERACTION, loc, e -> factory.accept((org.bukkit.entity.Interaction) e), org.bukkit.entity.Interaction.class);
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
        // Height and width go straight to the handle; nothing here checks their range.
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
        // Narrows the inherited handle to the Bukkit Interaction type with a cast, which every
        // accessor above relies on; a handle of any other type would throw ClassCastException.
        return (org.bukkit.entity.Interaction) super.getHandle();
    }
}
