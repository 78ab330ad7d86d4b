/*
 * Drives the PlayerTrail plug-in end to end on a test server: each test writes or edits config.yml
 * in the plug-in's data folder, starts the server, loads the plug-in from its plugin.yml, then has
 * players join, move, jump or quit, runs commands or ticks the scheduler. Footprints are checked
 * only through the packets each player was sent: add-entity packets of type text_display, their
 * entity data, and remove-entity packets. TrailManager keeps footprints in a static registry
 * shared between tests, so stop() empties it and disables the plug-in after each test; a test may
 * also call stop() and then start() to see a config edit take effect after a restart.
 */
package me.eXo8_.playertrail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import me.eXo8_.StandInServerTest;
import me.eXo8_.playertrail.config.Config.StepVisibility;
import me.eXo8_.playertrail.trail.TrailManager;

import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Transformation;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

/**
 * PlayerTrail enabled by the stand-in server through its plugin.yml, as the example starts it.
 */
class PlayerTrailTest extends StandInServerTest {

    /**
     * The resource pack address every joining player is expected to be offered; the pack's id is
     * the name-based UUID of these UTF-8 bytes.
     */
    private static final String LINK = "https://downloads.example/resourcepack.zip";

    /**
     * Set only by start(), so it stays null when enabling fails or the test loads the plug-in
     * itself, and stop() then skips the disable.
     */
    private JavaPlugin plugin;

    private Path configFile() {
        // The plug-in's data folder is named after the name in plugin.yml, under the server's
        // plugins folder.
        return pluginsFolder.resolve("PlayerTrail/config.yml");
    }

    private void writeConfig(String yaml) throws IOException {
        // Needed when a test writes its config before the first start, because the plug-in has not
        // yet created its folder.
        Files.createDirectories(configFile().getParent());
        Files.writeString(configFile(), yaml);
    }

    private void start() throws Exception {
        startServer("1.21.4");
        // Reads plugin.yml from the classpath, builds the main class and enables it, which writes
        // the default config if none exists.
        plugin = server.loadPlugin();
    }

    @AfterEach
    void stop() {
        // Steps left from this test would otherwise stay in the static registry for the next one.
        List.copyOf(TrailManager.getEntities()).forEach(TrailManager::deleteStep);
        // Guarded because a failed enable leaves plugin null.
        if (plugin != null) server.getPluginManager().disablePlugin(plugin);
    }

    private static List<ClientboundAddEntityPacket> footprints(CraftPlayer player) {
        // Only footprints are text displays, so other added entities are left out; the type's
        // toString gives its registry name.
        return sent(player, ClientboundAddEntityPacket.class).stream()
                .filter(packet -> packet.type().toString().equals("text_display")).toList();
    }

    @Test
    void firstStartWritesTheConfigAndAnEditTakesEffectOnTheNextStart() throws Exception {
        start();
        // The default config written on first start uses the EVERYONE mode.
        assertTrue(Files.readString(configFile()).contains("stepVisibility: EVERYONE"));
        CraftPlayer alex = server.join("Alex");
        CraftPlayer bob = server.join("Bob");
        server.move(alex, at(0, 1, 0));
        int id = footprints(bob).get(0).id();
        assertEquals("✪", data(bob, id, "text"));

        // Called directly to restart; the after-each call later disables the plug-in from the
        // second start.
        stop();
        // Both the mode and the footprint character are edited in one write, so the second start
        // sees both changes.
        Files.writeString(configFile(), Files.readString(configFile(), StandardCharsets.UTF_8)
                .replace("stepVisibility: EVERYONE", "stepVisibility: OWNER_ONLY").replace("✪", "★"));
        start();
        alex = server.join("Alex");
        bob = server.join("Bob");
        server.move(alex, at(0, 1, 0));
        // Under OWNER_ONLY, Bob is sent nothing for Alex's step.
        assertEquals(List.of(), footprints(bob));
        assertEquals("★", data(alex, footprints(alex).get(0).id(), "text"));
    }

    @Test
    void aStepVisibilityThatIsNoModeStopsTheEnable() throws Exception {
        // Mode names must match the constant exactly, so the lowercase spelling of EVERYONE makes
        // enabling throw.
        writeConfig("stepVisibility: everyone\n");
        // startServer plus loadPlugin rather than start(), so the throw reaches assertThrows and
        // plugin stays null.
        startServer("1.21.4");
        assertThrows(IllegalArgumentException.class, server::loadPlugin);
    }

