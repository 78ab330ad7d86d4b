/*
 * Runs FakeEntityLib against the test server for several versions. Each test starts a server,
 * enables an anonymous plug-in, initialises the library with it, registers the Recorder and then
 * drives the entity handler. Assertions read the packets queued on each player's channel and the
 * events the Recorder collected. init must follow startServer, because the plug-in and location
 * need the server. disable runs after each test to reset cancelling and to disable the plug-in
 * whenever init reached the handler.
 */
package me.eXo8_.fakeentity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import me.eXo8_.StandInServerTest;
import me.eXo8_.fakeentity.abstraction.IEntityHandler;
import me.eXo8_.fakeentity.abstraction.entity.FakeEntity;
import me.eXo8_.fakeentity.abstraction.entity.FakeInteraction;
import me.eXo8_.fakeentity.abstraction.entity.FakeTextDisplay;
import me.eXo8_.fakeentity.abstraction.event.FakeEntityDeleteEvent;
import me.eXo8_.fakeentity.abstraction.event.FakeEntityEvent;
import me.eXo8_.fakeentity.abstraction.event.FakeEntityHideEvent;
import me.eXo8_.fakeentity.abstraction.event.FakeEntityShowEvent;
import me.eXo8_.fakeentity.abstraction.event.FakeEntitySpawnEvent;
import me.eXo8_.fakeentity.abstraction.event.FakeEntityUpdateMetaPacketsEvent;
import me.eXo8_.fakeentity.abstraction.event.FakeInteractionClickEvent;

import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.world.phys.Vec3;

import org.bukkit.Location;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Display;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * FakeEntityLib started by a plug-in of the test's own on the stand-in server, for each revision.
 */
class FakeEntityLibTest extends StandInServerTest {

    /**
     * JUnit builds a fresh test instance per method, so each test gets its own plug-in, recorder,
     * handler and spot.
     */
    private final JavaPlugin plugin = new JavaPlugin() {
    };
    private final Recorder recorder = new Recorder();
    private IEntityHandler handler;
    private Location spot;

    /**
     * Records every library event, reads the location of an updated entity as a listener may, and
     * cancels the events of the class it is set to cancel.
     */
    public static class Recorder implements Listener {

        final List<FakeEntityEvent> events = new ArrayList<>();
        /**
         * No object is an instance of Void, so with this default the Recorder cancels nothing.
         */
        Class<?> cancel = Void.class;

        @EventHandler
        public void on(FakeEntityEvent event) {
            events.add(event);
            // The location is read and discarded. Only the call itself matters: it shows a
            // listener can touch the handle while an update event is firing.
            if (event instanceof FakeEntityUpdateMetaPacketsEvent) event.getFakeEntity().getHandle().getLocation();
            // Writing the isInstance result also sets false for every event not matched, clearing
            // any earlier cancellation.
            event.setCancelled(cancel.isInstance(event));
        }
    }

    /**
     * The plug-in must be enabled before FakeEntityLib.init uses it. The Recorder is registered
     * afterwards, so events from init itself are not recorded. The spot is x 1, y 64, z 1 with yaw
     * 0 and pitch 0.
     */
    private void init() {
        server.enablePlugin(plugin, "Lib", List.of());
        FakeEntityLib.init(plugin);
        server.getPluginManager().registerEvents(recorder, plugin);
        handler = FakeEntityLib.getEntityHandler();
        spot = at(1, 1, 0);
    }

    private void start(String version) {
        startServer(version);
        init();
    }

    @AfterEach
    void disable() {
        recorder.cancel = Void.class;
        // handler stays null until init runs, so a test that failed earlier skips disabling a
        // plug-in that was never enabled.
        if (handler != null) server.getPluginManager().disablePlugin(plugin);
    }

    private static List<Object> sentAbout(CraftPlayer player, int id) {
        return player.getChannel().outboundMessages().stream().filter(packet -> idOf(packet) == id).toList();
    }

    /**
     * For a remove packet only the first listed id is compared, so a packet removing several
     * entities counts only for its first one.
     */
    private static int idOf(Object packet) {
        if (packet instanceof ClientboundTeleportEntityPacket teleport) return teleport.id();
        if (packet instanceof ClientboundAddEntityPacket add) return add.id();
        if (packet instanceof ClientboundSetEntityDataPacket data) return data.id();
        return ((ClientboundRemoveEntitiesPacket) packet).entityIds()[0];
    }

