/*
 * Detects players clicking fake entities by inserting a Netty handler into each player's
 * connection pipeline. inject adds a per-player PlayerConnection ahead of the server's packet
 * handler, and uninject takes it out again; both find it by a name built from the player's name.
 * For each interact packet read, the handler looks up the target id in the IEntityHandlerImpl
 * registry. For a registered fake entity it schedules a FakeInteractionClickEvent on the server
 * thread, and every packet is then passed on.
 */
package me.eXo8_.fakeentity.nms.v1_21_R4;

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

public class PacketInjectorImpl implements PacketInjector {

    private final JavaPlugin plugin;

    public PacketInjectorImpl(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * A method to inject a {@link Player} to listen to packets
     *
     * @param player the player to inject
     */
    @Override
    public void inject(Player player) {
        final String handlerName = getHandlerName(player);
        // Reaches the Netty channel through the CraftBukkit player and its server connection, so
        // the argument must be a CraftPlayer.
        final ChannelPipeline pipeline = ((CraftPlayer) player).getHandle().connection.connection.channel.pipeline();
        // The name check stops repeated calls from adding a second handler. Placing it before
        // "packet_handler" lets it see inbound packets before the server's own handler does.
        if (pipeline.get(handlerName) == null)
            pipeline.addBefore("packet_handler", handlerName, new PlayerConnection(player));
    }

    /**
     * A method to uninject a {@link Player} from listening to packets
     *
     * @param player the player to uninject
     */
    @Override
    public void uninject(Player player) {
        final String handlerName = getHandlerName(player);
        final ChannelPipeline pipeline = ((CraftPlayer) player).getHandle().connection.connection.channel.pipeline();
        // Removing only when present makes uninject harmless for a player who was never injected.
        if (pipeline.get(handlerName) != null) pipeline.remove(handlerName);
    }

    private String getHandlerName(Player player) {
        return "FakeEntityLib_" + player.getName();
    }

    private class PlayerConnection extends ChannelDuplexHandler {

        private final Player player;

        private PlayerConnection(Player player) {
            this.player = player;
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            // Runs on the connection's Netty event loop thread, not on the main server thread.
            if (msg instanceof ServerboundInteractPacket packet) {
                int entityId = packet.getEntityId();
                // A right click sends an interact-at packet, then an interact packet; the
                // interact-at one raises no event, so one click raises one.
                boolean[] interactAt = {false};
                // The handler only tells which kind of interact packet this is. The flag lives in
                // a one-element array because the anonymous class can only capture effectively
                // final locals.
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

                if (!interactAt[0]) IEntityHandlerImpl.getInstance().get(entityId).ifPresent(entity -> {
                    FakeInteractionClickEvent.Result result;
                    // An attack packet counts as a left click; an interact packet counts as a
                    // right click.
                    if (packet.isAttack())
                        result = FakeInteractionClickEvent.Result.LEFT_CLICK;
                    else
                        result = FakeInteractionClickEvent.Result.RIGHT_CLICK;
                    // The event is fired through the scheduler so listeners run on the main server
                    // thread. For example, an attack on registered id 42 raises a LEFT_CLICK event
                    // on the next tick.
                    Bukkit.getScheduler().runTask(plugin, () -> Bukkit.getServer().getPluginManager().callEvent(new FakeInteractionClickEvent(player, result, entity)));
                });
            }
            // Always forwards the packet, so the server still handles the interaction even after
            // an event has been scheduled.
            super.channelRead(ctx, msg);
        }

        @Override
        public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
            // Outbound packets pass through untouched.
            super.write(ctx, msg, promise);
        }

    }

}