    /**
     * Who sees a new footprint, and which existing footprints reach a newcomer and a returning
     * owner, for each mode.
     */
    @ParameterizedTest
    @EnumSource(StepVisibility.class)
    void footprintsReachPlayersByVisibility(StepVisibility mode) throws Exception {
        // The enum constant's name is written as the YAML value.
        writeConfig("stepVisibility: " + mode + "\n");
        start();
        CraftPlayer alex = server.join("Alex");
        CraftPlayer bob = server.join("Bob");
        // Each player is offered exactly one pack on join, with the prompt text shown.
        assertEquals(List.of(new CraftPlayer.ResourcePack(UUID.nameUUIDFromBytes(LINK.getBytes(StandardCharsets.UTF_8)),
                LINK, null, "Please download the Step Resource Pack!", false)), alex.getResourcePacks());
        server.move(alex, at(0, 1, 0));
        // The owner sees its own footprint in every mode but EVERYONE_EXCEPT_OWNER; for example
        // under OWNER_ONLY Alex gets one and Bob none.
        assertEquals(mode != StepVisibility.EVERYONE_EXCEPT_OWNER, !footprints(alex).isEmpty());
        assertEquals(mode != StepVisibility.OWNER_ONLY, !footprints(bob).isEmpty());

        server.quit(alex);
        // The same name gives the same UUID, so the returning Alex is recognised as the owner of
        // the footprint laid before quitting.
        CraftPlayer returning = server.join("Alex");
        CraftPlayer newcomer = server.join("Sam");
        assertEquals(mode != StepVisibility.EVERYONE_EXCEPT_OWNER, !footprints(returning).isEmpty());
        // The existing footprint is sent to players who join after it was laid, by the same
        // visibility rule as for live players.
        assertEquals(mode != StepVisibility.OWNER_ONLY, !footprints(newcomer).isEmpty());
    }

    @Test
    void walkingLaysFlatFootprintsTurnedToTheWalkerOnAlternateSides() throws Exception {
        // Zero random offset makes the footprint positions exact enough to compare.
        writeConfig("randomOffset: 0\n");
        start();
        CraftPlayer alex = server.join("Alex");
        // Facing yaw 90 (toward -x), the walker's left is +z: the left step lands at z + 0.24, the
        // right one at z - 0.24.
        alex.setLocation(at(0, 0, 90));
        server.move(alex, at(-1, 0, 90));
        // A jump lays a step too, taking the next side in turn, so this one is on the right.
        server.jump(alex, at(-2, 0, 90));

        List<ClientboundAddEntityPacket> steps = footprints(alex);
        assertEquals(2, steps.size());
        // Left of the start point, then right of the point the jump started from.
        assertPosition(0, 0.24, steps.get(0));
        assertPosition(-1, -0.24, steps.get(1));
        for (ClientboundAddEntityPacket step : steps) {
            // Each footprint turns to the walker's yaw of 90.
            assertEquals(90f, step.yRot());
            // A pitch of -90 lays the text display flat, facing up.
            assertEquals(-90f, step.xRot());
            assertEquals("✪", data(alex, step.id(), "text"));
            // All four channels zero is a fully transparent background, so only the character
            // shows.
            assertEquals(Color.fromARGB(0, 0, 0, 0), data(alex, step.id(), "background_color"));
            float scale = ((Transformation) data(alex, step.id(), "transformation")).scale().x;
            // The scale still varies per step, so only its range is checked.
            assertTrue(scale >= 0.9f && scale < 1.1f, "scale " + scale);
        }
    }

    private static void assertPosition(double x, double z, ClientboundAddEntityPacket step) {
        // A tolerance is used because the side offset comes from the yaw through floating
        // arithmetic, so at yaw 90 x may differ from -1 by a tiny amount.
        assertEquals(x, step.x(), 1e-9);
        assertEquals(z, step.z(), 1e-9);
    }

