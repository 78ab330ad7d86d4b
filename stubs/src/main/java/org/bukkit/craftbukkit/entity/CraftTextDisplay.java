// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.craftbukkit.entity;

import net.minecraft.world.entity.Entity;

import org.bukkit.Color;
import org.bukkit.entity.TextDisplay;

public class CraftTextDisplay extends CraftDisplay implements TextDisplay {

    public CraftTextDisplay(Entity entity) {
        super(entity);
    }

    @Override
    public void setText(String text) {
        set("text", text);
    }

    @Override
    public void setBackgroundColor(Color color) {
        set("background_color", color);
    }
}
