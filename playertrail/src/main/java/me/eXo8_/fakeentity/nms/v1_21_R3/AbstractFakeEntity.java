/*
 * Keeps an NMS entity that this class does not add to the world, and shows it to players by
 * sending spawn, metadata and remove packets straight to their connections. show and hide each
 * fire a cancellable event, then add or drop the player's UUID in a viewer set and send packets.
 * spawn marks the entity spawned and calls show for each online player; delete discards the
 * entity, calls hide for each online player and drops the id from the IEntityHandlerImpl instance.
 * The Bukkit view is a dynamic proxy over the CraftBukkit wrapper, and each forwarding Bukkit
 * method goes through it, so every call ends with update for each viewer. The viewer set, the
 * spawned flag and the updating guard are plain, unsynchronised instance state shared by all these
 * paths.
 */
package me.eXo8_.fakeentity.nms.v1_21_R3;

import io.papermc.paper.entity.LookAnchor;
import io.papermc.paper.entity.TeleportFlag;
import io.papermc.paper.math.Position;
import io.papermc.paper.threadedregions.scheduler.EntityScheduler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import me.eXo8_.fakeentity.abstraction.entity.FakeEntity;
import me.eXo8_.fakeentity.abstraction.event.FakeEntityDeleteEvent;
import me.eXo8_.fakeentity.abstraction.event.FakeEntityHideEvent;
import me.eXo8_.fakeentity.abstraction.event.FakeEntityShowEvent;
import me.eXo8_.fakeentity.abstraction.event.FakeEntitySpawnEvent;
import me.eXo8_.fakeentity.abstraction.event.FakeEntityUpdateMetaPacketsEvent;

