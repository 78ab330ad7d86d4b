package me.eXo8_.example;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.eXo8_.fakeentity.FakeEntityLib;
import me.eXo8_.fakeentity.abstraction.IEntityHandler;
import me.eXo8_.fakeentity.abstraction.entity.FakeInteraction;
import me.eXo8_.fakeentity.abstraction.event.FakeInteractionClickEvent;

import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.world.phys.Vec3;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Display;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Uses FakeEntityLib as a library caller would: a plug-in of its own creates an interaction, an
 * item display and a block display and listens for clicks; a player joins and clicks the
 * interaction once with an attack and once with a right click.
 *
 * <p>Argument: the Bukkit version the server reports (default 1.21.4-R0.1-SNAPSHOT).</p>
 */
public final class FakeEntityLibExample {

    private FakeEntityLibExample() {
    }

    public static void main(String[] args) throws Exception {
        // Passing a version as the first argument replaces the default, and each run gets a new
        // temporary plugins directory.
        Server server = new Server(args.length > 0 ? args[0] : "1.21.4-R0.1-SNAPSHOT",
                Files.createTempDirectory("plugins").toFile());
        // The server must be installed before the plug-in is enabled, because spawning entities
        // and firing events both go through Bukkit.getServer().
        Bukkit.setServer(server);
        ButtonPlugin plugin = new ButtonPlugin();
        server.enablePlugin(plugin, "ButtonPlugin", List.of());

        CraftPlayer alex = server.join("Alex");
        // All three packets name the interaction by the id that getId returns, so the library can
        // find the clicked entity.
        alex.getChannel().writeInbound(new ServerboundInteractPacket(plugin.button.getId(), true, null));
        // A right click, as the client sends it: interact-at, then interact.
        alex.getChannel().writeInbound(new ServerboundInteractPacket(plugin.button.getId(), false, new Vec3(0, 1, 0)));
        alex.getChannel().writeInbound(new ServerboundInteractPacket(plugin.button.getId(), false, null));
        // The click event fires on the main thread the tick after the packet arrived, so without
        // this tick clicks would still be empty when printed.
        server.tick(1);

        PlayerTrailExample.printReceived(alex);
        plugin.clicks.forEach(click -> System.out.println("click: " + click));
    }

    public static final class ButtonPlugin extends JavaPlugin implements Listener {

        private final List<String> clicks = new ArrayList<>();
        /**
         * This is kept in a field so main can put its id into the interact packets.
         */
        private FakeInteraction button;

        @Override
        public void onEnable() {
            // The library is initialised with this plug-in before its entity handler is requested.
            FakeEntityLib.init(this);
            IEntityHandler handler = FakeEntityLib.getEntityHandler();
            Location at = new Location(getServer().getWorld(), 3, 64, 3);
            button = handler.interaction(at, interaction -> {
                interaction.setInteractionWidth(1.5f);
                interaction.setInteractionHeight(2f);
                // All three settings are made in the consumer, so they are in place before spawn
                // sends the entity to anyone.
                interaction.setResponsive(true);
            });
            button.spawn();
            handler.itemDisplay(at, display -> display.setBillboard(Display.Billboard.CENTER)).spawn();
            handler.blockDisplay(at, display -> display.setViewRange(0.5f)).spawn();
            // Registering the listener routes FakeInteractionClickEvent to onClick, so it has to
            // happen before the first click is processed.
            getServer().getPluginManager().registerEvents(this, this);
        }

        @EventHandler
        public void onClick(FakeInteractionClickEvent event) {
            clicks.add(event.getPlayer().getName() + " " + event.getResult() + " on entity "
                    + event.getFakeEntity().getId());
        }
    }
}
