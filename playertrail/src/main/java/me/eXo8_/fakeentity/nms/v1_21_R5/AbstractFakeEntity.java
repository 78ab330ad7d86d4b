/*
 * Shows a server-side entity to chosen players purely through packets. The constructor builds an
 * entity of the given type at a location and wraps its Bukkit view in a dynamic proxy. show, hide
 * and update send add, remove and entity-data packets to single players, and whoSeeEntity records
 * who was shown it. spawn marks the entity spawned and shows it to every online player; delete
 * discards it, hides it from online players and unregisters its id. Every call made through the
 * proxy, including the many Bukkit Entity methods below that forward to getHandle(), is followed
 * by a metadata resend to each recorded viewer.
 */
package me.eXo8_.fakeentity.nms.v1_21_R5;

import io.papermc.paper.datacomponent.DataComponentType;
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
import org.bukkit.inventory.ItemStack;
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

/**
 * T is the server-side entity class. Packets are built from its id, UUID, position, rotation and
 * data, while the Bukkit Entity methods act through the proxied Bukkit view.
 */
@SuppressWarnings("unused")
public abstract class AbstractFakeEntity<T extends Entity> implements FakeEntity {

    /**
     * Holds the UUIDs of players that passed show and were not hidden since. The proxy resends
     * metadata to these after each call, looking each one up by UUID.
     */
    private final Set<UUID> whoSeeEntity = new HashSet<UUID>();
    /**
     * Created in the constructor, and its id, UUID, position and data feed every packet. No code
     * here adds it to a world; it is only described to clients through packets.
     */
    protected final T entity;
    /**
     * Holds the proxy returned by wrapWithProxy, not the raw Bukkit entity. So getHandle() and
     * every delegating method below pass through the proxy's resend.
     */
    protected org.bukkit.entity.Entity bukkitEntity;
    /**
     * Set by spawn and cleared as the last step of delete. While it is true, update sends metadata
     * to any non-null player, even one outside whoSeeEntity.
     */
    private boolean isSpawned = false;
    /**
     * True while the update event is called, so a listener's call through the proxy starts no
     * update of its own.
     */
    private boolean updating = false;

    /**
     * Only x, y and z are copied from loc, so its yaw and pitch are not applied and the entity
     * keeps the rotation it was created with. loc must carry a world, because the CraftWorld
     * handle is taken from it. The field initializers have already run, so whoSeeEntity exists
     * when this is handed to wrapWithProxy.
     */
    protected AbstractFakeEntity(EntityType<T> type, Location loc, Consumer<org.bukkit.entity.Entity> factory, Class<?>... extraInterfaces) {
        this.entity = type.create(((CraftWorld) loc.getWorld()).getHandle(), EntitySpawnReason.EVENT);
        this.entity.setPos(new Vec3(loc.x(), loc.y(), loc.z()));

        this.bukkitEntity = wrapWithProxy(this, this.entity.getBukkitEntity(), extraInterfaces);

        // The factory receives the proxy, so its setup calls pass through the resend loop.
        // whoSeeEntity is still empty at this point, so none of those calls sends a packet.
        if (factory != null) factory.accept(this.bukkitEntity);
    }

    /**
     * Fires FakeEntityHideEvent before touching any state, and a cancel leaves both the viewer set
     * and the client unchanged. The remove packet is sent even to a player who was never shown the
     * entity.
     */
    @Override
    public void hide(Player player) {
        if (player == null) return;  // Cancel if player is null

        FakeEntityHideEvent event = new FakeEntityHideEvent(player, this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) return;

        this.whoSeeEntity.remove(player.getUniqueId());
        ((CraftPlayer) player).getHandle().connection.send(hidePacket());
    }

    /**
     * Repeating this for a current viewer is allowed. The set ignores the duplicate UUID, but the
     * full packet list is resent. Packets go out in showPackets order: teleport, add, then
     * metadata.
     */
    @Override
    public void show(Player player) {
        if (player == null) return;  // Cancel if player is null

        FakeEntityShowEvent event = new FakeEntityShowEvent(player, this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) return;

        this.whoSeeEntity.add(player.getUniqueId());
        for (Packet<?> packet : showPackets()) {
            ((CraftPlayer) player).getHandle().connection.send(packet);
        }
    }

