/*
 * Keeps a packet-only entity that exists for chosen players only. The constructor builds a server
 * entity object. show, hide and update send its spawn, removal and data packets straight to
 * players' connections, each after a cancellable event. The Bukkit view of that entity is a
 * dynamic proxy: after any call on it returns normally, every UUID in whoSeeEntity is passed to
 * update, so changes made through the ordinary Bukkit API reach viewers. spawn offers the entity
 * to each online player and delete hides it again, sharing the whoSeeEntity, isSpawned and
 * updating state. The long tail of methods forwards to getHandle(), the proxy, so each of them
 * sets off that same round of updates.
 */
package me.eXo8_.fakeentity.nms.v1_21_R4;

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
 * The unchecked cast suppressed here is the one in wrapWithProxy. T is the server entity class
 * this instance wraps, fixed by the EntityType a subclass hands to the constructor.
 */
@SuppressWarnings("unchecked")
public abstract class AbstractFakeEntity<T extends Entity> implements FakeEntity
{
   /**
    * UUIDs of players who were last sent the show packets; show adds, hide removes, and update
    * plus the proxy handler read it. Being a HashSet, showing the same player twice keeps a single
    * entry.
    */
   private final Set<UUID> whoSeeEntity = new HashSet<>();
   /**
    * Server entity whose id, UUID, position, rotation, motion, type and synched data are read into
    * every packet this class builds.
    */
   protected final T entity;
   /**
    * Holds the proxy from wrapWithProxy, not the raw Bukkit entity, so calls through it are
    * followed by viewer updates. It is not final, so a subclass that replaces it also changes what
    * getHandle() and every forwarding method below reach.
    */
   protected org.bukkit.entity.Entity bukkitEntity;
   /**
    * Set by spawn and cleared at the end of delete; while true, update sends data to any non-null
    * player, not only to those in whoSeeEntity.
    */
   private boolean isSpawned = false;
   // True while the update event is called, so a listener's call through the proxy starts no
   // update of its own.
   private boolean updating = false;

   /**
    * Precondition: loc must carry a world and that world must be a CraftWorld, since it is cast to
    * reach the server world. factory may be null, and extraInterfaces are added to the proxy's
    * interface list.
    */
   protected AbstractFakeEntity(final EntityType<T> type, final Location loc, final Consumer<org.bukkit.entity.Entity> factory, final Class<?>... extraInterfaces)
   {
   	// EVENT is only the spawn reason given to create(). The entity id and UUID are fixed here
   	// and reused in every packet below.
   	entity = type.create(((CraftWorld) loc.getWorld()).getHandle(), EntitySpawnReason.EVENT);
   	// Only x, y and z are taken from loc; its yaw and pitch are not applied here.
   	entity.setPos(new Vec3(loc.x(), loc.y(), loc.z()));
   	// Wrapping happens before factory runs, so the factory already works on the proxy and not on
   	// the raw entity.
   	bukkitEntity = wrapWithProxy(this, entity.getBukkitEntity(), extraInterfaces);
		// At this point whoSeeEntity is empty, so the updates the proxy fires during setup send
		// nothing; what the factory sets first reaches clients with the first show.
		if (factory != null) factory.accept(bukkitEntity);
   }

   /**
    * Cancelling FakeEntityHideEvent leaves both the viewer set and the client untouched. Otherwise
    * the UUID is dropped and one remove packet goes out, even to a player who was never shown the
    * entity.
    */
   @Override
   public void hide(final Player player)
   {
      if(player == null) return;
      final FakeEntityHideEvent fakeEntityHideEvent = new FakeEntityHideEvent(player, this);
      Bukkit.getServer().getPluginManager().callEvent(fakeEntityHideEvent);
      if(fakeEntityHideEvent.isCancelled()) return;

      whoSeeEntity.remove(player.getUniqueId());
      ((CraftPlayer) player).getHandle().connection.send(hidePacket());
   }

