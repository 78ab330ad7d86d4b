// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ItemDisplay extends Display {

    void setItemDisplayTransform(ItemDisplayTransform display);

    ItemDisplayTransform getItemDisplayTransform();

    void setItemStack(ItemStack item);

    ItemStack getItemStack();

    enum ItemDisplayTransform {
        /**
         * Paper has more transforms than these two.
         */
        NONE, FIXED
    }
}
