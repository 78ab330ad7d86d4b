package me.eXo8_.fakeentity.nms.v1_21_R3;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelPromise;

import me.eXo8_.fakeentity.abstraction.PacketInjector;
import me.eXo8_.fakeentity.abstraction.event.FakeInteractionClickEvent;

import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Netty-based packet interceptor.
 *
 * <p>Injects a {@link PlayerConnection} handler into each player's connection pipeline.
 * The handler intercepts inbound {@link ServerboundInteractPacket} packets from the client,
 * converting them into {@link me.eXo8_.fakeentity.abstraction.event.FakeInteractionClickEvent}
 * calls. Outbound packets are passed through unmodified.</p>
 */
public class PacketInjectorImpl implements PacketInjector {

    private final JavaPlugin plugin;

    /**
     * @param plugin the owning plugin, used to schedule tasks
     */
    public PacketInjectorImpl(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void inject(Player player) {
        String handlerName = getHandlerName(player);
        // The cast to CraftPlayer ties this class to the CraftBukkit server implementation.
        ChannelPipeline pipeline = ((CraftPlayer) player).getHandle().connection.connection.channel.pipeline();
        // Injecting again for the same player is a no-op, so init and the join handler can both
        // call this without adding a second handler.
        if (pipeline.get(handlerName) != null) return;
        // The handler is placed ahead of the server's "packet_handler", so inbound packets reach
        // it before the server processes them.
        pipeline.addBefore("packet_handler", handlerName, new PlayerConnection(player));
    }

    @Override
    public void uninject(Player player) {
        String handlerName = getHandlerName(player);
        ChannelPipeline pipeline = ((CraftPlayer) player).getHandle().connection.connection.channel.pipeline();
        // Removing a handler that is not present would throw, so a missing handler is skipped.
        if (pipeline.get(handlerName) == null) return;
        pipeline.remove(handlerName);
    }

    private String getHandlerName(Player player) {
        // The handler name is keyed by the player name, so two connections with the same name
        // share one slot.
        return "FakeEntityLib_" + player.getName();
    }

    private class PlayerConnection extends ChannelDuplexHandler {

        private final Player player;

        private PlayerConnection(Player player) {
            this.player = player;
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (msg instanceof ServerboundInteractPacket packet) {

                int entityId = packet.getEntityId();
                // A right click sends an interact-at packet, then an interact packet; the
                // interact-at one raises no event, so one click raises one.
                boolean[] interactAt = {false};
                packet.dispatch(new ServerboundInteractPacket.Handler() {
                    @Override
                    public void onInteraction(InteractionHand hand) {
                    }

                    @Override
                    public void onInteraction(InteractionHand hand, Vec3 location) {
                        interactAt[0] = true;
                    }

                    @Override
                    public void onAttack() {
                    }
                });

                // This lookup runs on the Netty thread and matches any registered id, not only
                // interaction entities.
                if (!interactAt[0]) IEntityHandlerImpl.getInstance().get(entityId).ifPresent(entity -> {
                    FakeInteractionClickEvent.Result result = packet.isAttack() ? FakeInteractionClickEvent.Result.LEFT_CLICK : FakeInteractionClickEvent.Result.RIGHT_CLICK;
                    // The event is fired on the main thread, not on the Netty thread
                    Bukkit.getScheduler().runTask(plugin, () -> Bukkit.getServer().getPluginManager().callEvent(new FakeInteractionClickEvent(player, result, entity)));
                });

            }
            // The packet is always passed on, so the server still processes every interact packet,
            // including those aimed at fake ids.
            super.channelRead(ctx, msg);
        }

        @Override
        public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
            // Outbound packets pass through unchanged; this override only completes the duplex
            // handler.
            super.write(ctx, msg, promise);
        }
    }
}