    private static List<Class<?>> kinds(List<Object> packets) {
        return packets.stream().<Class<?>>map(Object::getClass).toList();
    }

    /**
     * The library's handler must sit directly before "packet_handler". For names [decoder,
     * FakeEntityLib_Alex, packet_handler], the indices 1 and 2 give true. Without the first check,
     * a missing handler (-1) with packet_handler at index 0 would also pass.
     */
    private static boolean injected(CraftPlayer player) {
        List<String> names = player.getChannel().pipeline().names();
        int handlerAt = names.indexOf("FakeEntityLib_" + player.getName());
        return handlerAt >= 0 && handlerAt == names.indexOf("packet_handler") - 1;
    }

    @ParameterizedTest
    @CsvSource({"1.21.4, v1_21_R3", "1.21.5, v1_21_R4", "1.21.6, v1_21_R5", "1.21.7, v1_21_R5",
            "1.21.8, v1_21_R5", "1.22, v1_21_R5"})
    void initPicksTheRevisionAndInjectsPlayersOnlineAndJoining(String version, String revision) {
        // Alex joins before init and Bob joins after, so both the players-already-online path and
        // the join path are checked.
        startServer(version);
        CraftPlayer alex = server.join("Alex");
        init();
        assertEquals("me.eXo8_.fakeentity.nms." + revision, handler.getClass().getPackageName());
        assertTrue(injected(alex));
        assertTrue(injected(server.join("Bob")));
    }

    @ParameterizedTest
    @ValueSource(strings = {"1.21.4", "1.21.5", "1.21.6"})
    void createdEntitiesCarryTheirSettingsAndAreRegistered(String version) {
        start(version);
        CraftPlayer alex = server.join("Alex");
        FakeInteraction interaction = handler.interaction(spot, e -> {
            e.setInteractionWidth(2f);
            e.setInteractionHeight(3f);
        });
        List<FakeEntity> created = List.of(interaction,
                handler.itemDisplay(spot, e -> e.setBillboard(Display.Billboard.CENTER)),
                handler.textDisplay(spot, e -> e.setText("hi")), handler.blockDisplay(spot, e -> e.setViewRange(2f)),
                handler.interaction(spot), handler.itemDisplay(spot), handler.textDisplay(spot),
                handler.blockDisplay(spot));
        // Showing in list order makes the add packets arrive in that order, which the type list
        // below depends on.
        created.forEach(entity -> entity.show(alex));

        assertEquals(List.of("interaction", "item_display", "text_display", "block_display", "interaction",
                "item_display", "text_display", "block_display"), sent(alex, ClientboundAddEntityPacket.class)
                .stream().map(packet -> packet.type().toString()).toList());
        assertEquals(2f, data(alex, interaction.getId(), "width"));
        assertEquals(3f, data(alex, interaction.getId(), "height"));
        assertEquals(Display.Billboard.CENTER, data(alex, created.get(1).getId(), "billboard"));
        assertEquals("hi", data(alex, created.get(2).getId(), "text"));
        assertEquals(2f, data(alex, created.get(3).getId(), "view_range"));

        // Sets make the comparison independent of the order getAll returns.
        assertEquals(Set.copyOf(created), Set.copyOf(handler.getAll()));
        assertEquals(Optional.of(interaction), handler.get(interaction.getId()));
        assertTrue(handler.remove(interaction.getId()));
        assertFalse(handler.contains(interaction.getId()));
        // A second remove of the same id returns false, and get then yields empty.
        assertFalse(handler.remove(interaction.getId()));
        assertEquals(Optional.empty(), handler.get(interaction.getId()));
    }