   /**
    * Sends the whole showPackets list in order on each call, so showing a player who already sees
    * the entity resends the spawn; nothing is sent or recorded if FakeEntityShowEvent is
    * cancelled.
    */
   @Override
   public void show(final Player player)
   {
      if(player == null) return;
      final FakeEntityShowEvent fakeEntityShowEvent = new FakeEntityShowEvent(player, this);
      Bukkit.getServer().getPluginManager().callEvent(fakeEntityShowEvent);
      if(fakeEntityShowEvent.isCancelled()) return;

      whoSeeEntity.add(player.getUniqueId());
      for(Packet<?> packet : showPackets()) ((CraftPlayer) player).getHandle().connection.send(packet);
   }

   /**
    * Sends updateMetaPackets to one player. Example: before spawn, with the player not in
    * whoSeeEntity, the check fails and not even the event fires; once spawn has run, any non-null
    * player passes, shown or not.
    */
   @Override
   public void update(final Player player)
   {
      if(player == null) return;
   	if(!updating && (isSpawned || whoSeeEntity.contains(player.getUniqueId())))
   	{
   		final FakeEntityUpdateMetaPacketsEvent fakeEntityUpdateMetaPacketsEvent = new FakeEntityUpdateMetaPacketsEvent(player, this);
   		updating = true;
   		Bukkit.getServer().getPluginManager().callEvent(fakeEntityUpdateMetaPacketsEvent);
   		updating = false;
   		// The flag is already reset before this check, so a cancelled event does not block later
   		// updates.
   		if(fakeEntityUpdateMetaPacketsEvent.isCancelled()) return;

   		// Packets are built only now, after listeners ran, so changes a listener made on the
   		// server entity are included in what this player receives.
   		for(Packet<?> packet : updateMetaPackets()) ((CraftPlayer) player).getHandle().connection.send(packet);
   	}
   }

   /**
    * Reads the id straight from the server entity, bypassing the proxy, so unlike getEntityId it
    * sets off no viewer updates. This id is the one in every packet and the key handed to
    * IEntityHandlerImpl on delete.
    */
   @Override
   public int getId()
   {
   	return entity.getId();
   }

   /**
    * If FakeEntitySpawnEvent is cancelled, isSpawned stays false and nobody is shown. Otherwise
    * each online player goes through show separately, so a cancelled show event skips only that
    * player; players who come online later are not handled here.
    */
   @Override
   public void spawn()
   {
      final FakeEntitySpawnEvent fakeEntitySpawnEvent = new FakeEntitySpawnEvent(this);
      Bukkit.getServer().getPluginManager().callEvent(fakeEntitySpawnEvent);
      if(fakeEntitySpawnEvent.isCancelled()) return;

      isSpawned = true;
      Bukkit.getServer().getOnlinePlayers().forEach(this::show);
   }

   /**
    * Order: the server entity is discarded, each online player goes through hide, the id is
    * removed from IEntityHandlerImpl's instance, and isSpawned is cleared last. Cancelling
    * FakeEntityDeleteEvent stops all of it, while a cancelled hide event skips only that one
    * player.
    */
   @Override
   public void delete()
   {
      final FakeEntityDeleteEvent fakeEntityDeleteEvent = new FakeEntityDeleteEvent(this);
      Bukkit.getServer().getPluginManager().callEvent(fakeEntityDeleteEvent);
      if(fakeEntityDeleteEvent.isCancelled()) return;

      entity.remove(Entity.RemovalReason.DISCARDED);
      Bukkit.getOnlinePlayers().forEach(this::hide);
      IEntityHandlerImpl.getInstance().remove(getId());
      isSpawned = false;
   }

   @Override
   public boolean isSpawned()
   {
      return isSpawned;
   }

   @Override
   public org.bukkit.entity.Entity getHandle()
   {
      return bukkitEntity;
   }

   /**
    * Read-only view backed by the live set, so it reflects later show and hide calls; callers
    * cannot add or remove through it.
    */
   @Override
   public Set<UUID> whoSeeEntity()
   {
      return Collections.unmodifiableSet(whoSeeEntity);
   }