    /**
     * The event is only called if the player is already a viewer or the entity is spawned. In the
     * spawned case this admits players outside whoSeeEntity, and such a player is not added to the
     * set.
     */
    @Override
    public void update(Player player) {
        if (player == null) return;  // Cancel if player is null

        // updating is tested first because a listener of the update event may call through the
        // proxy. That loops back into this method, and the flag makes that inner call return at
        // once instead of calling the event again.
        if (!this.updating && (this.isSpawned || this.whoSeeEntity.contains(player.getUniqueId()))) {
            FakeEntityUpdateMetaPacketsEvent event = new FakeEntityUpdateMetaPacketsEvent(player, this);
            // The flag is held only around callEvent. The packets below are sent after it has been
            // cleared.
            this.updating = true;
            Bukkit.getServer().getPluginManager().callEvent(event);
            this.updating = false;
            if (event.isCancelled()) return;

            // Sends updateMetaPackets, so overriding that method changes what both update and show
            // send.
            for (Packet<?> packet : updateMetaPackets()) {
                ((CraftPlayer) player).getHandle().connection.send(packet);
            }
        }
    }

    /**
     * Reads the id straight from the entity and bypasses the proxy, so unlike getEntityId it
     * triggers no resend. Every packet built in this class carries this id.
     */
    @Override
    public int getId() {
        return this.entity.getId();
    }

    /**
     * Sets isSpawned before showing, and shows only to players online at that moment; spawn itself
     * does nothing for players who join later. A player whose FakeEntityShowEvent is cancelled is
     * not added to whoSeeEntity.
     */
    @Override
    public void spawn() {
        FakeEntitySpawnEvent event = new FakeEntitySpawnEvent(this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) return;

        this.isSpawned = true;
        Bukkit.getServer().getOnlinePlayers().forEach(this::show);
    }


