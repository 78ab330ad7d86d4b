// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package net.minecraft.network;

import io.netty.channel.Channel;

public class Connection {

    public final Channel channel;

    public Connection(Channel channel) {
        this.channel = channel;
    }
}