   /**
    * Builds, in send order, an absolute teleport with no Relative flags and on-ground false, then
    * the add-entity packet with id, UUID, position, rotation, type, motion and head yaw, then the
    * data packets. Subclasses can override it to change what a newly shown player receives.
    */
   protected List<Packet<?>> showPackets()
   {
   	final List<Packet<?>> packets = new ArrayList<>();
   	packets.add(new ClientboundTeleportEntityPacket(
      		entity.getId(),
				new PositionMoveRotation(entity.position(), entity.getDeltaMovement(), entity.getYRot(), entity.getXRot()),
				EnumSet.noneOf(Relative.class), false));
   	packets.add(new ClientboundAddEntityPacket(
         entity.getId(),
         entity.getUUID(),
         entity.getX(),
         entity.getY(),
         entity.getZ(),
         entity.getXRot(),
         entity.getYRot(),
         entity.getType(),
         0,
         entity.getDeltaMovement(),
         entity.getYHeadRot()));
   	packets.addAll(updateMetaPackets());
   	return packets;
   }

   /**
    * One remove packet naming only this entity's id.
    */
   protected Packet<?> hidePacket()
   {
   	return new ClientboundRemoveEntitiesPacket(entity.getId());
   }

   /**
    * Packs the synched data with packAll() on every call and wraps the values in a single data
    * packet. Each update therefore sends whatever packAll() returns at that moment; this class
    * keeps no record of what was sent before.
    */
   protected List<Packet<?>> updateMetaPackets()
   {
   	final List<SynchedEntityData.DataValue<?>> values = entity.getEntityData().packAll();
   	return List.of(new ClientboundSetEntityDataPacket(entity.getId(), values));
   }

	/**
	 * Builds a java.lang.reflect.Proxy over the interfaces of the delegate's class and all its
	 * superclasses plus extraInterfaces. Each call runs on the delegate and, if it returns
	 * normally, is followed by update for each viewer of fakeEntity.
	 */
	protected static <I> I wrapWithProxy(final AbstractFakeEntity<?> fakeEntity, final I delegate, final Class<?>... extraInterfaces)
	{
		// A set, because Proxy.newProxyInstance rejects an interface listed twice. Per class only
		// directly declared interfaces are gathered; the interfaces they extend come along, since
		// a proxy implementing an interface also implements its parents.
		final Set<Class<?>> interfaces = new HashSet<>();
		Class<?> currentClass = delegate.getClass();
		while(currentClass != null)
		{
			interfaces.addAll(Arrays.asList(currentClass.getInterfaces()));
			currentClass = currentClass.getSuperclass();
		}

		// An extra interface the delegate does not implement is still accepted here, but calling
		// one of its methods makes method.invoke throw IllegalArgumentException, which the handler
		// does not catch.
		interfaces.addAll(Arrays.asList(extraInterfaces));

		// The delegate's class loader must see every interface in the set, extras included, or
		// newProxyInstance throws IllegalArgumentException.
		return (I) Proxy.newProxyInstance(
			delegate.getClass().getClassLoader(),
			interfaces.toArray(new Class[0]),
			(proxy, method, args) ->
			{
				try
				{
					// Proxy passes null for methods without arguments, so an empty array is used
					// instead. equals, hashCode and toString also come through here and trigger
					// the update round like any other call.
					final Object result = method.invoke(delegate, args == null ? new Object[0] : args);
					// Runs after getters as well. For example, getLocation() on the handle sends a
					// data packet to each viewer. Bukkit.getPlayer yields null for an offline
					// UUID, and update returns on null.
					for(final UUID uuid : fakeEntity.whoSeeEntity())
						fakeEntity.update(Bukkit.getPlayer(uuid));
					return result;
				}
				catch(InvocationTargetException e)
				{
					// Unwraps reflection's wrapper so callers see the delegate's own exception;
					// when the method throws, no viewer update follows.
					throw e.getCause();
				}
			}
		);
	}

	/**
	 * This and every method below forward to getHandle(), the proxy, so each call first reaches
	 * the Bukkit entity and then passes every viewer to update.
	 */
	public @NotNull Location getLocation()
	{
		return getHandle().getLocation();
	}

	/**
	 * A null argument gives null back, as the contract states; the update round still runs because
	 * the call goes through the proxy.
	 */
	@Contract("null -> null; !null -> !null")
	public @Nullable Location getLocation(@Nullable Location loc)
	{
		return getHandle().getLocation(loc);
	}