    @Override
    public void delete() {
        FakeEntityDeleteEvent event = new FakeEntityDeleteEvent(this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) return;

        this.entity.remove(Entity.RemovalReason.DISCARDED);
        Bukkit.getOnlinePlayers().forEach(this::hide);
        IEntityHandlerImpl.getInstance().remove(getId());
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
     * Returns a read-only view, not a copy, so it reflects later show and hide calls. The proxy's
     * resend loop iterates this view directly.
     */
    @Override
    public Set<UUID> whoSeeEntity() {
        return Collections.unmodifiableSet(this.whoSeeEntity);
    }

    // Protected method implementations
    protected List<Packet<?>> showPackets() {
        List<Packet<?>> packets = new ArrayList<>();
        // The empty Relative set makes position, velocity and both angles absolute. The trailing
        // false is the packet's on-ground flag.
        packets.add(new ClientboundTeleportEntityPacket(this.entity.getId(), new PositionMoveRotation(this.entity.position(), this.entity.getDeltaMovement(), this.entity.getYRot(), this.entity.getXRot()), EnumSet.noneOf(Relative.class), false));
        // Passes 0 as the add packet's extra data value, plus the entity's current velocity and
        // head yaw.
        packets.add(new ClientboundAddEntityPacket(this.entity.getId(), this.entity.getUUID(), this.entity.getX(), this.entity.getY(), this.entity.getZ(), this.entity.getXRot(), this.entity.getYRot(), this.entity.getType(), 0, this.entity.getDeltaMovement(), this.entity.getYHeadRot()));
        // The metadata packets are appended last, after the add packet for the same id.
        packets.addAll(updateMetaPackets());
        return packets;
    }

    /**
     * Builds one remove packet for this id. hide, and delete through hide, send it whether or not
     * the client has the entity.
     */
    protected Packet<?> hidePacket() {
        return new ClientboundRemoveEntitiesPacket(this.entity.getId());
    }

    /**
     * Builds one data packet from the values packAll returns for this entity. An override that
     * returns several packets makes both update and show send all of them in list order.
     */
    protected List<Packet<?>> updateMetaPackets() {
        List<SynchedEntityData.DataValue<?>> values = this.entity.getEntityData().packAll();
        return List.of(new ClientboundSetEntityDataPacket(this.entity.getId(), values));
    }

    // Proxies all interfaces of the delegate; after every call, metadata is resent to current viewers
    protected static <I> I wrapWithProxy(AbstractFakeEntity<?> fakeEntity, I delegate, Class<?>... extraInterfaces) {
        // A set removes duplicates, because Proxy.newProxyInstance rejects an interface listed
        // twice.
        Set<Class<?>> interfaces = new HashSet<>();
        Class<?> current = delegate.getClass();

        // Collects the interfaces each class declares directly, walking up the superclass chain
        // until getSuperclass returns null. The proxy still covers their parent interfaces, since
        // implementing an interface includes its superinterfaces.
        while (current != null) {
            interfaces.addAll(Arrays.asList(current.getInterfaces()));
            current = current.getSuperclass();
        }

        // Extra interfaces only make the proxy castable to them. Their calls are still invoked on
        // delegate by reflection, which succeeds only if delegate's class implements the method's
        // declaring interface.
        interfaces.addAll(Arrays.asList(extraInterfaces));

        return (I) Proxy.newProxyInstance(
                delegate.getClass().getClassLoader(),
                interfaces.toArray(new Class[0]),
                (proxy, method, args) -> {
                    try {
                        // The proxy hands null args to no-argument methods, so an empty array is
                        // substituted. equals, hashCode and toString are routed through here too,
                        // so even putting the proxy into a hash set triggers the resend below.
                        Object result = method.invoke(delegate, args == null ? new Object[0] : args);
                        // This runs after every successful call, getters included, so even reading
                        // a value sends one metadata packet per online viewer, except while an
                        // update event is called.
                        for (UUID viewer : fakeEntity.whoSeeEntity()) {
                            // Bukkit.getPlayer returns null for an offline viewer, and update
                            // returns on null, so that viewer is skipped but stays in the set. For
                            // example, with three viewers of whom one is offline, a single
                            // setGlowing call sends up to two metadata packets.
                            fakeEntity.update(Bukkit.getPlayer(viewer));
                        }
                        return result;
                    } catch (InvocationTargetException e) {
                        // Unwraps the delegate's own exception so callers see it as if it were
                        // thrown directly. A call that throws skips the resend loop entirely.
                        throw e.getCause();
                    }
                }
        );
    }

    @Override
    public @NotNull Location getLocation() {
        // Like every method below, this forwards to getHandle(), which is the proxy. So even this
        // read is followed by the metadata resend to current viewers.
        return getHandle().getLocation();
    }

    @Contract("null -> null; !null -> !null")
    @Override
    public @Nullable Location getLocation(@Nullable Location loc) {
        return getHandle().getLocation(loc);
    }

    @Override
    public void setVelocity(@NotNull Vector velocity) {
        // Changes the wrapped entity's velocity. In this class viewers only receive velocity from
        // the teleport and add packets of a later show, because the resend carries entity data
        // only.
        getHandle().setVelocity(velocity);
    }

    @Override
    public @NotNull Vector getVelocity() {
        return getHandle().getVelocity();
    }

    @Override
    public double getHeight() {
        return getHandle().getHeight();
    }

    @Override
    public double getWidth() {
        return getHandle().getWidth();
    }

    @Override
    public @NotNull BoundingBox getBoundingBox() {
        return getHandle().getBoundingBox();
    }

    @Override
    public boolean isOnGround() {
        return getHandle().isOnGround();
    }

    @Override
    public boolean isInWater() {
        return getHandle().isInWater();
    }

    @Override
    public @NotNull World getWorld() {
        return getHandle().getWorld();
    }

    @Override
    public void setRotation(float yaw, float pitch) {
        getHandle().setRotation(yaw, pitch);
    }

    @Override
    public boolean teleport(@NotNull Location location, @NotNull TeleportFlag... teleportFlags) {
        // Moves the wrapped entity, but no position packet follows, since update sends only
        // updateMetaPackets. Current viewers see the new place once show is called for them again.
        return getHandle().teleport(location, teleportFlags);
    }

    @Override
    public boolean teleport(@NotNull Location location, @NotNull PlayerTeleportEvent.TeleportCause cause, @NotNull TeleportFlag... teleportFlags) {
        return getHandle().teleport(location, cause, teleportFlags);
    }

    @Override
    public void lookAt(double x, double y, double z, @NotNull LookAnchor entityAnchor) {
        getHandle().lookAt(x, y, z, entityAnchor);
    }

    @Override
    public void lookAt(@NotNull Position position, @NotNull LookAnchor entityAnchor) {
        getHandle().lookAt(position, entityAnchor);
    }

    @Override
    public boolean teleport(@NotNull Location location) {
        return getHandle().teleport(location);
    }

    @Override
    public boolean teleport(@NotNull Location location, PlayerTeleportEvent.@NotNull TeleportCause cause) {
        return getHandle().teleport(location, cause);
    }

    @Override
    public boolean teleport(@NotNull org.bukkit.entity.Entity destination) {
        return getHandle().teleport(destination);
    }

    @Override
    public boolean teleport(@NotNull org.bukkit.entity.Entity destination, PlayerTeleportEvent.@NotNull TeleportCause cause) {
        return getHandle().teleport(destination, cause);
    }

    @NotNull
    @Override
    public CompletableFuture<Boolean> teleportAsync(@NotNull Location loc) {
        return getHandle().teleportAsync(loc);
    }

    @NotNull
    @Override
    public CompletableFuture<Boolean> teleportAsync(@NotNull Location loc, PlayerTeleportEvent.@NotNull TeleportCause cause) {
        return getHandle().teleportAsync(loc, cause);
    }

    @NotNull
    @Override
    public CompletableFuture<Boolean> teleportAsync(@NotNull Location loc, PlayerTeleportEvent.@NotNull TeleportCause cause, @NotNull TeleportFlag @NotNull ... teleportFlags) {
        return getHandle().teleportAsync(loc, cause, teleportFlags);
    }

    @NotNull
    @Override
    public List<org.bukkit.entity.Entity> getNearbyEntities(double x, double y, double z) {
        return getHandle().getNearbyEntities(x, y, z);
    }

    @Override
    public int getEntityId() {
        // Returns the same number as getId, but reads it through the proxy, so it also triggers a
        // resend.
        return getHandle().getEntityId();
    }

    @Override
    public int getFireTicks() {
        return getHandle().getFireTicks();
    }

    @Override
    public int getMaxFireTicks() {
        return getHandle().getMaxFireTicks();
    }

    @Override
    public void setFireTicks(int ticks) {
        getHandle().setFireTicks(ticks);
    }

    @Override
    public void setVisualFire(boolean fire) {
        getHandle().setVisualFire(fire);
    }

    @Override
    public boolean isVisualFire() {
        return getHandle().isVisualFire();
    }

    @Override
    public int getFreezeTicks() {
        return getHandle().getFreezeTicks();
    }

    @Override
    public int getMaxFreezeTicks() {
        return getHandle().getMaxFreezeTicks();
    }

    @Override
    public void setFreezeTicks(int ticks) {
        getHandle().setFreezeTicks(ticks);
    }

    @Override
    public boolean isFrozen() {
        return getHandle().isFrozen();
    }

    @Override
    public void setInvisible(boolean invisible) {
        // Changes held in synched entity data, such as invisibility, glowing or a custom name,
        // reach viewers through the proxy's follow-up metadata packet without any extra call.
        getHandle().setInvisible(invisible);
    }

    @Override
    public boolean isInvisible() {
        return getHandle().isInvisible();
    }

    @Override
    public void setNoPhysics(boolean noPhysics) {
        getHandle().setNoPhysics(noPhysics);
    }

    @Override
    public boolean hasNoPhysics() {
        return getHandle().hasNoPhysics();
    }

    @Override
    public boolean isFreezeTickingLocked() {
        return getHandle().isFreezeTickingLocked();
    }

    @Override
    public void lockFreezeTicks(boolean locked) {
        getHandle().lockFreezeTicks(locked);
    }

    @Override
    public void remove() {
        // Only the Bukkit removal of the wrapped entity. Unlike delete, it fires no
        // FakeEntityDeleteEvent, sends no remove packet, keeps the id registered and leaves
        // whoSeeEntity and isSpawned as they are.
        getHandle().remove();
    }

    @Override
    public boolean isDead() {
        return getHandle().isDead();
    }

    @Override
    public boolean isValid() {
        return getHandle().isValid();
    }

    @NotNull
    @Override
    public Server getServer() {
        return getHandle().getServer();
    }

    @Override
    public boolean isPersistent() {
        return getHandle().isPersistent();
    }

    @Override
    public void setPersistent(boolean persistent) {
        getHandle().setPersistent(persistent);
    }

    @Deprecated(
            since = "1.11.2"
    )
    @Nullable
    @Override
    public org.bukkit.entity.Entity getPassenger() {
        return getHandle().getPassenger();
    }

    @Deprecated(
            since = "1.11.2"
    )
    @Override
    public boolean setPassenger(@NotNull org.bukkit.entity.Entity passenger) {
        return getHandle().setPassenger(passenger);
    }

    @Override
    public @NotNull List<org.bukkit.entity.Entity> getPassengers() {
        return getHandle().getPassengers();
    }

    @Override
    public boolean addPassenger(@NotNull org.bukkit.entity.Entity passenger) {
        return getHandle().addPassenger(passenger);
    }

    @Override
    public boolean removePassenger(@NotNull org.bukkit.entity.Entity passenger) {
        return getHandle().removePassenger(passenger);
    }

    @Override
    public boolean isEmpty() {
        return getHandle().isEmpty();
    }

    @Override
    public boolean eject() {
        return getHandle().eject();
    }

    @Override
    public float getFallDistance() {
        return getHandle().getFallDistance();
    }

    @Override
    public void setFallDistance(float distance) {
        getHandle().setFallDistance(distance);
    }

    @SuppressWarnings("removal")
    @Override
    public void setLastDamageCause(@Nullable EntityDamageEvent event) {
        getHandle().setLastDamageCause(event);
    }

    @Nullable
    @Override
    public EntityDamageEvent getLastDamageCause() {
        return getHandle().getLastDamageCause();
    }

    @NotNull
    @Override
    public UUID getUniqueId() {
        // Returns the same UUID that showPackets puts into the add packet, since both are read
        // from the one entity.
        return getHandle().getUniqueId();
    }

    @Override
    public int getTicksLived() {
        return getHandle().getTicksLived();
    }

    @Override
    public void setTicksLived(int value) {
        getHandle().setTicksLived(value);
    }

    @Override
    public void playEffect(@NotNull EntityEffect effect) {
        getHandle().playEffect(effect);
    }

    @Override
    public org.bukkit.entity.@NotNull EntityType getType() {
        return getHandle().getType();
    }

    @NotNull
    @Override
    public Sound getSwimSound() {
        return getHandle().getSwimSound();
    }

    @NotNull
    @Override
    public Sound getSwimSplashSound() {
        return getHandle().getSwimSplashSound();
    }

    @NotNull
    @Override
    public Sound getSwimHighSpeedSplashSound() {
        return getHandle().getSwimHighSpeedSplashSound();
    }

    @Override
    public boolean isInsideVehicle() {
        return getHandle().isInsideVehicle();
    }

    @Override
    public boolean leaveVehicle() {
        return getHandle().leaveVehicle();
    }

    @Nullable
    @Override
    public org.bukkit.entity.Entity getVehicle() {
        return getHandle().getVehicle();
    }

    @Override
    public void setCustomNameVisible(boolean flag) {
        getHandle().setCustomNameVisible(flag);
    }

    @Override
    public boolean isCustomNameVisible() {
        return getHandle().isCustomNameVisible();
    }

    @Override
    public void setVisibleByDefault(boolean visible) {
        getHandle().setVisibleByDefault(visible);
    }

    @Override
    public boolean isVisibleByDefault() {
        return getHandle().isVisibleByDefault();
    }

    @NotNull
    @Override
    public Set<Player> getTrackedBy() {
        // Answers from the Bukkit entity's own tracking, which show and hide here never change.
        // The players that received packets are in whoSeeEntity instead.
        return getHandle().getTrackedBy();
    }

    @Override
    public void setGlowing(boolean flag) {
        getHandle().setGlowing(flag);
    }

    @Override
    public boolean isGlowing() {
        return getHandle().isGlowing();
    }

    @Override
    public void setInvulnerable(boolean flag) {
        getHandle().setInvulnerable(flag);
    }

    @Override
    public boolean isInvulnerable() {
        return getHandle().isInvulnerable();
    }

    @Override
    public boolean isSilent() {
        return getHandle().isSilent();
    }

    @Override
    public void setSilent(boolean flag) {
        getHandle().setSilent(flag);
    }

    @Override
    public boolean hasGravity() {
        return getHandle().hasGravity();
    }

    @Override
    public void setGravity(boolean gravity) {
        getHandle().setGravity(gravity);
    }

    @Override
    public int getPortalCooldown() {
        return getHandle().getPortalCooldown();
    }

    @Override
    public void setPortalCooldown(int cooldown) {
        getHandle().setPortalCooldown(cooldown);
    }

    @NotNull
    @Override
    public Set<String> getScoreboardTags() {
        return getHandle().getScoreboardTags();
    }

    @Override
    public boolean addScoreboardTag(@NotNull String tag) {
        return getHandle().addScoreboardTag(tag);
    }

    @Override
    public boolean removeScoreboardTag(@NotNull String tag) {
        return getHandle().removeScoreboardTag(tag);
    }

    @NotNull
    @Override
    public PistonMoveReaction getPistonMoveReaction() {
        return getHandle().getPistonMoveReaction();
    }

    @NotNull
    @Override
    public BlockFace getFacing() {
        return getHandle().getFacing();
    }

    @Override
    public @NotNull Pose getPose() {
        return getHandle().getPose();
    }

    @Override
    public boolean isSneaking() {
        return getHandle().isSneaking();
    }

    @Override
    public void setSneaking(boolean sneak) {
        getHandle().setSneaking(sneak);
    }

    @Override
    public void setPose(@NotNull Pose pose) {
        getHandle().setPose(pose);
    }

    @Override
    public void setPose(@NotNull Pose pose, boolean fixed) {
        getHandle().setPose(pose, fixed);
    }

    @Override
    public boolean hasFixedPose() {
        return getHandle().hasFixedPose();
    }

    @NotNull
    @Override
    public SpawnCategory getSpawnCategory() {
        return getHandle().getSpawnCategory();
    }

    @Override
    public boolean isInWorld() {
        return getHandle().isInWorld();
    }

    @ApiStatus.Experimental
    @Nullable
    @Override
    public String getAsString() {
        return getHandle().getAsString();
    }

    @ApiStatus.Experimental
    @Nullable
    @Override
    public EntitySnapshot createSnapshot() {
        return getHandle().createSnapshot();
    }

    @ApiStatus.Experimental
    @NotNull
    @Override
    public org.bukkit.entity.Entity copy() {
        return getHandle().copy();
    }

    @ApiStatus.Experimental
    @NotNull
    @Override
    public org.bukkit.entity.Entity copy(@NotNull Location to) {
        return getHandle().copy(to);
    }

    @NotNull
    @Override
    public org.bukkit.entity.Entity.Spigot spigot() {
        return getHandle().spigot();
    }

    @NotNull
    @Override
    public Component teamDisplayName() {
        return getHandle().teamDisplayName();
    }

    @NotNull
    @Override
    public HoverEvent<HoverEvent.ShowEntity> asHoverEvent(@NotNull UnaryOperator<HoverEvent.ShowEntity> op) {
        return getHandle().asHoverEvent(op);
    }

    @Nullable
    @Override
    public Location getOrigin() {
        return getHandle().getOrigin();
    }

    @Override
    public boolean fromMobSpawner() {
        return getHandle().fromMobSpawner();
    }

    @NotNull
    @Override
    public Chunk getChunk() {
        return getHandle().getChunk();
    }

    @Override
    public CreatureSpawnEvent.@NotNull SpawnReason getEntitySpawnReason() {
        return getHandle().getEntitySpawnReason();
    }

    @Override
    public boolean isUnderWater() {
        return getHandle().isUnderWater();
    }

    @Override
    public boolean isInRain() {
        return getHandle().isInRain();
    }

    @Override
    public boolean isInBubbleColumn() {
        return getHandle().isInBubbleColumn();
    }

    @Override
    public boolean isInWaterOrRain() {
        return getHandle().isInWaterOrRain();
    }

    @Override
    public boolean isInWaterOrBubbleColumn() {
        return getHandle().isInWaterOrBubbleColumn();
    }

    @Override
    public boolean isInWaterOrRainOrBubbleColumn() {
        return getHandle().isInWaterOrRainOrBubbleColumn();
    }

    @Override
    public boolean isInLava() {
        return getHandle().isInLava();
    }

    @Override
    public boolean isTicking() {
        return getHandle().isTicking();
    }

    @Deprecated
    @Override
    public @NotNull Set<Player> getTrackedPlayers() {
        return getHandle().getTrackedPlayers();
    }

    @Override
    public boolean spawnAt(@NotNull Location location) {
        // Spawns through Bukkit, separately from spawn(). It fires no FakeEntitySpawnEvent, does
        // not set isSpawned and shows the entity to no one.
        return getHandle().spawnAt(location);
    }

    @Override
    public boolean spawnAt(@NotNull Location location, CreatureSpawnEvent.@NotNull SpawnReason reason) {
        return getHandle().spawnAt(location, reason);
    }

    @Override
    public boolean isInPowderedSnow() {
        return getHandle().isInPowderedSnow();
    }

    @Override
    public double getX() {
        // Each coordinate read is a separate proxy call. Reading x, y and z in turn therefore
        // resends metadata three times to every viewer.
        return getHandle().getX();
    }

    @Override
    public double getY() {
        return getHandle().getY();
    }

    @Override
    public double getZ() {
        return getHandle().getZ();
    }

    @Override
    public float getPitch() {
        return getHandle().getPitch();
    }

    @Override
    public float getYaw() {
        return getHandle().getYaw();
    }

    @Override
    public boolean collidesAt(@NotNull Location location) {
        return getHandle().collidesAt(location);
    }

    @Override
    public boolean wouldCollideUsing(@NotNull BoundingBox boundingBox) {
        return getHandle().wouldCollideUsing(boundingBox);
    }

    @NotNull
    @Override
    public EntityScheduler getScheduler() {
        return getHandle().getScheduler();
    }

    @Override
    public @NotNull String getScoreboardEntryName() {
        return getHandle().getScoreboardEntryName();
    }

    @Override
    public void broadcastHurtAnimation(@NotNull Collection<Player> players) {
        getHandle().broadcastHurtAnimation(players);
    }

    @Override
    public void setMetadata(@NotNull String metadataKey, @NotNull MetadataValue newMetadataValue) {
        // Stores Bukkit plugin metadata, which is unrelated to the entity-data packets, yet the
        // call still triggers a resend.
        getHandle().setMetadata(metadataKey, newMetadataValue);
    }

    @Override
    public @NotNull List<MetadataValue> getMetadata(@NotNull String metadataKey) {
        return getHandle().getMetadata(metadataKey);
    }

    @Override
    public boolean hasMetadata(@NotNull String metadataKey) {
        return getHandle().hasMetadata(metadataKey);
    }

    @Override
    public void removeMetadata(@NotNull String metadataKey, @NotNull Plugin owningPlugin) {
        getHandle().removeMetadata(metadataKey, owningPlugin);
    }

    @ApiStatus.Obsolete
    @Override
    public void sendMessage(@NotNull String message) {
        getHandle().sendMessage(message);
    }

    @ApiStatus.Obsolete
    @Override
    public void sendMessage(@NotNull String... messages) {
        getHandle().sendMessage(messages);
    }

    @Deprecated
    @Override
    public void sendMessage(@Nullable UUID sender, @NotNull String message) {
        getHandle().sendMessage(sender, message);
    }

    @Deprecated
    @Override
    public void sendMessage(@Nullable UUID sender, @NotNull String... messages) {
        getHandle().sendMessage(sender, messages);
    }

    @Override
    public @NotNull String getName() {
        return getHandle().getName();
    }

    @Override
    public @NotNull Component name() {
        return getHandle().name();
    }

    @Override
    public void sendMessage(@NotNull Identity identity, @NotNull Component message, @NotNull MessageType type) {
        getHandle().sendMessage(identity, message, type);
    }

    @Override
    public void sendRichMessage(@NotNull String message) {
        getHandle().sendRichMessage(message);
    }

    @Override
    public void sendRichMessage(@NotNull String message, @NotNull TagResolver... resolvers) {
        getHandle().sendRichMessage(message, resolvers);
    }

    @Override
    public void sendPlainMessage(@NotNull String message) {
        getHandle().sendPlainMessage(message);
    }

    @Deprecated
    @Override
    public void sendMessage(@NotNull BaseComponent component) {
        getHandle().sendMessage(component);
    }

    @Deprecated
    @Override
    public void sendMessage(@NotNull BaseComponent... components) {
        getHandle().sendMessage(components);
    }

    @Override
    public boolean isPermissionSet(@NotNull String name) {
        // Permission queries forward like the rest and are likewise followed by the metadata
        // resend.
        return getHandle().isPermissionSet(name);
    }

    @Override
    public boolean isPermissionSet(@NotNull Permission perm) {
        return getHandle().isPermissionSet(perm);
    }

    @Override
    public boolean hasPermission(@NotNull String name) {
        return getHandle().hasPermission(name);
    }

    @Override
    public boolean hasPermission(@NotNull Permission perm) {
        return getHandle().hasPermission(perm);
    }

    @NotNull
    @Override
    public PermissionAttachment addAttachment(@NotNull Plugin plugin, @NotNull String name, boolean value) {
        return getHandle().addAttachment(plugin, name, value);
    }

    @NotNull
    @Override
    public PermissionAttachment addAttachment(@NotNull Plugin plugin) {
        return getHandle().addAttachment(plugin);
    }

    @Nullable
    @Override
    public PermissionAttachment addAttachment(@NotNull Plugin plugin, @NotNull String name, boolean value, int ticks) {
        return getHandle().addAttachment(plugin, name, value, ticks);
    }

    @Nullable
    @Override
    public PermissionAttachment addAttachment(@NotNull Plugin plugin, int ticks) {
        return getHandle().addAttachment(plugin, ticks);
    }

    @Override
    public void removeAttachment(@NotNull PermissionAttachment attachment) {
        getHandle().removeAttachment(attachment);
    }

    @Override
    public void recalculatePermissions() {
        getHandle().recalculatePermissions();
    }

    @NotNull
    @Override
    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        return getHandle().getEffectivePermissions();
    }

