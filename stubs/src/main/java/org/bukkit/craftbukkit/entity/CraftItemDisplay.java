// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.craftbukkit.entity;

import net.minecraft.world.entity.Entity;

import org.bukkit.entity.ItemDisplay;
import org.bukkit.inventory.ItemStack;

public class CraftItemDisplay extends CraftDisplay implements ItemDisplay {

    public CraftItemDisplay(Entity entity) {
        super(entity);
    }

    @Override
    public void setItemDisplayTransform(ItemDisplayTransform display) {
        set("item_display_transform", display);
    }

    @Override
    public ItemDisplayTransform getItemDisplayTransform() {
        return get("item_display_transform", ItemDisplayTransform.NONE);
    }

    @Override
    public void setItemStack(ItemStack item) {
        set("item_stack", item);
    }

    @Override
    public ItemStack getItemStack() {
        // Returns the stored object or null; Bukkit returns a copy.
        return get("item_stack", null);
    }
}