	/**
	 * The proxy follows this with data packets only; the motion reaches a player in the teleport
	 * and add packets when showPackets next runs for them.
	 */
	public void setVelocity(@NotNull Vector velocity)
	{
		getHandle().setVelocity(velocity);
	}

	public @NotNull Vector getVelocity()
	{
		return getHandle().getVelocity();
	}

	public double getHeight()
	{
		return getHandle().getHeight();
	}

	public double getWidth()
	{
		return getHandle().getWidth();
	}

	public @NotNull BoundingBox getBoundingBox()
	{
		return getHandle().getBoundingBox();
	}

	public boolean isOnGround()
	{
		return getHandle().isOnGround();
	}

	public boolean isInWater()
	{
		return getHandle().isInWater();
	}

	public @NotNull World getWorld()
	{
		return getHandle().getWorld();
	}

	/**
	 * The rotation, like position, is sent to clients only inside showPackets, so viewers see it
	 * on their next show.
	 */
	public void setRotation(float yaw, float pitch)
	{
		getHandle().setRotation(yaw, pitch);
	}

	/**
	 * Whatever this changes in the entity's position reaches a player only through showPackets on
	 * a later show, since the proxy then sends data packets alone.
	 */
	public boolean teleport(@NotNull Location location, @NotNull TeleportFlag @NotNull ... teleportFlags)
	{
		return getHandle().teleport(location, teleportFlags);
	}

	public boolean teleport(@NotNull Location location, @NotNull PlayerTeleportEvent.TeleportCause cause, @NotNull TeleportFlag @NotNull ... teleportFlags)
	{
		return getHandle().teleport(location, cause, teleportFlags);
	}

	public void lookAt(double x, double y, double z, @NotNull LookAnchor entityAnchor)
	{
		getHandle().lookAt(x, y, z, entityAnchor);
	}

	public void lookAt(@NotNull Position position, @NotNull LookAnchor entityAnchor)
	{
		getHandle().lookAt(position, entityAnchor);
	}

	public boolean teleport(@NotNull Location location)
	{
		return getHandle().teleport(location);
	}

	public boolean teleport(@NotNull Location location, @NotNull PlayerTeleportEvent.TeleportCause cause)
	{
		return getHandle().teleport(location, cause);
	}

	public boolean teleport(@NotNull org.bukkit.entity.Entity destination)
	{
		return getHandle().teleport(destination);
	}

	public boolean teleport(@NotNull org.bukkit.entity.Entity destination, @NotNull PlayerTeleportEvent.TeleportCause cause)
	{
		return getHandle().teleport(destination, cause);
	}

	public @NotNull CompletableFuture<Boolean> teleportAsync(@NotNull Location loc)
	{
		return getHandle().teleportAsync(loc);
	}

	public @NotNull CompletableFuture<Boolean> teleportAsync(@NotNull Location loc, @NotNull PlayerTeleportEvent.TeleportCause cause)
	{
		return getHandle().teleportAsync(loc, cause);
	}

	public @NotNull CompletableFuture<Boolean> teleportAsync(@NotNull Location loc, @NotNull PlayerTeleportEvent.TeleportCause cause, @NotNull TeleportFlag @NotNull ... teleportFlags)
	{
		return getHandle().teleportAsync(loc, cause, teleportFlags);
	}

	public @NotNull List<org.bukkit.entity.Entity> getNearbyEntities(double x, double y, double z)
	{
		return getHandle().getNearbyEntities(x, y, z);
	}

	/**
	 * The same id as getId, but read through the proxy, so it also sets off a round of viewer
	 * updates.
	 */
	public int getEntityId()
	{
		return getHandle().getEntityId();
	}

	public int getFireTicks()
	{
		return getHandle().getFireTicks();
	}

	public int getMaxFireTicks()
	{
		return getHandle().getMaxFireTicks();
	}

	public void setFireTicks(int ticks)
	{
		getHandle().setFireTicks(ticks);
	}

	public void setVisualFire(boolean fire)
	{
		getHandle().setVisualFire(fire);
	}

	public boolean isVisualFire()
	{
		return getHandle().isVisualFire();
	}

	public int getFreezeTicks()
	{
		return getHandle().getFreezeTicks();
	}

	public int getMaxFreezeTicks()
	{
		return getHandle().getMaxFreezeTicks();
	}

