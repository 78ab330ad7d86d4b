package me.eXo8_;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server for a test and reads what its players were sent.
 */
public abstract class StandInServerTest {

    @TempDir
    protected Path pluginsFolder;
    protected Server server;

    protected void startServer(String version) {
        // A version v is turned into "v-R0.1-SNAPSHOT" before the server is built.
        server = new Server(version + "-R0.1-SNAPSHOT", pluginsFolder.toFile());
        Bukkit.setServer(server);
    }

    protected Location at(double x, double z, float yaw) {
        // Y is fixed at 64 and pitch at 0, so only x, z and yaw vary between test locations.
        return new Location(server.getWorld(), x, 64, z, yaw, 0);
    }

    protected static <T> List<T> sent(CraftPlayer player, Class<T> type) {
        return player.getChannel().outboundMessages().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * The value named in the newest data packet the player was sent for the entity.
     */
    protected static Object data(CraftPlayer player, int entityId, String name) {
        List<ClientboundSetEntityDataPacket> packets = sent(player, ClientboundSetEntityDataPacket.class).stream()
                .filter(packet -> packet.id() == entityId).toList();
        // This throws when no packet for the entity was sent or the name is absent, so a test
        // fails on missing data.
        return packets.get(packets.size() - 1).packedItems().stream()
                .filter(value -> value.name().equals(name)).findFirst().orElseThrow().value();
    }
}
