// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.craftbukkit.entity;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.embedded.EmbeddedChannel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * An online player. Its connection is an embedded channel: what the server sends it stays in the
 * channel's outbound messages, and packets from its client are fed in with writeInbound.
 */
public class CraftPlayer implements Player {

    public record ResourcePack(UUID id, String url, byte[] hash, String prompt, boolean force) {
    }

    private final String name;
    private final UUID uniqueId;
    private final EmbeddedChannel channel = new EmbeddedChannel();
    private final ServerPlayer handle = new ServerPlayer(new ServerGamePacketListenerImpl(new Connection(channel)));
    private final List<ResourcePack> resourcePacks = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private Location location;
    private boolean onGround = true;

    public CraftPlayer(String name, Location location) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
        channel.pipeline().addLast("packet_handler", new ChannelDuplexHandler());
    }

    public ServerPlayer getHandle() {
        return handle;
    }

    public EmbeddedChannel getChannel() {
        return channel;
    }

    public List<ResourcePack> getResourcePacks() {
        return resourcePacks;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public Location getLocation() {
        // Hands out the stored Location itself, not a fresh copy as Paper does, so changing the
        // result moves this player.
        return location;
    }

    @Override
    public float getYaw() {
        return location.getYaw();
    }

    @Override
    public boolean isOnGround() {
        return onGround;
    }

    @Override
    public void sendMessage(String message) {
        // Only recorded in the messages list; Paper sends the text to the client.
        messages.add(message);
    }

    @Override
    public void addResourcePack(UUID id, String url, byte[] hash, String prompt, boolean force) {
        // Only recorded; Paper sends the pack request over the client's connection.
        resourcePacks.add(new ResourcePack(id, url, hash, prompt, force));
    }

    @Override
    public String toString() {
        return "CraftPlayer{name=" + name + "}";
    }
}