    /**
     * Show, setters, update, hide, spawn and delete, each with the packets and the event it gives;
     * update reaches a player who is no viewer only while the entity is spawned.
     */
    @ParameterizedTest
    @ValueSource(strings = {"1.21.4", "1.21.5", "1.21.6"})
    void visibilityIsPerPlayerAndFiresEvents(String version) {
        start(version);
        CraftPlayer alex = server.join("Alex");
        CraftPlayer bob = server.join("Bob");
        FakeTextDisplay entity = handler.textDisplay(spot);
        entity.setRotation(30, 10);
        int id = entity.getId();

        // Alex receives teleport, add and data, in that order.
        entity.show(alex);
        assertEquals(List.of(ClientboundTeleportEntityPacket.class, ClientboundAddEntityPacket.class,
                ClientboundSetEntityDataPacket.class), kinds(sentAbout(alex, id)));
        ClientboundAddEntityPacket add = sent(alex, ClientboundAddEntityPacket.class).get(0);
        // The rotation set before show appears in the add packet: yaw 30, pitch 10.
        assertEquals(List.of(30f, 10f), List.of(add.yRot(), add.xRot()));
        assertEquals(Set.of(alex.getUniqueId()), entity.whoSeeEntity());
        entity.setText("new");
        assertEquals("new", data(alex, id, "text"));
        // Bob is not a viewer and the entity is not spawned, so update sends him nothing.
        entity.update(bob);
        assertEquals(List.of(), sentAbout(bob, id));

        entity.hide(alex);
        // Alex's packets are teleport, add, data, data from setText, and then remove at index 4.
        assertEquals(ClientboundRemoveEntitiesPacket.class, kinds(sentAbout(alex, id)).get(4));
        assertEquals(Set.of(), entity.whoSeeEntity());

        entity.spawn();
        assertTrue(entity.isSpawned());
        // Spawning makes every online player a viewer.
        assertEquals(Set.of(alex.getUniqueId(), bob.getUniqueId()), entity.whoSeeEntity());
        entity.hide(bob);
        entity.update(bob);
        // Bob's packets are spawn's teleport, add and data (0–2), the hide's remove (3), and this
        // update's data (4): while spawned, update still reaches a player who hid the entity.
        assertEquals(ClientboundSetEntityDataPacket.class, kinds(sentAbout(bob, id)).get(4));

        entity.delete();
        assertFalse(handler.contains(id));
        assertFalse(entity.isSpawned());
        // Alex's indices 5–7 come from spawn, and delete's remove lands at 8.
        assertEquals(ClientboundRemoveEntitiesPacket.class, kinds(sentAbout(alex, id)).get(8));
        // Distinct classes appear in first-seen order, one per kind of action.
        assertEquals(List.of(FakeEntityShowEvent.class, FakeEntityUpdateMetaPacketsEvent.class,
                        FakeEntityHideEvent.class, FakeEntitySpawnEvent.class, FakeEntityDeleteEvent.class),
                recorder.events.stream().<Class<?>>map(Object::getClass).distinct().toList());
    }

    @ParameterizedTest
    @ValueSource(strings = {"1.21.4", "1.21.5", "1.21.6"})
    void aCancelledEventStopsItsAction(String version) {
        start(version);
        CraftPlayer alex = server.join("Alex");
        FakeTextDisplay entity = handler.textDisplay(spot);

        recorder.cancel = FakeEntityShowEvent.class;
        entity.show(alex);
        recorder.cancel = FakeEntitySpawnEvent.class;
        entity.spawn();
        // With show and then spawn cancelled, nothing is sent and the entity stays unspawned.
        assertFalse(entity.isSpawned());
        assertEquals(List.of(), sentAbout(alex, entity.getId()));

        recorder.cancel = Void.class;
        entity.show(alex);
        recorder.cancel = FakeEntityUpdateMetaPacketsEvent.class;
        entity.setText("unsent");
        recorder.cancel = FakeEntityHideEvent.class;
        entity.hide(alex);
        recorder.cancel = FakeEntityDeleteEvent.class;
        entity.delete();
        // Only show's three packets go out, because the update, hide and delete were each
        // cancelled.
        assertEquals(3, sentAbout(alex, entity.getId()).size());
        assertEquals(Set.of(alex.getUniqueId()), entity.whoSeeEntity());
        assertTrue(handler.contains(entity.getId()));
    }

