// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package io.papermc.paper.entity;

/**
 * No constants; Paper's has FEET and EYES.
 */
public enum LookAnchor {
}