	public void setFreezeTicks(int ticks)
	{
		getHandle().setFreezeTicks(ticks);
	}

	public boolean isFrozen()
	{
		return getHandle().isFrozen();
	}

	public void setInvisible(boolean invisible)
	{
		getHandle().setInvisible(invisible);
	}

	public boolean isInvisible()
	{
		return getHandle().isInvisible();
	}

	public void setNoPhysics(boolean noPhysics)
	{
		getHandle().setNoPhysics(noPhysics);
	}

	public boolean hasNoPhysics()
	{
		return getHandle().hasNoPhysics();
	}

	public boolean isFreezeTickingLocked()
	{
		return getHandle().isFreezeTickingLocked();
	}

	public void lockFreezeTicks(boolean locked)
	{
		getHandle().lockFreezeTicks(locked);
	}

	/**
	 * Only forwards the Bukkit removal: unlike delete it fires no events, sends no remove packets
	 * and leaves whoSeeEntity and isSpawned as they are.
	 */
	public void remove()
	{
		getHandle().remove();
	}

	public boolean isDead()
	{
		return getHandle().isDead();
	}

	public boolean isValid()
	{
		return getHandle().isValid();
	}

	public @NotNull Server getServer()
	{
		return getHandle().getServer();
	}

	public boolean isPersistent()
	{
		return getHandle().isPersistent();
	}

	public void setPersistent(boolean persistent)
	{
		getHandle().setPersistent(persistent);
	}

	@Deprecated(since = "1.11.2")
	public @Nullable org.bukkit.entity.Entity getPassenger()
	{
		return getHandle().getPassenger();
	}

	@Deprecated(since = "1.11.2")
	public boolean setPassenger(@NotNull org.bukkit.entity.Entity passenger)
	{
		return getHandle().setPassenger(passenger);
	}

	public @NotNull List<org.bukkit.entity.Entity> getPassengers()
	{
		return getHandle().getPassengers();
	}

	public boolean addPassenger(@NotNull org.bukkit.entity.Entity passenger)
	{
		return getHandle().addPassenger(passenger);
	}

	public boolean removePassenger(@NotNull org.bukkit.entity.Entity passenger)
	{
		return getHandle().removePassenger(passenger);
	}

	public boolean isEmpty()
	{
		return getHandle().isEmpty();
	}

	public boolean eject()
	{
		return getHandle().eject();
	}

	public float getFallDistance()
	{
		return getHandle().getFallDistance();
	}

	public void setFallDistance(float distance)
	{
		getHandle().setFallDistance(distance);
	}

	@Deprecated(since = "1.20.4", forRemoval = true)
	public void setLastDamageCause(@Nullable EntityDamageEvent event)
	{
		getHandle().setLastDamageCause(event);
	}

	public @Nullable EntityDamageEvent getLastDamageCause()
	{
		return getHandle().getLastDamageCause();
	}

	/**
	 * The same UUID as in the add-entity packet, since both come from the one server entity.
	 */
	public @NotNull UUID getUniqueId()
	{
		return getHandle().getUniqueId();
	}

	public int getTicksLived()
	{
		return getHandle().getTicksLived();
	}

	public void setTicksLived(int value)
	{
		getHandle().setTicksLived(value);
	}

	public void playEffect(@NotNull EntityEffect effect)
	{
		getHandle().playEffect(effect);
	}

	public @NotNull org.bukkit.entity.EntityType getType()
	{
		return getHandle().getType();
	}

	public @NotNull Sound getSwimSound()
	{
		return getHandle().getSwimSound();
	}

	public @NotNull Sound getSwimSplashSound()
	{
		return getHandle().getSwimSplashSound();
	}

	public @NotNull Sound getSwimHighSpeedSplashSound()
	{
		return getHandle().getSwimHighSpeedSplashSound();
	}

	public boolean isInsideVehicle()
	{
		return getHandle().isInsideVehicle();
	}

	public boolean leaveVehicle()
	{
		return getHandle().leaveVehicle();
	}

	public @Nullable org.bukkit.entity.Entity getVehicle()
	{
		return getHandle().getVehicle();
	}

