// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.entity;

public interface Interaction extends Entity {

    PreviousInteraction getLastInteraction();

    PreviousInteraction getLastAttack();

    void setResponsive(boolean response);

    boolean isResponsive();

    void setInteractionHeight(float height);

    float getInteractionHeight();

    void setInteractionWidth(float width);

    float getInteractionWidth();

    interface PreviousInteraction {
    }
}
