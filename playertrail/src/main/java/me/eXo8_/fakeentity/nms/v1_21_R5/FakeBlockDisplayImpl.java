/*
 * Backs a fake block display with a Bukkit BlockDisplay handle that the parent class builds, and
 * answers every display property by delegating to that handle. The constructor gives the parent
 * the entity type, the spawn location, a wrapped factory and the Bukkit class. getHandle narrows
 * super.getHandle() so that each method can call the BlockDisplay API. Nothing is stored in this
 * class, so every value lives on the handle alone. The test in this document picks this package
 * for server versions 1.21.6 through 1.22.
 */
package me.eXo8_.fakeentity.nms.v1_21_R5;

import java.util.function.Consumer;

import me.eXo8_.fakeentity.abstraction.entity.FakeBlockDisplay;

import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntityType;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.BlockDisplay;
import org.bukkit.util.Transformation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

/**
 * NMS implementation of a fake block display entity.
 */
public class FakeBlockDisplayImpl extends AbstractFakeEntity<Display.BlockDisplay> implements FakeBlockDisplay {

    /**
     * @param loc     the spawn location
     * @param factory configures the underlying Bukkit {@link BlockDisplay}
     */
    public FakeBlockDisplayImpl(Location loc, Consumer<BlockDisplay> factory) {
        // The lambda casts each entity the parent hands it to BlockDisplay, so the caller's
        // factory can use block display methods directly. The factory does not run here; it runs
        // only when the parent invokes the lambda.
        super(EntityType.BLOCK_DISPLAY, loc, (e) -> factory.accept((BlockDisplay) e), BlockDisplay.class);
    }

    /**
     * Each property is read from and written to the handle, so a change reaches the viewers
     * through the handle's metadata resend.
     */
    @Override
    public void setBrightness(@Nullable org.bukkit.entity.Display.Brightness brightness) {
        this.getHandle().setBrightness(brightness);
    }

    /**
     * Null is legal in both directions: the setter passes null through unchanged, and this getter
     * returns whatever the handle holds, null included.
     */
    @Override
    public @Nullable org.bukkit.entity.Display.Brightness getBrightness() {
        return this.getHandle().getBrightness();
    }

    @Override
    public void setGlowColorOverride(@Nullable Color color) {
        this.getHandle().setGlowColorOverride(color);
    }

    @Override
    public @Nullable Color getGlowColorOverride() {
        return this.getHandle().getGlowColorOverride();
    }

    @Override
    public void setBillboard(@NotNull org.bukkit.entity.Display.Billboard billboard) {
        this.getHandle().setBillboard(billboard);
    }

    @Override
    public @NotNull org.bukkit.entity.Display.Billboard getBillboard() {
        return this.getHandle().getBillboard();
    }

    /**
     * The delay is a count of ticks and goes to the handle unchanged; no range check is made here.
     */
    @Override
    public void setInterpolationDelay(int ticks) {
        this.getHandle().setInterpolationDelay(ticks);
    }

    @Override
    public int getInterpolationDelay() {
        return this.getHandle().getInterpolationDelay();
    }

    @Override
    public void setDisplayHeight(float height) {
        this.getHandle().setDisplayHeight(height);
    }

    @Override
    public float getDisplayHeight() {
        return this.getHandle().getDisplayHeight();
    }

    @Override
    public void setDisplayWidth(float width) {
        this.getHandle().setDisplayWidth(width);
    }

    @Override
    public float getDisplayWidth() {
        return this.getHandle().getDisplayWidth();
    }

    @Override
    public void setShadowStrength(float strength) {
        this.getHandle().setShadowStrength(strength);
    }

    @Override
    public float getShadowStrength() {
        return this.getHandle().getShadowStrength();
    }

    @Override
    public void setShadowRadius(float radius) {
        this.getHandle().setShadowRadius(radius);
    }

    @Override
    public float getShadowRadius() {
        return this.getHandle().getShadowRadius();
    }

    /**
     * View range, shadow and size floats are stored without clamping or validation in this class,
     * so any limits come from the handle.
     */
    @Override
    public void setViewRange(float range) {
        this.getHandle().setViewRange(range);
    }

    @Override
    public float getViewRange() {
        return this.getHandle().getViewRange();
    }

    @Override
    public void setTeleportDuration(int duration) {
        this.getHandle().setTeleportDuration(duration);
    }

    @Override
    public int getTeleportDuration() {
        return this.getHandle().getTeleportDuration();
    }

    @Override
    public void setInterpolationDuration(int duration) {
        this.getHandle().setInterpolationDuration(duration);
    }

    @Override
    public int getInterpolationDuration() {
        return this.getHandle().getInterpolationDuration();
    }

    /**
     * There is no matrix getter. A matrix written here can only be read back as the Transformation
     * that getTransformation takes from the same handle.
     */
    @Override
    public void setTransformationMatrix(@NotNull Matrix4f transformationMatrix) {
        this.getHandle().setTransformationMatrix(transformationMatrix);
    }

    @Override
    public void setTransformation(@NotNull Transformation transformation) {
        this.getHandle().setTransformation(transformation);
    }

    @Override
    public @NotNull Transformation getTransformation() {
        return this.getHandle().getTransformation();
    }

    /**
     * This covariant override narrows the parent's handle so that every delegating method above
     * compiles against BlockDisplay. The cast throws ClassCastException if the parent's handle is
     * of any other type.
     */
    @Override
    public BlockDisplay getHandle() {
        return (BlockDisplay) super.getHandle();
    }
}