	public void setCustomNameVisible(boolean flag)
	{
		getHandle().setCustomNameVisible(flag);
	}

	public boolean isCustomNameVisible()
	{
		return getHandle().isCustomNameVisible();
	}

	public void setVisibleByDefault(boolean visible)
	{
		getHandle().setVisibleByDefault(visible);
	}

	public boolean isVisibleByDefault()
	{
		return getHandle().isVisibleByDefault();
	}

	public @NotNull Set<Player> getTrackedBy()
	{
		return getHandle().getTrackedBy();
	}

	/**
	 * The data packet the proxy then sends is packed from the same server entity, so viewers get
	 * whatever this changes in its synched data.
	 */
	public void setGlowing(boolean flag)
	{
		getHandle().setGlowing(flag);
	}

	public boolean isGlowing()
	{
		return getHandle().isGlowing();
	}

	public void setInvulnerable(boolean flag)
	{
		getHandle().setInvulnerable(flag);
	}

	public boolean isInvulnerable()
	{
		return getHandle().isInvulnerable();
	}

	public boolean isSilent()
	{
		return getHandle().isSilent();
	}

	public void setSilent(boolean flag)
	{
		getHandle().setSilent(flag);
	}

	public boolean hasGravity()
	{
		return getHandle().hasGravity();
	}

	public void setGravity(boolean gravity)
	{
		getHandle().setGravity(gravity);
	}

	public int getPortalCooldown()
	{
		return getHandle().getPortalCooldown();
	}

	public void setPortalCooldown(int cooldown)
	{
		getHandle().setPortalCooldown(cooldown);
	}

	public @NotNull Set<String> getScoreboardTags()
	{
		return getHandle().getScoreboardTags();
	}

	public boolean addScoreboardTag(@NotNull String tag)
	{
		return getHandle().addScoreboardTag(tag);
	}

	public boolean removeScoreboardTag(@NotNull String tag)
	{
		return getHandle().removeScoreboardTag(tag);
	}

	public @NotNull PistonMoveReaction getPistonMoveReaction()
	{
		return getHandle().getPistonMoveReaction();
	}

	public @NotNull BlockFace getFacing()
	{
		return getHandle().getFacing();
	}

	public @NotNull Pose getPose()
	{
		return getHandle().getPose();
	}

	public boolean isSneaking()
	{
		return getHandle().isSneaking();
	}

	public void setSneaking(boolean sneak)
	{
		getHandle().setSneaking(sneak);
	}

	public void setPose(@NotNull Pose pose)
	{
		getHandle().setPose(pose);
	}

	public void setPose(@NotNull Pose pose, boolean fixed)
	{
		getHandle().setPose(pose, fixed);
	}

	public boolean hasFixedPose()
	{
		return getHandle().hasFixedPose();
	}

	public @NotNull SpawnCategory getSpawnCategory()
	{
		return getHandle().getSpawnCategory();
	}

	public boolean isInWorld()
	{
		return getHandle().isInWorld();
	}

	@ApiStatus.Experimental
	public @Nullable String getAsString()
	{
		return getHandle().getAsString();
	}

	@ApiStatus.Experimental
	public @Nullable EntitySnapshot createSnapshot()
	{
		return getHandle().createSnapshot();
	}

	@ApiStatus.Experimental
	public @NotNull org.bukkit.entity.Entity copy()
	{
		return getHandle().copy();
	}

	@ApiStatus.Experimental
	public @NotNull org.bukkit.entity.Entity copy(@NotNull Location to)
	{
		return getHandle().copy(to);
	}

	public @NotNull org.bukkit.entity.Entity.Spigot spigot()
	{
		return getHandle().spigot();
	}

	public @NotNull Component teamDisplayName()
	{
		return getHandle().teamDisplayName();
	}

	public @NotNull HoverEvent<HoverEvent.ShowEntity> asHoverEvent(@NotNull UnaryOperator<HoverEvent.ShowEntity> op)
	{
		return getHandle().asHoverEvent(op);
	}

	public @Nullable Location getOrigin()
	{
		return getHandle().getOrigin();
	}

	public boolean fromMobSpawner()
	{
		return getHandle().fromMobSpawner();
	}

