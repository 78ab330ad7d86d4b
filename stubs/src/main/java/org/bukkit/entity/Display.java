// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.entity;

import org.bukkit.Color;
import org.bukkit.util.Transformation;
import org.joml.Matrix4f;

public interface Display extends Entity {

    void setBrightness(Brightness brightness);

    Brightness getBrightness();

    void setGlowColorOverride(Color color);

    Color getGlowColorOverride();

    void setBillboard(Billboard billboard);

    Billboard getBillboard();

    void setInterpolationDelay(int ticks);

    int getInterpolationDelay();

    void setDisplayHeight(float height);

    float getDisplayHeight();

    void setDisplayWidth(float width);

    float getDisplayWidth();

    void setShadowStrength(float strength);

    float getShadowStrength();

    void setShadowRadius(float radius);

    float getShadowRadius();

    void setViewRange(float range);

    float getViewRange();

    void setTeleportDuration(int duration);

    int getTeleportDuration();

    void setInterpolationDuration(int duration);

    int getInterpolationDuration();

    void setTransformationMatrix(Matrix4f transformationMatrix);

    void setTransformation(Transformation transformation);

    Transformation getTransformation();

    /**
     * Paper's Brightness rejects light levels outside 0 to 15; this record accepts any ints.
     */
    record Brightness(int blockLight, int skyLight) {
    }

    enum Billboard {
        FIXED, VERTICAL, HORIZONTAL, CENTER
    }
}
