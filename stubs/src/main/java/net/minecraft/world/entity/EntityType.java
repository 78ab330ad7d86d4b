// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.server.level.ServerLevel;

public final class EntityType<T extends Entity> {

    public static final EntityType<Interaction> INTERACTION = new EntityType<>("interaction", Interaction::new);
    public static final EntityType<Display.ItemDisplay> ITEM_DISPLAY = new EntityType<>("item_display", Display.ItemDisplay::new);
    public static final EntityType<Display.TextDisplay> TEXT_DISPLAY = new EntityType<>("text_display", Display.TextDisplay::new);
    public static final EntityType<Display.BlockDisplay> BLOCK_DISPLAY = new EntityType<>("block_display", Display.BlockDisplay::new);

    private final String name;
    private final BiFunction<EntityType<T>, ServerLevel, T> factory;

    private EntityType(String name, BiFunction<EntityType<T>, ServerLevel, T> factory) {
        this.name = name;
        this.factory = factory;
    }

    /**
     * A new entity of this type in the level; it is not added to the level.
     */
    public T create(ServerLevel level, EntitySpawnReason reason) {
        return factory.apply(this, level);
    }

    @Override
    public String toString() {
        return name;
    }
}