	public @NotNull Chunk getChunk()
	{
		return getHandle().getChunk();
	}

	public @NotNull CreatureSpawnEvent.SpawnReason getEntitySpawnReason()
	{
		return getHandle().getEntitySpawnReason();
	}

	public boolean isUnderWater()
	{
		return getHandle().isUnderWater();
	}

	public boolean isInRain()
	{
		return getHandle().isInRain();
	}

	public boolean isInBubbleColumn()
	{
		return getHandle().isInBubbleColumn();
	}

	public boolean isInWaterOrRain()
	{
		return getHandle().isInWaterOrRain();
	}

	public boolean isInWaterOrBubbleColumn()
	{
		return getHandle().isInWaterOrBubbleColumn();
	}

	public boolean isInWaterOrRainOrBubbleColumn()
	{
		return getHandle().isInWaterOrRainOrBubbleColumn();
	}

	public boolean isInLava()
	{
		return getHandle().isInLava();
	}

	public boolean isTicking()
	{
		return getHandle().isTicking();
	}

	@Deprecated
	public @NotNull Set<Player> getTrackedPlayers()
	{
		return getHandle().getTrackedPlayers();
	}

	public boolean spawnAt(@NotNull Location location)
	{
		return getHandle().spawnAt(location);
	}

	public boolean spawnAt(@NotNull Location location, @NotNull CreatureSpawnEvent.SpawnReason reason)
	{
		return getHandle().spawnAt(location, reason);
	}

	public boolean isInPowderedSnow()
	{
		return getHandle().isInPowderedSnow();
	}

	public double getX()
	{
		return getHandle().getX();
	}

	public double getY()
	{
		return getHandle().getY();
	}

	public double getZ()
	{
		return getHandle().getZ();
	}

	public float getPitch()
	{
		return getHandle().getPitch();
	}

	public float getYaw()
	{
		return getHandle().getYaw();
	}

	public boolean collidesAt(@NotNull Location location)
	{
		return getHandle().collidesAt(location);
	}

	public boolean wouldCollideUsing(@NotNull BoundingBox boundingBox)
	{
		return getHandle().wouldCollideUsing(boundingBox);
	}

	public @NotNull EntityScheduler getScheduler()
	{
		return getHandle().getScheduler();
	}

	public @NotNull String getScoreboardEntryName()
	{
		return getHandle().getScoreboardEntryName();
	}

	public void broadcastHurtAnimation(@NotNull Collection<Player> players)
	{
		getHandle().broadcastHurtAnimation(players);
	}

	public void setMetadata(@NotNull String metadataKey, @NotNull MetadataValue newMetadataValue)
	{
		getHandle().setMetadata(metadataKey, newMetadataValue);
	}

	public @NotNull List<MetadataValue> getMetadata(@NotNull String metadataKey)
	{
		return getHandle().getMetadata(metadataKey);
	}

	public boolean hasMetadata(@NotNull String metadataKey)
	{
		return getHandle().hasMetadata(metadataKey);
	}

	public void removeMetadata(@NotNull String metadataKey, @NotNull Plugin owningPlugin)
	{
		getHandle().removeMetadata(metadataKey, owningPlugin);
	}

	@ApiStatus.Obsolete
	public void sendMessage(@NotNull String message)
	{
		getHandle().sendMessage(message);
	}

	@ApiStatus.Obsolete
	public void sendMessage(@NotNull String @NotNull ... messages)
	{
		getHandle().sendMessage(messages);
	}

	@Deprecated
	public void sendMessage(@Nullable UUID sender, @NotNull String message)
	{
		getHandle().sendMessage(sender, message);
	}

	@Deprecated
	public void sendMessage(@Nullable UUID sender, @NotNull String @NotNull ... messages)
	{
		getHandle().sendMessage(sender, messages);
	}

	public @NotNull String getName()
	{
		return getHandle().getName();
	}

	public @NotNull Component name()
	{
		return getHandle().name();
	}

	public void sendMessage(@NotNull Identity identity, @NotNull Component message, @NotNull MessageType type)
	{
		getHandle().sendMessage(identity, message, type);
	}

	public void sendRichMessage(@NotNull String message)
	{
		getHandle().sendRichMessage(message);
	}

