// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.entity;

import io.papermc.paper.datacomponent.DataComponentType;
import io.papermc.paper.entity.LookAnchor;
import io.papermc.paper.entity.TeleportFlag;
import io.papermc.paper.math.Position;
import io.papermc.paper.threadedregions.scheduler.EntityScheduler;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.UnaryOperator;

import net.kyori.adventure.audience.MessageType;
import net.kyori.adventure.identity.Identity;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.HoverEvent;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;
import net.kyori.adventure.util.TriState;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Chunk;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.block.PistonMoveReaction;
import org.bukkit.command.CommandSender;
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

/**
 * Every member is a default that throws, so the fake entities can forward all of them and the
 * stand-in's entity and player classes answer only what a job runs through.
 */
public interface Entity extends CommandSender {

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("not in the stand-in server");
    }

    default Location getLocation() { throw unsupported(); }
    /**
     * CraftEntity overrides only the no-argument getLocation, so this form throws for it and its
     * display and interaction classes; Paper copies the position into the given Location and
     * returns it.
     */
    default Location getLocation(Location loc) { throw unsupported(); }
    default void setVelocity(Vector velocity) { throw unsupported(); }
    default Vector getVelocity() { throw unsupported(); }
    default double getHeight() { throw unsupported(); }
    default double getWidth() { throw unsupported(); }
    default BoundingBox getBoundingBox() { throw unsupported(); }
    /**
     * CraftEntity does not override this, so display and interaction entities throw here, while
     * Paper reports whether the entity rests on a block.
     */
    default boolean isOnGround() { throw unsupported(); }
    default boolean isInWater() { throw unsupported(); }
    /**
     * Throws for CraftEntity even though its getLocation carries the world; Paper returns the
     * entity's world.
     */
    default World getWorld() { throw unsupported(); }
    default void setRotation(float yaw, float pitch) { throw unsupported(); }
    /**
     * Paper makes this a default that teleports with the plugin cause; here it throws without
     * delegating.
     */
    default boolean teleport(Location location, TeleportFlag... teleportFlags) { throw unsupported(); }
    default boolean teleport(Location location, PlayerTeleportEvent.TeleportCause cause, TeleportFlag... teleportFlags) { throw unsupported(); }
    default void lookAt(double x, double y, double z, LookAnchor entityAnchor) { throw unsupported(); }
    /**
     * Paper's default forwards the position's x, y and z to the coordinate form of lookAt; here it
     * throws instead.
     */
    default void lookAt(Position position, LookAnchor entityAnchor) { throw unsupported(); }
    /**
     * CraftEntity overrides setRotation but no teleport form, so the shown entity classes cannot
     * be moved through this interface, unlike on Paper.
     */
    default boolean teleport(Location location) { throw unsupported(); }
    default boolean teleport(Location location, PlayerTeleportEvent.TeleportCause cause) { throw unsupported(); }
    default boolean teleport(Entity destination) { throw unsupported(); }
    default boolean teleport(Entity destination, PlayerTeleportEvent.TeleportCause cause) { throw unsupported(); }
    /**
     * Paper's default delegates with the plugin cause; this one throws.
     */
    default CompletableFuture<Boolean> teleportAsync(Location loc) { throw unsupported(); }
    default CompletableFuture<Boolean> teleportAsync(Location loc, PlayerTeleportEvent.TeleportCause cause) { throw unsupported(); }
    default CompletableFuture<Boolean> teleportAsync(Location loc, PlayerTeleportEvent.TeleportCause cause, TeleportFlag... teleportFlags) { throw unsupported(); }
    default List<Entity> getNearbyEntities(double x, double y, double z) { throw unsupported(); }
    default int getEntityId() { throw unsupported(); }
    default int getFireTicks() { throw unsupported(); }
    default int getMaxFireTicks() { throw unsupported(); }
    default void setFireTicks(int ticks) { throw unsupported(); }
    default void setVisualFire(boolean fire) { throw unsupported(); }
    default boolean isVisualFire() { throw unsupported(); }
    default int getFreezeTicks() { throw unsupported(); }
    default int getMaxFreezeTicks() { throw unsupported(); }
    default void setFreezeTicks(int ticks) { throw unsupported(); }
    default boolean isFrozen() { throw unsupported(); }
    default void setInvisible(boolean invisible) { throw unsupported(); }
    default boolean isInvisible() { throw unsupported(); }
    default void setNoPhysics(boolean noPhysics) { throw unsupported(); }
    default boolean hasNoPhysics() { throw unsupported(); }
    default boolean isFreezeTickingLocked() { throw unsupported(); }
    default void lockFreezeTicks(boolean locked) { throw unsupported(); }
    /**
     * Paper removes the entity from its world; this stub throws, even for CraftEntity.
     */
    default void remove() { throw unsupported(); }
    default boolean isDead() { throw unsupported(); }
    default boolean isValid() { throw unsupported(); }
    default Server getServer() { throw unsupported(); }
    default boolean isPersistent() { throw unsupported(); }
    default void setPersistent(boolean persistent) { throw unsupported(); }
    default Entity getPassenger() { throw unsupported(); }
    default boolean setPassenger(Entity passenger) { throw unsupported(); }
    default List<Entity> getPassengers() { throw unsupported(); }
    default boolean addPassenger(Entity passenger) { throw unsupported(); }
    default boolean removePassenger(Entity passenger) { throw unsupported(); }
    default boolean isEmpty() { throw unsupported(); }
    default boolean eject() { throw unsupported(); }
    default float getFallDistance() { throw unsupported(); }
    default void setFallDistance(float distance) { throw unsupported(); }
    default void setLastDamageCause(EntityDamageEvent event) { throw unsupported(); }
    default EntityDamageEvent getLastDamageCause() { throw unsupported(); }
    /**
     * Not overridden by CraftEntity, so display and interaction entities throw here, unlike Paper,
     * which returns the entity's id.
     */
    default UUID getUniqueId() { throw unsupported(); }
    default int getTicksLived() { throw unsupported(); }
    default void setTicksLived(int value) { throw unsupported(); }
    default void playEffect(EntityEffect effect) { throw unsupported(); }
    default EntityType getType() { throw unsupported(); }
    default Sound getSwimSound() { throw unsupported(); }
    default Sound getSwimSplashSound() { throw unsupported(); }
    default Sound getSwimHighSpeedSplashSound() { throw unsupported(); }
    default boolean isInsideVehicle() { throw unsupported(); }
    default boolean leaveVehicle() { throw unsupported(); }
    default Entity getVehicle() { throw unsupported(); }
    default void setCustomNameVisible(boolean flag) { throw unsupported(); }
    default boolean isCustomNameVisible() { throw unsupported(); }
    default void setVisibleByDefault(boolean visible) { throw unsupported(); }
    default boolean isVisibleByDefault() { throw unsupported(); }
    default Set<Player> getTrackedBy() { throw unsupported(); }
    default void setGlowing(boolean flag) { throw unsupported(); }
    default boolean isGlowing() { throw unsupported(); }
    default void setInvulnerable(boolean flag) { throw unsupported(); }
    default boolean isInvulnerable() { throw unsupported(); }
    default boolean isSilent() { throw unsupported(); }
    default void setSilent(boolean flag) { throw unsupported(); }
    default boolean hasGravity() { throw unsupported(); }
    default void setGravity(boolean gravity) { throw unsupported(); }
    default int getPortalCooldown() { throw unsupported(); }
    default void setPortalCooldown(int cooldown) { throw unsupported(); }
    default Set<String> getScoreboardTags() { throw unsupported(); }
    default boolean addScoreboardTag(String tag) { throw unsupported(); }
    default boolean removeScoreboardTag(String tag) { throw unsupported(); }
    default PistonMoveReaction getPistonMoveReaction() { throw unsupported(); }
    default BlockFace getFacing() { throw unsupported(); }
    default Pose getPose() { throw unsupported(); }
    default boolean isSneaking() { throw unsupported(); }
    default void setSneaking(boolean sneak) { throw unsupported(); }
    default void setPose(Pose pose) { throw unsupported(); }
    default void setPose(Pose pose, boolean fixed) { throw unsupported(); }
    default boolean hasFixedPose() { throw unsupported(); }
    default SpawnCategory getSpawnCategory() { throw unsupported(); }
    default boolean isInWorld() { throw unsupported(); }
    default String getAsString() { throw unsupported(); }
    default EntitySnapshot createSnapshot() { throw unsupported(); }
    default Entity copy() { throw unsupported(); }
    default Entity copy(Location to) { throw unsupported(); }
    default Entity.Spigot spigot() { throw unsupported(); }
    default Component teamDisplayName() { throw unsupported(); }
    default HoverEvent<HoverEvent.ShowEntity> asHoverEvent(UnaryOperator<HoverEvent.ShowEntity> op) { throw unsupported(); }
    default Location getOrigin() { throw unsupported(); }
    default boolean fromMobSpawner() { throw unsupported(); }
    default Chunk getChunk() { throw unsupported(); }
    default CreatureSpawnEvent.SpawnReason getEntitySpawnReason() { throw unsupported(); }
    default boolean isUnderWater() { throw unsupported(); }
    default boolean isInRain() { throw unsupported(); }
    default boolean isInBubbleColumn() { throw unsupported(); }
    default boolean isInWaterOrRain() { throw unsupported(); }
    default boolean isInWaterOrBubbleColumn() { throw unsupported(); }
    default boolean isInWaterOrRainOrBubbleColumn() { throw unsupported(); }
    default boolean isInLava() { throw unsupported(); }
    default boolean isTicking() { throw unsupported(); }
    default Set<Player> getTrackedPlayers() { throw unsupported(); }
    default boolean spawnAt(Location location) { throw unsupported(); }
    default boolean spawnAt(Location location, CreatureSpawnEvent.SpawnReason reason) { throw unsupported(); }
    default boolean isInPowderedSnow() { throw unsupported(); }
    /**
     * These five throw for CraftEntity and its subclasses even though getLocation yields the same
     * coordinates and angles; Paper answers them from the entity's position and rotation.
     */
    default double getX() { throw unsupported(); }
    default double getY() { throw unsupported(); }
    default double getZ() { throw unsupported(); }
    default float getPitch() { throw unsupported(); }
    default float getYaw() { throw unsupported(); }
    default boolean collidesAt(Location location) { throw unsupported(); }
    default boolean wouldCollideUsing(BoundingBox boundingBox) { throw unsupported(); }
    default EntityScheduler getScheduler() { throw unsupported(); }
    default String getScoreboardEntryName() { throw unsupported(); }
    default void broadcastHurtAnimation(Collection<Player> players) { throw unsupported(); }
    default void setMetadata(String metadataKey, MetadataValue newMetadataValue) { throw unsupported(); }
    default List<MetadataValue> getMetadata(String metadataKey) { throw unsupported(); }
    default boolean hasMetadata(String metadataKey) { throw unsupported(); }
    default void removeMetadata(String metadataKey, Plugin owningPlugin) { throw unsupported(); }
    default void sendMessage(String... messages) { throw unsupported(); }
    default void sendMessage(UUID sender, String message) { throw unsupported(); }
    default void sendMessage(UUID sender, String... messages) { throw unsupported(); }
    default Component name() { throw unsupported(); }
    default void sendMessage(Identity identity, Component message, MessageType type) { throw unsupported(); }
    default void sendRichMessage(String message) { throw unsupported(); }
    default void sendRichMessage(String message, TagResolver... resolvers) { throw unsupported(); }
    default void sendPlainMessage(String message) { throw unsupported(); }
    default void sendMessage(BaseComponent component) { throw unsupported(); }
    default void sendMessage(BaseComponent... components) { throw unsupported(); }
    default boolean isPermissionSet(String name) { throw unsupported(); }
    default boolean isPermissionSet(Permission perm) { throw unsupported(); }
    default boolean hasPermission(String name) { throw unsupported(); }
    default boolean hasPermission(Permission perm) { throw unsupported(); }
    default PermissionAttachment addAttachment(Plugin plugin, String name, boolean value) { throw unsupported(); }
    default PermissionAttachment addAttachment(Plugin plugin) { throw unsupported(); }
    default PermissionAttachment addAttachment(Plugin plugin, String name, boolean value, int ticks) { throw unsupported(); }
    default PermissionAttachment addAttachment(Plugin plugin, int ticks) { throw unsupported(); }
    default void removeAttachment(PermissionAttachment attachment) { throw unsupported(); }
    default void recalculatePermissions() { throw unsupported(); }
    default Set<PermissionAttachmentInfo> getEffectivePermissions() { throw unsupported(); }
    default TriState permissionValue(Permission permission) { throw unsupported(); }
    default TriState permissionValue(String permission) { throw unsupported(); }
    default boolean isOp() { throw unsupported(); }
    default void setOp(boolean value) { throw unsupported(); }
    default Component customName() { throw unsupported(); }
    default void customName(Component customName) { throw unsupported(); }
    default String getCustomName() { throw unsupported(); }
    default void setCustomName(String name) { throw unsupported(); }
    default PersistentDataContainer getPersistentDataContainer() { throw unsupported(); }
    default void setVisualFire(TriState fire) { throw unsupported(); }
    default TriState getVisualFire() { throw unsupported(); }
    default ItemStack getPickItemStack() { throw unsupported(); }
    default boolean isTrackedBy(Player player) { throw unsupported(); }
    default <T> T getData(DataComponentType.Valued<T> type) { throw unsupported(); }
    default <T> T getDataOrDefault(DataComponentType.Valued<? extends T> type, T fallback) { throw unsupported(); }
    default boolean hasData(DataComponentType type) { throw unsupported(); }

    /**
     * Paper's nested class extends the command sender's Spigot class; this one extends nothing and
     * has no members.
     */
    class Spigot {
    }
}
