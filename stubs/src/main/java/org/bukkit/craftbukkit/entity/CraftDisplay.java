// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.craftbukkit.entity;

import net.minecraft.world.entity.Entity;

import org.bukkit.Color;
import org.bukkit.entity.Display;
import org.bukkit.util.Transformation;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Paper builds the server's own transformation from the matrix, which splits it by singular value
 * decomposition and can yield a non-identity right rotation; this stub always uses an identity
 * right rotation with JOML's rotation and scale, so a sheared matrix comes back different.
 */
public class CraftDisplay extends CraftEntity implements Display {

    public CraftDisplay(Entity entity) {
        super(entity);
    }

    @Override
    public void setBrightness(Brightness brightness) {
        set("brightness", brightness);
    }

    @Override
    public Brightness getBrightness() {
        return get("brightness", null);
    }

    @Override
    public void setGlowColorOverride(Color color) {
        set("glow_color_override", color);
    }

    @Override
    public Color getGlowColorOverride() {
        return get("glow_color_override", null);
    }

    @Override
    public void setBillboard(Billboard billboard) {
        set("billboard", billboard);
    }

    @Override
    public Billboard getBillboard() {
        return get("billboard", Billboard.FIXED);
    }

    @Override
    public void setInterpolationDelay(int ticks) {
        set("interpolation_delay", ticks);
    }

    @Override
    public int getInterpolationDelay() {
        return get("interpolation_delay", 0);
    }

    @Override
    public void setDisplayHeight(float height) {
        set("height", height);
    }

    @Override
    public float getDisplayHeight() {
        return get("height", 0f);
    }

    @Override
    public void setDisplayWidth(float width) {
        set("width", width);
    }

    @Override
    public float getDisplayWidth() {
        return get("width", 0f);
    }

    @Override
    public void setShadowStrength(float strength) {
        set("shadow_strength", strength);
    }

    @Override
    public float getShadowStrength() {
        return get("shadow_strength", 1f);
    }

    @Override
    public void setShadowRadius(float radius) {
        set("shadow_radius", radius);
    }

    @Override
    public float getShadowRadius() {
        return get("shadow_radius", 0f);
    }

    @Override
    public void setViewRange(float range) {
        set("view_range", range);
    }

    @Override
    public float getViewRange() {
        return get("view_range", 1f);
    }

    @Override
    public void setTeleportDuration(int duration) {
        set("teleport_duration", duration);
    }

    @Override
    public int getTeleportDuration() {
        return get("teleport_duration", 0);
    }

    @Override
    public void setInterpolationDuration(int duration) {
        set("interpolation_duration", duration);
    }

    @Override
    public int getInterpolationDuration() {
        return get("interpolation_duration", 0);
    }

    /**
     * Splits the matrix into translation, rotation and scale; it is taken to have no shear.
     */
    @Override
    public void setTransformationMatrix(Matrix4f matrix) {
        setTransformation(new Transformation(matrix.getTranslation(new Vector3f()),
                matrix.getUnnormalizedRotation(new Quaternionf()), matrix.getScale(new Vector3f()), new Quaternionf()));
    }

    /**
     * Paper rejects a null transformation; this stub stores it as given.
     */
    @Override
    public void setTransformation(Transformation transformation) {
        set("transformation", transformation);
    }

    @Override
    public Transformation getTransformation() {
        return get("transformation", new Transformation(new Vector3f(), new Quaternionf(), new Vector3f(1, 1, 1),
                new Quaternionf()));
    }
}
