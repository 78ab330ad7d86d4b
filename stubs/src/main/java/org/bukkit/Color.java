// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit;

/**
 * A colour as one ARGB int.
 */
public record Color(int argb) {

    public static Color fromARGB(int alpha, int red, int green, int blue) {
        // No range check; Bukkit's Color rejects components outside 0 to 255.
        return new Color(alpha << 24 | red << 16 | green << 8 | blue);
    }
}