    @ParameterizedTest
    @ValueSource(strings = {"1.21.4", "1.21.5", "1.21.6"})
    void clicksOnAFakeIdFireOnTheNextTickAndThePacketGoesOn(String version) {
        start(version);
        CraftPlayer alex = server.join("Alex");
        FakeInteraction button = handler.interaction(spot);
        // An attack, then one right click as the client sends it: interact-at, then interact.
        List<ServerboundInteractPacket> packets = List.of(new ServerboundInteractPacket(button.getId(), true, null),
                new ServerboundInteractPacket(button.getId(), false, new Vec3(0, 1, 0)),
                new ServerboundInteractPacket(button.getId(), false, null),
                new ServerboundInteractPacket(button.getId() + 1000, true, null));
        // Four packets: an attack, an interact-at, an interact, and an attack on an id no entity
        // has.
        packets.forEach(alex.getChannel()::writeInbound);
        // No event fires while the packets are read; the events wait for the next server tick.
        assertEquals(List.of(), recorder.events);

        server.tick(1);
        List<String> clicks = recorder.events.stream().map(event -> {
            FakeInteractionClickEvent click = (FakeInteractionClickEvent) event;
            return click.getPlayer().getName() + " " + click.getFakeEntity().getId() + " " + click.getResult();
        }).toList();
        // The attack gives LEFT_CLICK, the interact-at plus interact pair gives a single
        // RIGHT_CLICK, and the unknown id gives no event.
        assertEquals(List.of("Alex " + button.getId() + " LEFT_CLICK", "Alex " + button.getId() + " RIGHT_CLICK"),
                clicks);
        // All four packets still reach the inbound queue, so the library passes them on rather
        // than dropping them.
        assertEquals(packets, List.copyOf(alex.getChannel().inboundMessages()));
    }

    @ParameterizedTest
    @ValueSource(strings = {"1.21.4", "1.21.5", "1.21.6"})
    void aJoiningPlayerIsShownSpawnedAndStillViewedEntitiesAndAQuitterIsUninjected(String version) {
        start(version);
        CraftPlayer alex = server.join("Alex");
        FakeTextDisplay spawned = handler.textDisplay(spot);
        spawned.spawn();
        FakeTextDisplay viewed = handler.textDisplay(spot);
        viewed.show(alex);
        FakeTextDisplay hidden = handler.textDisplay(spot);

        // Quitting removes Alex's handler from the pipeline.
        server.quit(alex);
        assertFalse(alex.getChannel().pipeline().names().contains("FakeEntityLib_Alex"));
        CraftPlayer returning = server.join("Alex");
        assertTrue(injected(returning));
        // The returning player is sent the spawned entity and the one shown to Alex before the
        // quit, so that viewer record outlives the quit. Ids are sorted because send order is not
        // fixed.
        assertEquals(List.of(spawned.getId(), viewed.getId()), sent(returning, ClientboundAddEntityPacket.class)
                .stream().map(ClientboundAddEntityPacket::id).sorted().toList());
        // An entity never shown nor spawned sends nothing on join.
        assertEquals(List.of(), sentAbout(returning, hidden.getId()));
    }

    @ParameterizedTest
    @ValueSource(strings = {"1.21.4", "1.21.5", "1.21.6"})
    void disablingTheOwnerUninjectsAndDeletesEverythingAndAnotherPluginsDisableDoesNot(String version) {
        start(version);
        CraftPlayer alex = server.join("Alex");
        FakeTextDisplay entity = handler.textDisplay(spot);
        entity.spawn();

        JavaPlugin other = new JavaPlugin() {
        };
        server.enablePlugin(other, "Other", List.of());
        // Disabling a plug-in other than the library's owner must leave injection and entities in
        // place.
        server.getPluginManager().disablePlugin(other);
        assertTrue(injected(alex));
        assertTrue(handler.contains(entity.getId()));

        server.getPluginManager().disablePlugin(plugin);
        assertFalse(alex.getChannel().pipeline().names().contains("FakeEntityLib_Alex"));
        // Spawn sent teleport, add and data (0–2), so disabling the owner's remove packet is at
        // index 3.
        assertEquals(ClientboundRemoveEntitiesPacket.class, kinds(sentAbout(alex, entity.getId())).get(3));
        assertEquals(List.of(), List.copyOf(handler.getAll()));
    }
}