    @NotNull
    @Override
    public TriState permissionValue(@NotNull Permission permission) {
        return getHandle().permissionValue(permission);
    }

    @NotNull
    @Override
    public TriState permissionValue(@NotNull String permission) {
        return getHandle().permissionValue(permission);
    }

    @Override
    public boolean isOp() {
        return getHandle().isOp();
    }

    @Override
    public void setOp(boolean value) {
        getHandle().setOp(value);
    }

    @Nullable
    @Override
    public Component customName() {
        return getHandle().customName();
    }

    @Override
    public void customName(@Nullable Component customName) {
        getHandle().customName(customName);
    }

    @Deprecated
    @Nullable
    @Override
    public String getCustomName() {
        return getHandle().getCustomName();
    }

    @Deprecated
    @Override
    public void setCustomName(@Nullable String name) {
        getHandle().setCustomName(name);
    }

    @NotNull
    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return getHandle().getPersistentDataContainer();
    }

    @Override
    public void setVisualFire(@NotNull TriState fire) {
        getHandle().setVisualFire(fire);
    }

    @NotNull
    @Override
    public TriState getVisualFire() {
        return getHandle().getVisualFire();
    }

    @NotNull
    @Override
    public ItemStack getPickItemStack() {
        return getHandle().getPickItemStack();
    }

    @Override
    public boolean isTrackedBy(@NotNull Player player) {
        return getHandle().isTrackedBy(player);
    }

    @Nullable
    @Override
    public <T> T getData(DataComponentType.@NotNull Valued<T> type) {
        // The method's own type parameter T shadows the class's T. Here T is the component value
        // type, not the entity class.
        return getHandle().getData(type);
    }

    @Nullable
    @Override
    public <T> T getDataOrDefault(DataComponentType.@NotNull Valued<? extends T> type, @Nullable T fallback) {
        return getHandle().getDataOrDefault(type, fallback);
    }

    @Override
    public boolean hasData(@NotNull DataComponentType type) {
        return getHandle().hasData(type);
    }
}
