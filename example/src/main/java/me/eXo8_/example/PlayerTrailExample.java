package me.eXo8_.example;

import java.nio.file.Files;
import java.util.List;

import me.eXo8_.playertrail.PlayerTrail;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts PlayerTrail on the stand-in server as a Paper server would, has two players join, walks
 * one of them, reloads the config, lets the footprints expire and disables the plug-in.
 *
 * <p>Argument: the Bukkit version the server reports (default 1.21.4-R0.1-SNAPSHOT).</p>
 */
public final class PlayerTrailExample {

    private PlayerTrailExample() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(args.length > 0 ? args[0] : "1.21.4-R0.1-SNAPSHOT",
                Files.createTempDirectory("plugins").toFile());
        Bukkit.setServer(server);
        // The loaded plug-in is kept so it can be disabled at the end.
        JavaPlugin plugin = server.loadPlugin();

        CraftPlayer alex = server.join("Alex");
        CraftPlayer sam = server.join("Sam");
        // Yaw -90 faces +x, the way Alex walks.
        for (int x = 1; x <= 5; x++) {
            // This makes five moves of one block each, from x = 1 to x = 5.
            server.move(alex, new Location(server.getWorld(), x, 64, 0, -90, 0));
        }
        server.dispatchCommand(alex, "playertrail reload");
        // Ticking exactly the configured removal time, read after the reload, lets the footprints
        // from the walk expire.
        server.tick(PlayerTrail.getConfiguration().getRemovalTime());
        // Sam leaves before the plug-in is disabled but is still printed below.
        server.quit(sam);
        server.getPluginManager().disablePlugin(plugin);

        for (CraftPlayer player : List.of(alex, sam)) {
            printReceived(player);
        }
    }

    /**
     * This is package-private so FakeEntityLibExample can print a player in the same format.
     */
    static void printReceived(CraftPlayer player) {
        System.out.println();
        System.out.println("== " + player.getName() + " received");
        player.getResourcePacks().forEach(pack -> System.out.println("resource pack: " + pack));
        player.getChannel().outboundMessages().forEach(packet -> System.out.println("packet: " + packet));
        player.getMessages().forEach(message -> System.out.println("message: " + message));
    }
}
