/*
 * Keeps one registry of fake entities keyed by entity id, shared through a lazily created
 * singleton. Each factory method builds an entity through a constructor reference and records it
 * in the map before returning it, so the packet injector can later look up a clicked id with get.
 * The remove method only drops the registry entry and does nothing else to the entity.
 */
package me.eXo8_.fakeentity.nms.v1_21_R5;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import me.eXo8_.fakeentity.abstraction.IEntityHandler;
import me.eXo8_.fakeentity.abstraction.entity.FakeBlockDisplay;
import me.eXo8_.fakeentity.abstraction.entity.FakeEntity;
import me.eXo8_.fakeentity.abstraction.entity.FakeInteraction;
import me.eXo8_.fakeentity.abstraction.entity.FakeItemDisplay;
import me.eXo8_.fakeentity.abstraction.entity.FakeTextDisplay;

import org.bukkit.Location;
import org.bukkit.entity.BlockDisplay;
import org.bukkit.entity.Interaction;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.TextDisplay;

public class IEntityHandlerImpl implements IEntityHandler {

    private static IEntityHandlerImpl instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static IEntityHandlerImpl getInstance() {
        if (instance == null) {
            instance = new IEntityHandlerImpl();
        }
        return instance;
    }

    private IEntityHandlerImpl() {}

    /**
     * A concurrent map, since it is read from network threads by the packet injector while
     * creation and removal happen wherever the caller runs.
     */
    private final Map<Integer, FakeEntity> entityMap = new ConcurrentHashMap<>();

    @Override
    public FakeItemDisplay itemDisplay(Location loc, Consumer<ItemDisplay> factory) {
        return createEntity(loc, factory, FakeItemDisplayImpl::new);
    }

    @Override
    public FakeTextDisplay textDisplay(Location loc, Consumer<TextDisplay> factory) {
        return createEntity(loc, factory, FakeTextDisplayImpl::new);
    }

    @Override
    public FakeBlockDisplay blockDisplay(Location loc, Consumer<BlockDisplay> factory) {
        return createEntity(loc, factory, FakeBlockDisplayImpl::new);
    }

    @Override
    public FakeInteraction interaction(Location loc, Consumer<Interaction> factory) {
        return createEntity(loc, factory, FakeInteractionImpl::new);
    }

    /**
     * All four factory methods share this: B is the Bukkit type the caller's factory receives, and
     * T is the fake type built from the location and that factory.
     */
    private <T extends FakeEntity,B> T createEntity(Location loc, Consumer<B> factory,
                                                  BiFunction<Location, Consumer<B>, T> constructor) {
        T fake = constructor.apply(loc, factory);
        // Registration uses the id the new entity reports; if another entity already has that id,
        // put replaces the older mapping.
        entityMap.put(fake.getId(), fake);
        return fake;
    }

    @Override
    public boolean remove(int id) {
        // True only if an entry with this id was present and has now been removed; false for an
        // unknown id.
        return this.entityMap.remove(id) != null;
    }

    @Override
    public Optional<FakeEntity> get(int id) {
        return Optional.ofNullable(this.entityMap.get(id));
    }

    @Override
    public boolean contains(int id) {
        return this.entityMap.containsKey(id);
    }

    @Override
    public Collection<? extends FakeEntity> getAll() {
        // Copies the values into a new list, so callers get a snapshot that later additions or
        // removals do not change.
        return new ArrayList<>(entityMap.values());
    }

}
