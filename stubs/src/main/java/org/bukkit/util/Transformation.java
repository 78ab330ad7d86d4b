// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.util;

import org.joml.AxisAngle4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The getters are translation() and the like, while Paper's class names them getTranslation() and
 * the like.
 */
public record Transformation(Vector3f translation, Quaternionf leftRotation, Vector3f scale,
                             Quaternionf rightRotation) {

    public Transformation(Vector3f translation, AxisAngle4f leftRotation, Vector3f scale,
                          AxisAngle4f rightRotation) {
        this(translation, new Quaternionf(leftRotation), scale, new Quaternionf(rightRotation));
    }
}
