// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {

    public final Connection connection;

    public ServerGamePacketListenerImpl(Connection connection) {
        this.connection = connection;
    }

    /**
     * Skips Connection.send and writes straight to the channel.
     */
    public void send(Packet<?> packet) {
        connection.channel.writeAndFlush(packet);
    }
}