    @Test
    void noFootprintInTheAirOnAHeadTurnOrNearAnotherInTheSameWorld() throws Exception {
        start();
        CraftPlayer alex = server.join("Alex");
        // Off the ground a move lays no footprint.
        alex.setOnGround(false);
        server.move(alex, at(0, 5, 0));
        alex.setOnGround(true);
        // Same coordinates with only the yaw changed lays no footprint either.
        server.move(alex, at(0, 5, 45));
        assertEquals(List.of(), footprints(alex));

        server.move(alex, at(0, 5.1, 0));
        // The footprint just made, at x 0.24 and z 5, lies within 0.9 blocks of this step's target...
        server.move(alex, at(0, 5.2, 0));
        assertEquals(1, footprints(alex).size());

        // ...but in another world the same coordinates are no reason to skip a step.
        CraftWorld nether = new CraftWorld("nether");
        // setLocation moves Alex without a move event, so no step is laid for the change of world.
        alex.setLocation(new Location(nether, 0, 64, 5.2));
        // Target z 5.3 is near the first footprint's coordinates, yet a second footprint appears
        // because the worlds differ.
        server.move(alex, new Location(nether, 0, 64, 5.3));
        assertEquals(2, footprints(alex).size());
    }

    @Test
    void aFootprintIsRemovedAfterRemovalTimeAndTheNextStepStartsLeft() throws Exception {
        // removalTime is counted in scheduler ticks.
        writeConfig("randomOffset: 0\nremovalTime: 40\n");
        start();
        CraftPlayer alex = server.join("Alex");
        CraftPlayer bob = server.join("Bob");
        server.move(alex, at(0, 1, 0));
        int id = footprints(bob).get(0).id();

        server.tick(39);
        // At 39 of 40 ticks nothing has been removed yet.
        assertEquals(List.of(), sent(bob, ClientboundRemoveEntitiesPacket.class));
        server.tick(1);
        // The tick that reaches 40 removes exactly the footprint Bob was shown.
        assertEquals(id, sent(bob, ClientboundRemoveEntitiesPacket.class).get(0).entityIds()[0]);
        assertEquals(List.of(), TrailManager.getEntities());

        // With yaw 0 the left step lands at x + 0.24.
        server.move(alex, at(0, 2, 0));
        // Index 1 because the first footprint's packet is still in the list; a step continuing the
        // old alternation would have been the right one, at x -0.24.
        assertEquals(0.24, footprints(bob).get(1).x(), 1e-9);
    }

    @Test
    void reloadAppliesTheEditedConfigAndOtherArgumentsGetTheUsage() throws Exception {
        start();
        CraftPlayer alex = server.join("Alex");
        // The file is edited while the server runs, so only the reload command can pick it up.
        Files.writeString(configFile(), Files.readString(configFile(), StandardCharsets.UTF_8).replace("✪", "★"));

        // dispatchCommand returns the executor's result, so true means the reload argument was
        // accepted.
        assertTrue(server.dispatchCommand(alex, "playertrail reload"));
        // Any argument other than reload answers with the usage line.
        server.dispatchCommand(alex, "playertrail other");
        assertEquals(List.of("PlayerTrail config reloaded.", "Usage: /playertrail reload"), alex.getMessages());
        // The line ends in a space, so completion is asked for the first argument and reload is
        // the only suggestion.
        assertEquals(List.of("reload"), server.tabComplete(alex, "playertrail "));

        server.move(alex, at(0, 1, 0));
        // A footprint laid after the reload uses the edited character.
        assertEquals("★", data(alex, footprints(alex).get(0).id(), "text"));
    }

    @Test
    void disableDeletesEveryFootprintAndLeavesThePipelines() throws Exception {
        start();
        CraftPlayer alex = server.join("Alex");
        CraftPlayer bob = server.join("Bob");
        server.move(alex, at(0, 1, 0));
        int id = footprints(bob).get(0).id();

        server.getPluginManager().disablePlugin(plugin);
        for (CraftPlayer player : List.of(alex, bob)) {
            // Disabling sends each viewer a remove packet for the footprint that was shown.
            assertEquals(id, sent(player, ClientboundRemoveEntitiesPacket.class).get(0).entityIds()[0]);
            // The plug-in's network handler, named after each player, is gone from every player's
            // channel pipeline.
            assertFalse(player.getChannel().pipeline().names().contains("FakeEntityLib_" + player.getName()));
        }
    }
}
