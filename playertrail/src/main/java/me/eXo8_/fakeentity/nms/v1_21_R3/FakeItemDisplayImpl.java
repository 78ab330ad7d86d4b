/*
 * Wraps a Bukkit ItemDisplay as a fake item display entity. The constructor gives the base class
 * the item-display entity type, the location, the Bukkit class and a configurator that casts the
 * new entity before passing it to the caller's consumer. Every Display and ItemDisplay accessor
 * then forwards to the handle returned by getHandle, and this class holds no state of its own. A
 * value set here is therefore exactly what the matching getter later reads back from that handle.
 */
package me.eXo8_.fakeentity.nms.v1_21_R3;

import java.util.function.Consumer;

import me.eXo8_.fakeentity.abstraction.entity.FakeItemDisplay;

import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntityType;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Transformation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

/**
 * NMS implementation of a fake item display entity.
 */
public class FakeItemDisplayImpl extends AbstractFakeEntity<Display.ItemDisplay> implements FakeItemDisplay {

    /**
     * @param loc     the spawn location
     * @param factory configures the underlying Bukkit {@link ItemDisplay}
     */
    public FakeItemDisplayImpl(Location loc, Consumer<ItemDisplay> factory) {
        // The cast lets a Consumer typed on the Bukkit ItemDisplay configure the entity the base
        // class creates; it throws ClassCastException if that entity is of another type.
        super(EntityType.ITEM_DISPLAY, loc, (e) -> factory.accept((ItemDisplay) e), ItemDisplay.class);
    }

    @Override
    public void setBrightness(@Nullable org.bukkit.entity.Display.Brightness brightness) {
        // Null is passed through unchanged, as the Nullable parameter allows; whatever the handle
        // does with it is what getBrightness later reports.
        this.getHandle().setBrightness(brightness);
    }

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
        // Billboard, glow colour and brightness go straight to the handle, with no copy or check
        // made here.
        this.getHandle().setBillboard(billboard);
    }

    @Override
    public @NotNull org.bukkit.entity.Display.Billboard getBillboard() {
        return this.getHandle().getBillboard();
    }

    @Override
    public void setInterpolationDelay(int ticks) {
        // The tick values for interpolation delay, interpolation duration and teleport duration
        // are forwarded as given, with no range check in this class.
        this.getHandle().setInterpolationDelay(ticks);
    }

    @Override
    public int getInterpolationDelay() {
        return this.getHandle().getInterpolationDelay();
    }

    @Override
    public void setDisplayHeight(float height) {
        // Height and width are stored on the handle by separate calls, so changing one leaves the
        // other as it was.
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
        // Shadow strength and radius are forwarded unchanged; no bounds are enforced here.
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

    @Override
    public void setViewRange(float range) {
        // The view range is passed through as given.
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

    @Override
    public void setTransformationMatrix(@NotNull Matrix4f transformationMatrix) {
        // There is no matrix getter; reading back goes through getTransformation, which asks the
        // handle for its current Transformation.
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

    @Override
    public void setItemDisplayTransform(@NotNull ItemDisplay.ItemDisplayTransform display) {
        // The item display transform is forwarded to the handle.
        this.getHandle().setItemDisplayTransform(display);
    }

    @Override
    public @NotNull ItemDisplay.ItemDisplayTransform getItemDisplayTransform() {
        return this.getHandle().getItemDisplayTransform();
    }

    @Override
    public void setItemStack(@Nullable ItemStack item) {
        // Accepts null while getItemStack is declared NotNull; both calls go straight to the
        // handle.
        this.getHandle().setItemStack(item);
    }

    @Override
    public @NotNull ItemStack getItemStack() {
        return this.getHandle().getItemStack();
    }

    @Override
    public ItemDisplay getHandle() {
        // Narrows the base handle with a cast, which every delegating method above relies on to
        // reach the ItemDisplay API.
        return (ItemDisplay) super.getHandle();
    }
}
