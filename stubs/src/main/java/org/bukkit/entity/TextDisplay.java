// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.entity;

import org.bukkit.Color;

public interface TextDisplay extends Display {

    void setText(String text);

    void setBackgroundColor(Color color);
}
