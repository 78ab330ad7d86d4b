package me.eXo8_.fakeentity.nms.v1_21_R3;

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

/**
 * Version-specific implementation of {@link IEntityHandler}.
 *
 * <p>Use {@link me.eXo8_.fakeentity.FakeEntityLib#getEntityHandler()} instead of
 * calling {@link #getInstance()} directly.</p>
 */
public class IEntityHandlerImpl implements IEntityHandler {

    /**
     * The singleton is created lazily without synchronization, so the first call must happen on a
     * single thread.
     */
    private static IEntityHandlerImpl instance;

    /**
     * Returns the singleton instance, creating it on first call.
     *
     * @return the singleton {@link IEntityHandlerImpl}
     */
    public static IEntityHandlerImpl getInstance() {
        // The packet interceptor reaches this instance directly through getInstance, so it has to
        // be the same object that VersionManager hands out for lookups to find registered
        // entities.
        if (instance == null)
            instance = new IEntityHandlerImpl();
        return instance;
    }

    private IEntityHandlerImpl() {}

    /**
     * The registry is keyed by entity id; a new entity with an id already present replaces the old
     * entry. The map is concurrent, since the Netty thread reads it in the packet interceptor.
     */
    private final Map<Integer, FakeEntity> entityMap = new ConcurrentHashMap<>();

    /**
     * {@inheritDoc}
     *
     * <p>Creates a {@link FakeItemDisplayImpl} backed by a Bukkit {@link ItemDisplay}
     * and registers it in the active entity registry.</p>
     */
    @Override
    public FakeItemDisplay itemDisplay(Location loc, Consumer<ItemDisplay> factory) {
        return createEntity(loc, factory, FakeItemDisplayImpl::new);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Creates a {@link FakeTextDisplayImpl} backed by a Bukkit {@link TextDisplay}
     * and registers it in the active entity registry.</p>
     */
    @Override
    public FakeTextDisplay textDisplay(Location loc, Consumer<TextDisplay> factory) {
        return createEntity(loc, factory, FakeTextDisplayImpl::new);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Creates a {@link FakeBlockDisplayImpl} backed by a Bukkit {@link BlockDisplay}
     * and registers it in the active entity registry.</p>
     */
    @Override
    public FakeBlockDisplay blockDisplay(Location loc, Consumer<BlockDisplay> factory) {
        return createEntity(loc, factory, FakeBlockDisplayImpl::new);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Creates a {@link FakeInteractionImpl} backed by a Bukkit {@link Interaction}
     * and registers it in the active entity registry.</p>
     */
    @Override
    public FakeInteraction interaction(Location loc, Consumer<Interaction> factory) {
        return createEntity(loc, factory, FakeInteractionImpl::new);
    }

    /**
     * The entity is constructed first and then registered under its id, so the id has to be final
     * once the constructor returns.
     */
    private <T extends FakeEntity, B> T createEntity(Location loc, Consumer<B> factory, BiFunction<Location, Consumer<B>, T> constructor) {
        T fake = constructor.apply(loc, factory);
        this.entityMap.put(fake.getId(), fake);
        return fake;
    }

    @Override
    public boolean remove(int id) {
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
        // A snapshot is returned, so callers can iterate while entities remove themselves; later
        // changes to the registry do not show up in it.
        return new ArrayList<>(this.entityMap.values());
    }
}
