/*
 * Static registry of live trails and of each player's last step side, shared by Trail and
 * PlayerTrailListener.
 */
package me.eXo8_.playertrail.trail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TrailManager {

    private static final List<Trail> entities = new ArrayList<>();
    private static final Map<UUID, Boolean> lastStepMap = new HashMap<>();

    public static List<Trail> getEntities() {
        // A read-only view backed by the live list, so it reflects later additions and removals.
        return Collections.unmodifiableList(entities);
    }

    public static void addStep(Trail step) {
        entities.add(step);
    }

    public static void deleteStep(Trail step) {
        entities.remove(step);
        // Clearing the side entry makes the owner's next step start on the left again.
        lastStepMap.remove(step.getPlayerId());
        step.getTextDisplay().delete();
    }

    public static boolean toggleStepSide(UUID playerId) {
        // A missing entry counts as right, so the first call returns true (left) and later calls
        // alternate.
        boolean isLeft = !lastStepMap.getOrDefault(playerId, false);

        lastStepMap.put(playerId, isLeft);

        return isLeft;
    }

    public static boolean getLastStepSide(UUID playerId) {
        return lastStepMap.getOrDefault(playerId, false);
    }

}