import net.kyori.adventure.audience.MessageType;
import net.kyori.adventure.identity.Identity;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.HoverEvent;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;
import net.kyori.adventure.util.TriState;
import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PositionMoveRotation;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.phys.Vec3;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.block.PistonMoveReaction;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.EntitySnapshot;
import org.bukkit.entity.Player;
import org.bukkit.entity.Pose;
import org.bukkit.entity.SpawnCategory;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.BoundingBox;
import org.bukkit.util.Vector;
import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractFakeEntity<T extends Entity> implements FakeEntity {

    /**
     * UUIDs of players for whom show ran without a cancelled event; hide removes them. The proxy
     * handler walks this set after every call to decide who receives a metadata resend.
     */
    private final Set<UUID> whoSeeEntity = new HashSet<>();
    /**
     * The NMS entity whose id, UUID, position, rotation, velocity and synched data feed every
     * packet built here. Changes made on it directly, not through bukkitEntity, trigger no resend;
     * viewers get them on the next update or show.
     */
    protected final T entity;
    /**
     * Holds the proxy built in the constructor, not the raw CraftBukkit entity, so getHandle and
     * every forwarding method route through the resend handler.
     */
    protected org.bukkit.entity.Entity bukkitEntity;
    /**
     * Set by spawn and cleared by delete. While it is true, update sends metadata to any player
     * passed in, even one who was never shown the entity.
     */
    private boolean isSpawned = false;
    // True while the update event is called, so a listener's call through the proxy starts no
    // update of its own.
    private boolean updating = false;

    protected AbstractFakeEntity(final EntityType<T> type, final Location loc,
                                 final Consumer<org.bukkit.entity.Entity> factory, final Class<?>... extraInterfaces) {
        // The location's world must be a CraftWorld, since its handle is needed to create the NMS
        // entity; EVENT is passed as the spawn reason.
        this.entity = type.create(((CraftWorld) loc.getWorld()).getHandle(), EntitySpawnReason.EVENT);
        // Only x, y and z are copied from loc; its yaw and pitch are not applied here, so rotation
        // is whatever create left until something sets it.
        this.entity.setPos(new Vec3(loc.getX(), loc.getY(), loc.getZ()));
        // The proxy implements every interface of the wrapper's class chain plus extraInterfaces,
        // so subclasses can pass interfaces the handle should also be castable to.
        this.bukkitEntity = wrapWithProxy(this, this.entity.getBukkitEntity(), extraInterfaces);
        // The factory gets the proxy and runs inside this constructor, before any subclass
        // constructor body finishes. Its calls pass through the handler, but the viewer set is
        // still empty then, so they send nothing.
        if (factory != null)
            factory.accept(this.bukkitEntity);
    }

    /**
     * A cancelled FakeEntityHideEvent leaves both the viewer set and the client untouched.
     * Otherwise the UUID is dropped and one remove packet is sent, even if the player was not in
     * the set.
     */
    @Override
    public void hide(final Player player) {
        if (player == null) return;
        final FakeEntityHideEvent event = new FakeEntityHideEvent(player, this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        this.whoSeeEntity.remove(player.getUniqueId());
        ((CraftPlayer) player).getHandle().connection.send(hidePacket());
    }

    /**
     * After an uncancelled FakeEntityShowEvent the UUID is added and the showPackets list is sent
     * in order. Showing to a player already in the set keeps a single entry, since the set ignores
     * duplicates, but sends the spawn packets again.
     */
    @Override
    public void show(final Player player) {
        if (player == null) return;
        final FakeEntityShowEvent event = new FakeEntityShowEvent(player, this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        this.whoSeeEntity.add(player.getUniqueId());
        for (final Packet<?> packet : showPackets())
            ((CraftPlayer) player).getHandle().connection.send(packet);
    }

    /**
     * Example: entity spawned, viewer set empty, update(p) fires the event and, if it is not
     * cancelled, sends one ClientboundSetEntityDataPacket to p. If the entity is not spawned and p
     * is not a viewer, nothing happens and no event fires.
     */
    @Override
    public void update(final Player player) {
        if (player == null) return;
        if (!this.updating && (this.isSpawned || this.whoSeeEntity.contains(player.getUniqueId()))) {
            final FakeEntityUpdateMetaPacketsEvent event = new FakeEntityUpdateMetaPacketsEvent(player, this);
            // The guard is raised only around the event call and dropped before the cancellation
            // check, so a cancelled event still releases it.
            this.updating = true;
            Bukkit.getServer().getPluginManager().callEvent(event);
            this.updating = false;
            if (event.isCancelled()) return;
            // Sends whatever updateMetaPackets returns; subclasses may override it to send more
            // than the one data packet built here.
            for (final Packet<?> p : this.updateMetaPackets())
                ((CraftPlayer) player).getHandle().connection.send(p);
        }
    }

    /**
     * Reads the NMS id directly, not through the proxy, so unlike getEntityId it causes no resend.
     * showPackets, hidePacket and the handler in delete all key on this id.
     */
    @Override
    public int getId() {
        return this.entity.getId();
    }

    /**
     * Fires FakeEntitySpawnEvent; a cancelled event leaves the flag false and shows nobody.
     */
    @Override
    public void spawn() {
        final FakeEntitySpawnEvent event = new FakeEntitySpawnEvent(this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        // The flag is set before the show loop, so show listeners already see isSpawned return
        // true. Each show event can still be cancelled for its player alone, and players who join
        // after this call are not reached by it.
        this.isSpawned = true;
        Bukkit.getServer().getOnlinePlayers().forEach(this::show);
    }

    /**
     * Order: the NMS entity is discarded, then hide runs for each online player, then the id is
     * removed from the IEntityHandlerImpl instance and the spawned flag cleared. A player whose
     * hide event is cancelled stays in the viewer set.
     */
    @Override
    public void delete() {
        final FakeEntityDeleteEvent event = new FakeEntityDeleteEvent(this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        this.entity.remove(Entity.RemovalReason.DISCARDED);
        Bukkit.getOnlinePlayers().forEach(this::hide);
        // The NMS id does not change on removal, so the remove packets sent by hide and this
        // lookup use the same id that showPackets used.
        IEntityHandlerImpl.getInstance().remove(this.getId());
        this.isSpawned = false;
    }

    @Override
    public boolean isSpawned() {
        return this.isSpawned;
    }

    @Override
    public org.bukkit.entity.Entity getHandle() {
        return this.bukkitEntity;
    }

    /**
     * Returns a read-only view, not a copy, so it reflects later show and hide calls while callers
     * cannot change it.
     */
    @Override
    public Set<UUID> whoSeeEntity() {
        return Collections.unmodifiableSet(this.whoSeeEntity);
    }

    /**
     * Builds a new list on each call from the entity's state at that moment, so showing after a
     * move or data change spawns the entity with the current values.
     */
    protected List<Packet<?>> showPackets() {
        final List<Packet<?>> packets = new ArrayList<>();
        // The teleport packet carries absolute position, velocity and rotation, since the empty
        // Relative set marks no field as relative.
        packets.add(new ClientboundTeleportEntityPacket(
                this.entity.getId(),
                new PositionMoveRotation(entity.position(), entity.getDeltaMovement(), entity.getYRot(), entity.getXRot()),
                EnumSet.noneOf(Relative.class),
                false
        ));
        // Pitch is passed before yaw, and head yaw is sent separately; all values come from the
        // same NMS entity as the teleport packet above.
        packets.add(new ClientboundAddEntityPacket(
                this.entity.getId(),
                this.entity.getUUID(),
                this.entity.getX(),
                this.entity.getY(),
                this.entity.getZ(),
                this.entity.getXRot(),
                this.entity.getYRot(),
                this.entity.getType(),
                0,
                this.entity.getDeltaMovement(),
                this.entity.getYHeadRot()
        ));
        // The metadata comes last, after the add packet, and is whatever updateMetaPackets
        // returns, so an override there also changes what show sends.
        packets.addAll(updateMetaPackets());
        return packets;
    }

    /**
     * Names only this entity's id; other entities on the client are untouched.
     */
    protected Packet<?> hidePacket() {
        return new ClientboundRemoveEntitiesPacket(new int[]{this.entity.getId()});
    }

    /**
     * Builds one ClientboundSetEntityDataPacket for this id from what packAll returns at the time
     * of the call; both show and update send this list.
     */
    protected List<Packet<?>> updateMetaPackets() {
        final List<SynchedEntityData.DataValue<?>> values = this.entity.getEntityData().packAll();
        return List.of(new ClientboundSetEntityDataPacket(this.entity.getId(), values));
    }

    // Wraps the delegate so that every call on it resends the metadata to all current viewers.
    @SuppressWarnings("unchecked")
    protected static <I> I wrapWithProxy(final AbstractFakeEntity<?> fakeEntity, final I delegate,
                                         final Class<?>... extraInterfaces) {
        // The whole superclass chain is walked because getInterfaces lists only the interfaces a
        // class declares itself. The HashSet drops repeats, which Proxy.newProxyInstance would
        // reject with an IllegalArgumentException.
        final Set<Class<?>> interfaces = new HashSet<>();
        Class<?> current = delegate.getClass();
        while (current != null) {
            interfaces.addAll(Arrays.asList(current.getInterfaces()));
            current = current.getSuperclass();
        }
        // Extra interfaces must be visible from the delegate's class loader or newProxyInstance
        // throws. A call to an extra interface method that the delegate's class does not implement
        // fails at invoke with an IllegalArgumentException.
        interfaces.addAll(Arrays.asList(extraInterfaces));
        // The proxy implements interfaces only, so it can be cast to any of them but not to the
        // delegate's concrete CraftBukkit class.
        return (I) Proxy.newProxyInstance(
                delegate.getClass().getClassLoader(),
                interfaces.toArray(Class<?>[]::new),
                (proxy, method, args) -> {
                    try {
                        // The proxy argument is ignored and the call goes straight to the
                        // delegate, so calls the delegate makes on itself skip this handler.
                        // No-argument methods arrive with args null and get an empty array.
                        // equals, hashCode and toString are routed here too, so even putting the
                        // proxy in a hash set triggers a resend.
                        final Object result = method.invoke(delegate, args == null ? new Object[0] : args);
                        // This runs after every invocation, including plain reads such as getX or
                        // isGlowing, so each call costs one event and one packet batch per viewer,
                        // except a call made while an update event is called.
                        // Bukkit.getPlayer returns null for viewers who are offline, and update
                        // ignores a null player, so stale UUIDs in the set are skipped instead of
                        // failing.
                        for (final UUID viewer : fakeEntity.whoSeeEntity())
                            fakeEntity.update(Bukkit.getPlayer(viewer));
                        // The result is returned unwrapped, so objects such as a returned
                        // Location, spigot() or the persistent data container are plain, and later
                        // calls on them send nothing.
                        return result;
                    } catch (InvocationTargetException e) {
                        // Unwraps so callers see the delegate's own exception instead of the
                        // reflective wrapper; exceptions thrown by invoke itself pass through as
                        // they are. When the delegate throws, the resend loop above never runs.
                        throw e.getCause();
                    }
                }
        );
    }

    /**
     * Forwards to the proxy, not the raw wrapper, so this read, like every forwarding method
     * below, ends with a metadata resend to each viewer.
     */
    @Override
    public @NotNull Location getLocation() {
        return this.getHandle().getLocation();
    }

    @Override
    @Contract("null -> null; !null -> !null")
    public @Nullable Location getLocation(@Nullable Location loc) {
        return this.getHandle().getLocation(loc);
    }

    /**
     * showPackets reads the delta movement from the same NMS entity, but the resend after this
     * call carries only the data packet, not a teleport or add packet.
     */
    @Override
    public void setVelocity(@NotNull Vector velocity) {
        this.getHandle().setVelocity(velocity);
    }

    @Override
    public @NotNull Vector getVelocity() {
        return this.getHandle().getVelocity();
    }

    @Override
    public double getHeight() {
        return this.getHandle().getHeight();
    }

    @Override
    public double getWidth() {
        return this.getHandle().getWidth();
    }

    @Override
    public @NotNull BoundingBox getBoundingBox() {
        return this.getHandle().getBoundingBox();
    }

    @Override
    public boolean isOnGround() {
        return this.getHandle().isOnGround();
    }

    @Override
    public boolean isInWater() {
        return this.getHandle().isInWater();
    }

    @Override
    public @NotNull World getWorld() {
        return this.getHandle().getWorld();
    }

    /**
     * Within this class rotation is sent only by showPackets; the update that follows this call
     * sends data values, not a teleport packet.
     */
    @Override
    public void setRotation(float yaw, float pitch) {
        this.getHandle().setRotation(yaw, pitch);
    }

    /**
     * The position packets built here go out only through showPackets, so after a teleport viewers
     * see the new place on the next show.
     */
    @Override
    public boolean teleport(@NotNull Location location, @NotNull TeleportFlag... teleportFlags) {
        return this.getHandle().teleport(location, teleportFlags);
    }

    @Override
    public boolean teleport(@NotNull Location location, PlayerTeleportEvent.@NotNull TeleportCause cause, @NotNull TeleportFlag... teleportFlags) {
        return this.getHandle().teleport(location, cause, teleportFlags);
    }

    @Override
    public void lookAt(double x, double y, double z, @NotNull LookAnchor entityAnchor) {
        this.getHandle().lookAt(x, y, z, entityAnchor);
    }

    @Override
    public void lookAt(@NotNull Position position, @NotNull LookAnchor entityAnchor) {
        this.getHandle().lookAt(position, entityAnchor);
    }

    @Override
    public boolean teleport(@NotNull Location location) {
        return this.getHandle().teleport(location);
    }

    @Override
    public boolean teleport(@NotNull Location location, PlayerTeleportEvent.@NotNull TeleportCause cause) {
        return this.getHandle().teleport(location, cause);
    }

    @Override
    public boolean teleport(@NotNull org.bukkit.entity.Entity destination) {
        return this.getHandle().teleport(destination);
    }

    @Override
    public boolean teleport(@NotNull org.bukkit.entity.Entity destination, PlayerTeleportEvent.@NotNull TeleportCause cause) {
        return this.getHandle().teleport(destination, cause);
    }

    /**
     * The handler resends as soon as this future is returned, which can be before the teleport
     * finishes.
     */
    @Override
    public @NotNull CompletableFuture<Boolean> teleportAsync(@NotNull Location loc) {
        return this.getHandle().teleportAsync(loc);
    }

    @Override
    public @NotNull CompletableFuture<Boolean> teleportAsync(@NotNull Location loc, PlayerTeleportEvent.@NotNull TeleportCause cause) {
        return this.getHandle().teleportAsync(loc, cause);
    }

    @Override
    public @NotNull CompletableFuture<Boolean> teleportAsync(@NotNull Location loc, PlayerTeleportEvent.@NotNull TeleportCause cause, @NotNull TeleportFlag... teleportFlags) {
        return this.getHandle().teleportAsync(loc, cause, teleportFlags);
    }

    @Override
    public @NotNull List<org.bukkit.entity.Entity> getNearbyEntities(double x, double y, double z) {
        return this.getHandle().getNearbyEntities(x, y, z);
    }

    /**
     * Unlike getId, this goes through the proxy and so also resends metadata to each viewer.
     */
    @Override
    public int getEntityId() {
        return this.getHandle().getEntityId();
    }

    @Override
    public int getFireTicks() {
        return this.getHandle().getFireTicks();
    }

    @Override
    public int getMaxFireTicks() {
        return this.getHandle().getMaxFireTicks();
    }

    @Override
    public void setFireTicks(int ticks) {
        this.getHandle().setFireTicks(ticks);
    }

    @Override
    public void setVisualFire(boolean fire) {
        this.getHandle().setVisualFire(fire);
    }

    @Override
    public boolean isVisualFire() {
        return this.getHandle().isVisualFire();
    }

    @Override
    public int getFreezeTicks() {
        return this.getHandle().getFreezeTicks();
    }

    @Override
    public int getMaxFreezeTicks() {
        return this.getHandle().getMaxFreezeTicks();
    }

    @Override
    public void setFreezeTicks(int ticks) {
        this.getHandle().setFreezeTicks(ticks);
    }

    @Override
    public boolean isFrozen() {
        return this.getHandle().isFrozen();
    }

    /**
     * The resend after a setter reads the NMS synched data, so only values stored there reach
     * viewers at once.
     */
    @Override
    public void setInvisible(boolean invisible) {
        this.getHandle().setInvisible(invisible);
    }

    @Override
    public boolean isInvisible() {
        return this.getHandle().isInvisible();
    }

    @Override
    public void setNoPhysics(boolean noPhysics) {
        this.getHandle().setNoPhysics(noPhysics);
    }

    @Override
    public boolean hasNoPhysics() {
        return this.getHandle().hasNoPhysics();
    }

    @Override
    public boolean isFreezeTickingLocked() {
        return this.getHandle().isFreezeTickingLocked();
    }

    @Override
    public void lockFreezeTicks(boolean locked) {
        this.getHandle().lockFreezeTicks(locked);
    }

    /**
     * Unlike delete, this fires no FakeEntityDeleteEvent, sends no remove packets and leaves the
     * viewer set and spawned flag as they were.
     */
    @Override
    public void remove() {
        this.getHandle().remove();
    }

    @Override
    public boolean isDead() {
        return this.getHandle().isDead();
    }

    @Override
    public boolean isValid() {
        return this.getHandle().isValid();
    }

    @Override
    public @NotNull Server getServer() {
        return this.getHandle().getServer();
    }

    @Override
    public boolean isPersistent() {
        return this.getHandle().isPersistent();
    }

    @Override
    public void setPersistent(boolean persistent) {
        this.getHandle().setPersistent(persistent);
    }

    @Deprecated(since = "1.11.2")
    @Override
    public @Nullable org.bukkit.entity.Entity getPassenger() {
        return this.getHandle().getPassenger();
    }

    @Deprecated(since = "1.11.2")
    @Override
    public boolean setPassenger(@NotNull org.bukkit.entity.Entity passenger) {
        return this.getHandle().setPassenger(passenger);
    }

    @Override
    public @NotNull List<org.bukkit.entity.Entity> getPassengers() {
        return this.getHandle().getPassengers();
    }

    @Override
    public boolean addPassenger(@NotNull org.bukkit.entity.Entity passenger) {
        return this.getHandle().addPassenger(passenger);
    }

    @Override
    public boolean removePassenger(@NotNull org.bukkit.entity.Entity passenger) {
        return this.getHandle().removePassenger(passenger);
    }

    @Override
    public boolean isEmpty() {
        return this.getHandle().isEmpty();
    }

    @Override
    public boolean eject() {
        return this.getHandle().eject();
    }

    @Override
    public float getFallDistance() {
        return this.getHandle().getFallDistance();
    }

    @Override
    public void setFallDistance(float distance) {
        this.getHandle().setFallDistance(distance);
    }

    @Deprecated(since = "1.20.4", forRemoval = true)
    @Override
    public void setLastDamageCause(@Nullable EntityDamageEvent event) {
        this.getHandle().setLastDamageCause(event);
    }

    @Override
    public @Nullable EntityDamageEvent getLastDamageCause() {
        return this.getHandle().getLastDamageCause();
    }

    /**
     * Goes through the proxy and resends; showPackets reads the UUID from the NMS entity directly
     * without a resend.
     */
    @Override
    public @NotNull UUID getUniqueId() {
        return this.getHandle().getUniqueId();
    }

    @Override
    public int getTicksLived() {
        return this.getHandle().getTicksLived();
    }

    @Override
    public void setTicksLived(int value) {
        this.getHandle().setTicksLived(value);
    }

    @Override
    public void playEffect(@NotNull EntityEffect effect) {
        this.getHandle().playEffect(effect);
    }

    @Override
    public org.bukkit.entity.@NotNull EntityType getType() {
        return this.getHandle().getType();
    }

    @Override
    public @NotNull Sound getSwimSound() {
        return this.getHandle().getSwimSound();
    }

    @Override
    public @NotNull Sound getSwimSplashSound() {
        return this.getHandle().getSwimSplashSound();
    }

    @Override
    public @NotNull Sound getSwimHighSpeedSplashSound() {
        return this.getHandle().getSwimHighSpeedSplashSound();
    }

    @Override
    public boolean isInsideVehicle() {
        return this.getHandle().isInsideVehicle();
    }

    @Override
    public boolean leaveVehicle() {
        return this.getHandle().leaveVehicle();
    }

    @Override
    public @Nullable org.bukkit.entity.Entity getVehicle() {
        return this.getHandle().getVehicle();
    }

    @Override
    public void setCustomNameVisible(boolean flag) {
        this.getHandle().setCustomNameVisible(flag);
    }

    @Override
    public boolean isCustomNameVisible() {
        return this.getHandle().isCustomNameVisible();
    }

    /**
     * Acts on the server's own visibility handling and does not touch whoSeeEntity, which only
     * show and hide change.
     */
    @Override
    public void setVisibleByDefault(boolean visible) {
        this.getHandle().setVisibleByDefault(visible);
    }

    @Override
    public boolean isVisibleByDefault() {
        return this.getHandle().isVisibleByDefault();
    }

    /**
     * Reports server-side tracking, which is separate from whoSeeEntity; show and hide never
     * change it.
     */
    @Override
    public @NotNull Set<Player> getTrackedBy() {
        return this.getHandle().getTrackedBy();
    }

    /**
     * Glowing, silence, gravity and the custom name are NMS synched data, so the resend after
     * these setters carries the new values to viewers right away.
     */
    @Override
    public void setGlowing(boolean flag) {
        this.getHandle().setGlowing(flag);
    }

    @Override
    public boolean isGlowing() {
        return this.getHandle().isGlowing();
    }

    @Override
    public void setInvulnerable(boolean flag) {
        this.getHandle().setInvulnerable(flag);
    }

    @Override
    public boolean isInvulnerable() {
        return this.getHandle().isInvulnerable();
    }

    @Override
    public boolean isSilent() {
        return this.getHandle().isSilent();
    }

    @Override
    public void setSilent(boolean flag) {
        this.getHandle().setSilent(flag);
    }

    @Override
    public boolean hasGravity() {
        return this.getHandle().hasGravity();
    }

    @Override
    public void setGravity(boolean gravity) {
        this.getHandle().setGravity(gravity);
    }

    @Override
    public int getPortalCooldown() {
        return this.getHandle().getPortalCooldown();
    }

    @Override
    public void setPortalCooldown(int cooldown) {
        this.getHandle().setPortalCooldown(cooldown);
    }

    @Override
    public @NotNull Set<String> getScoreboardTags() {
        return this.getHandle().getScoreboardTags();
    }

    @Override
    public boolean addScoreboardTag(@NotNull String tag) {
        return this.getHandle().addScoreboardTag(tag);
    }

    @Override
    public boolean removeScoreboardTag(@NotNull String tag) {
        return this.getHandle().removeScoreboardTag(tag);
    }

    @Override
    public @NotNull PistonMoveReaction getPistonMoveReaction() {
        return this.getHandle().getPistonMoveReaction();
    }

    @Override
    public @NotNull BlockFace getFacing() {
        return this.getHandle().getFacing();
    }

    @Override
    public @NotNull Pose getPose() {
        return this.getHandle().getPose();
    }

    @Override
    public boolean isSneaking() {
        return this.getHandle().isSneaking();
    }

    @Override
    public void setSneaking(boolean sneak) {
        this.getHandle().setSneaking(sneak);
    }

    @Override
    public void setPose(@NotNull Pose pose) {
        this.getHandle().setPose(pose);
    }

    @Override
    public void setPose(@NotNull Pose pose, boolean fixed) {
        this.getHandle().setPose(pose, fixed);
    }

    @Override
    public boolean hasFixedPose() {
        return this.getHandle().hasFixedPose();
    }

    @Override
    public @NotNull SpawnCategory getSpawnCategory() {
        return this.getHandle().getSpawnCategory();
    }

    @Override
    public boolean isInWorld() {
        return this.getHandle().isInWorld();
    }

    @ApiStatus.Experimental
    @Override
    public @Nullable String getAsString() {
        return this.getHandle().getAsString();
    }

    @ApiStatus.Experimental
    @Override
    public @Nullable EntitySnapshot createSnapshot() {
        return this.getHandle().createSnapshot();
    }

    @ApiStatus.Experimental
    @Override
    public @NotNull org.bukkit.entity.Entity copy() {
        return this.getHandle().copy();
    }

    @ApiStatus.Experimental
    @Override
    public @NotNull org.bukkit.entity.Entity copy(@NotNull Location to) {
        return this.getHandle().copy(to);
    }

    /**
     * The Spigot object is returned unwrapped, so calls made on it later send no metadata.
     */
    @Override
    public org.bukkit.entity.Entity.@NotNull Spigot spigot() {
        return this.getHandle().spigot();
    }

    @Override
    public @NotNull Component teamDisplayName() {
        return this.getHandle().teamDisplayName();
    }

    @Override
    public @NotNull HoverEvent<HoverEvent.ShowEntity> asHoverEvent(@NotNull UnaryOperator<HoverEvent.ShowEntity> op) {
        return this.getHandle().asHoverEvent(op);
    }

    @Override
    public @Nullable Location getOrigin() {
        return this.getHandle().getOrigin();
    }

    @Override
    public boolean fromMobSpawner() {
        return this.getHandle().fromMobSpawner();
    }

    @Override
    public @NotNull Chunk getChunk() {
        return this.getHandle().getChunk();
    }

    @Override
    public CreatureSpawnEvent.@NotNull SpawnReason getEntitySpawnReason() {
        return this.getHandle().getEntitySpawnReason();
    }

    @Override
    public boolean isUnderWater() {
        return this.getHandle().isUnderWater();
    }

    @Override
    public boolean isInRain() {
        return this.getHandle().isInRain();
    }

    @Override
    public boolean isInBubbleColumn() {
        return this.getHandle().isInBubbleColumn();
    }

    @Override
    public boolean isInWaterOrRain() {
        return this.getHandle().isInWaterOrRain();
    }

    @Override
    public boolean isInWaterOrBubbleColumn() {
        return this.getHandle().isInWaterOrBubbleColumn();
    }

    @Override
    public boolean isInWaterOrRainOrBubbleColumn() {
        return this.getHandle().isInWaterOrRainOrBubbleColumn();
    }

    @Override
    public boolean isInLava() {
        return this.getHandle().isInLava();
    }

    @Override
    public boolean isTicking() {
        return this.getHandle().isTicking();
    }

    @Deprecated
    @Override
    public @NotNull Set<Player> getTrackedPlayers() {
        return this.getHandle().getTrackedPlayers();
    }

    @Override
    public boolean spawnAt(@NotNull Location location) {
        return this.getHandle().spawnAt(location);
    }

    @Override
    public boolean spawnAt(@NotNull Location location, CreatureSpawnEvent.@NotNull SpawnReason reason) {
        return this.getHandle().spawnAt(location, reason);
    }

    @Override
    public boolean isInPowderedSnow() {
        return this.getHandle().isInPowderedSnow();
    }

    @Override
    public double getX() {
        return this.getHandle().getX();
    }

    @Override
    public double getY() {
        return this.getHandle().getY();
    }

    @Override
    public double getZ() {
        return this.getHandle().getZ();
    }

    @Override
    public float getPitch() {
        return this.getHandle().getPitch();
    }

    @Override
    public float getYaw() {
        return this.getHandle().getYaw();
    }

    @Override
    public boolean collidesAt(@NotNull Location location) {
        return this.getHandle().collidesAt(location);
    }

    @Override
    public boolean wouldCollideUsing(@NotNull BoundingBox boundingBox) {
        return this.getHandle().wouldCollideUsing(boundingBox);
    }

    @Override
    public @NotNull EntityScheduler getScheduler() {
        return this.getHandle().getScheduler();
    }

    @Override
    public @NotNull String getScoreboardEntryName() {
        return this.getHandle().getScoreboardEntryName();
    }

    @Override
    public void broadcastHurtAnimation(@NotNull Collection<Player> players) {
        this.getHandle().broadcastHurtAnimation(players);
    }

    /**
     * Bukkit metadata is stored server-side and is not part of synched entity data, yet the call
     * still resends to each viewer.
     */
    @Override
    public void setMetadata(@NotNull String metadataKey, @NotNull MetadataValue newMetadataValue) {
        this.getHandle().setMetadata(metadataKey, newMetadataValue);
    }

    @Override
    public @NotNull List<MetadataValue> getMetadata(@NotNull String metadataKey) {
        return this.getHandle().getMetadata(metadataKey);
    }

    @Override
    public boolean hasMetadata(@NotNull String metadataKey) {
        return this.getHandle().hasMetadata(metadataKey);
    }

    @Override
    public void removeMetadata(@NotNull String metadataKey, @NotNull Plugin owningPlugin) {
        this.getHandle().removeMetadata(metadataKey, owningPlugin);
    }

    /**
     * Message and permission calls also pass through the proxy, so each one resends metadata even
     * though it changes no entity data.
     */
    @ApiStatus.Obsolete
    @Override
    public void sendMessage(@NotNull String message) {
        this.getHandle().sendMessage(message);
    }

    @ApiStatus.Obsolete
    @Override
    public void sendMessage(@NotNull String... messages) {
        this.getHandle().sendMessage(messages);
    }

    @Deprecated
    @Override
    public void sendMessage(@Nullable UUID sender, @NotNull String message) {
        this.getHandle().sendMessage(sender, message);
    }

    @Deprecated
    @Override
    public void sendMessage(@Nullable UUID sender, @NotNull String... messages) {
        this.getHandle().sendMessage(sender, messages);
    }

    @Override
    public @NotNull String getName() {
        return this.getHandle().getName();
    }

    @Override
    public @NotNull Component name() {
        return this.getHandle().name();
    }

    @Override
    public void sendMessage(@NotNull Identity identity, @NotNull Component message, @NotNull MessageType type) {
        this.getHandle().sendMessage(identity, message, type);
    }

    @Override
    public void sendRichMessage(@NotNull String message) {
        this.getHandle().sendRichMessage(message);
    }

    @Override
    public void sendRichMessage(@NotNull String message, @NotNull TagResolver... resolvers) {
        this.getHandle().sendRichMessage(message, resolvers);
    }

    @Override
    public void sendPlainMessage(@NotNull String message) {
        this.getHandle().sendPlainMessage(message);
    }

    @Deprecated
    @Override
    public void sendMessage(@NotNull BaseComponent component) {
        this.getHandle().sendMessage(component);
    }

    @Deprecated
    @Override
    public void sendMessage(@NotNull BaseComponent... components) {
        this.getHandle().sendMessage(components);
    }

    @Override
    public boolean isPermissionSet(@NotNull String name) {
        return this.getHandle().isPermissionSet(name);
    }

    @Override
    public boolean isPermissionSet(@NotNull Permission perm) {
        return this.getHandle().isPermissionSet(perm);
    }

    @Override
    public boolean hasPermission(@NotNull String name) {
        return this.getHandle().hasPermission(name);
    }

    @Override
    public boolean hasPermission(@NotNull Permission perm) {
        return this.getHandle().hasPermission(perm);
    }

    @Override
    public @NotNull PermissionAttachment addAttachment(@NotNull Plugin plugin, @NotNull String name, boolean value) {
        return this.getHandle().addAttachment(plugin, name, value);
    }

    @Override
    public @NotNull PermissionAttachment addAttachment(@NotNull Plugin plugin) {
        return this.getHandle().addAttachment(plugin);
    }

    @Override
    public @Nullable PermissionAttachment addAttachment(@NotNull Plugin plugin, @NotNull String name, boolean value, int ticks) {
        return this.getHandle().addAttachment(plugin, name, value, ticks);
    }

    @Override
    public @Nullable PermissionAttachment addAttachment(@NotNull Plugin plugin, int ticks) {
        return this.getHandle().addAttachment(plugin, ticks);
    }

    @Override
    public void removeAttachment(@NotNull PermissionAttachment attachment) {
        this.getHandle().removeAttachment(attachment);
    }

    @Override
    public void recalculatePermissions() {
        this.getHandle().recalculatePermissions();
    }

    @Override
    public @NotNull Set<PermissionAttachmentInfo> getEffectivePermissions() {
        return this.getHandle().getEffectivePermissions();
    }

    @Override
    public @NotNull TriState permissionValue(@NotNull Permission permission) {
        return this.getHandle().permissionValue(permission);
    }

    @Override
    public @NotNull TriState permissionValue(@NotNull String permission) {
        return this.getHandle().permissionValue(permission);
    }

    @Override
    public boolean isOp() {
        return this.getHandle().isOp();
    }

    @Override
    public void setOp(boolean value) {
        this.getHandle().setOp(value);
    }

    @Nullable
    @Override
    public Component customName() {
        return this.getHandle().customName();
    }

    /**
     * Passing null clears the name; either way the resend after the call carries the current name
     * data to each viewer.
     */
    @Override
    public void customName(@Nullable Component customName) {
        this.getHandle().customName(customName);
    }

    @Deprecated
    @Nullable
    @Override
    public String getCustomName() {
        return this.getHandle().getCustomName();
    }

    @Deprecated
    @Override
    public void setCustomName(@Nullable String name) {
        this.getHandle().setCustomName(name);
    }

    /**
     * The container is not proxied, so writes into it trigger no resend; only this getter call
     * does.
     */
    @NotNull
    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return this.getHandle().getPersistentDataContainer();
    }
}
