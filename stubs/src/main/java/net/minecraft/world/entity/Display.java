// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

import org.bukkit.craftbukkit.entity.CraftBlockDisplay;
import org.bukkit.craftbukkit.entity.CraftItemDisplay;
import org.bukkit.craftbukkit.entity.CraftTextDisplay;

/**
 * Each getBukkitEntity call here builds a new wrapper, unlike Paper, where an entity keeps and
 * returns one wrapper.
 */
public abstract class Display extends Entity {

    protected Display(EntityType<?> type, ServerLevel level) {
        super(type, level);
    }

    public static class ItemDisplay extends Display {

        public ItemDisplay(EntityType<?> type, ServerLevel level) {
            super(type, level);
        }

        @Override
        public CraftItemDisplay getBukkitEntity() {
            return new CraftItemDisplay(this);
        }
    }

    public static class TextDisplay extends Display {

        public TextDisplay(EntityType<?> type, ServerLevel level) {
            super(type, level);
        }

        @Override
        public CraftTextDisplay getBukkitEntity() {
            return new CraftTextDisplay(this);
        }
    }

    public static class BlockDisplay extends Display {

        public BlockDisplay(EntityType<?> type, ServerLevel level) {
            super(type, level);
        }

        @Override
        public CraftBlockDisplay getBukkitEntity() {
            return new CraftBlockDisplay(this);
        }
    }
}