	public void sendRichMessage(@NotNull String message, @NotNull TagResolver @NotNull ... resolvers)
	{
		getHandle().sendRichMessage(message, resolvers);
	}

	public void sendPlainMessage(@NotNull String message)
	{
		getHandle().sendPlainMessage(message);
	}

	@Deprecated
	public void sendMessage(@NotNull BaseComponent component)
	{
		getHandle().sendMessage(component);
	}

	@Deprecated
	public void sendMessage(@NotNull BaseComponent @NotNull ... components)
	{
		getHandle().sendMessage(components);
	}

	/**
	 * Permission checks also pass through the proxy, so even a read-only check sends a data packet
	 * to each viewer.
	 */
	public boolean isPermissionSet(@NotNull String name)
	{
		return getHandle().isPermissionSet(name);
	}

	public boolean isPermissionSet(@NotNull Permission perm)
	{
		return getHandle().isPermissionSet(perm);
	}

	public boolean hasPermission(@NotNull String name)
	{
		return getHandle().hasPermission(name);
	}

	public boolean hasPermission(@NotNull Permission perm)
	{
		return getHandle().hasPermission(perm);
	}

	public @NotNull PermissionAttachment addAttachment(@NotNull Plugin plugin, @NotNull String name, boolean value)
	{
		return getHandle().addAttachment(plugin, name, value);
	}

	public @NotNull PermissionAttachment addAttachment(@NotNull Plugin plugin)
	{
		return getHandle().addAttachment(plugin);
	}

	public @Nullable PermissionAttachment addAttachment(@NotNull Plugin plugin, @NotNull String name, boolean value, int ticks)
	{
		return getHandle().addAttachment(plugin, name, value, ticks);
	}

	public @Nullable PermissionAttachment addAttachment(@NotNull Plugin plugin, int ticks)
	{
		return getHandle().addAttachment(plugin, ticks);
	}

	public void removeAttachment(@NotNull PermissionAttachment attachment)
	{
		getHandle().removeAttachment(attachment);
	}

	public void recalculatePermissions()
	{
		getHandle().recalculatePermissions();
	}

	public @NotNull Set<PermissionAttachmentInfo> getEffectivePermissions()
	{
		return getHandle().getEffectivePermissions();
	}

	public @NotNull TriState permissionValue(@NotNull Permission permission)
	{
		return getHandle().permissionValue(permission);
	}

	public @NotNull TriState permissionValue(@NotNull String permission)
	{
		return getHandle().permissionValue(permission);
	}

	public boolean isOp()
	{
		return getHandle().isOp();
	}

	public void setOp(boolean value)
	{
		getHandle().setOp(value);
	}

	public @Nullable Component customName()
	{
		return getHandle().customName();
	}

	public void customName(@Nullable Component customName)
	{
		getHandle().customName(customName);
	}

	@Deprecated
	public @Nullable String getCustomName()
	{
		return getHandle().getCustomName();
	}

	@Deprecated
	public void setCustomName(@Nullable String name)
	{
		getHandle().setCustomName(name);
	}

	public @NotNull PersistentDataContainer getPersistentDataContainer()
	{
		return getHandle().getPersistentDataContainer();
	}

	public void setVisualFire(@NotNull TriState fire)
	{
		getHandle().setVisualFire(fire);
	}

	public @NotNull TriState getVisualFire()
	{
		return getHandle().getVisualFire();
	}

	public @NotNull ItemStack getPickItemStack()
	{
		return getHandle().getPickItemStack();
	}

	public boolean isTrackedBy(@NotNull Player player)
	{
		return getHandle().isTrackedBy(player);
	}

	/**
	 * The method's own T hides the class's T here; it is the data component's value type, not the
	 * entity class.
	 */
	public <T> @Nullable T getData(@NotNull DataComponentType.Valued<T> type)
	{
		return getHandle().getData(type);
	}

	public <T> @Nullable T getDataOrDefault(@NotNull DataComponentType.Valued<? extends T> type, @Nullable T fallback)
	{
		return getHandle().getDataOrDefault(type, fallback);
	}

	public boolean hasData(@NotNull DataComponentType type)
	{
		return getHandle().hasData(type);
	}
}
