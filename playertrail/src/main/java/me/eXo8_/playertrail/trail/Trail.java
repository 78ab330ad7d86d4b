/*
 * Represents one footprint. spawn looks up the online owner, computes a position beside them,
 * builds a fake text display showing the configured font text, shows it according to
 * StepVisibility, schedules its removal and registers it with TrailManager. textDisplay must be
 * assigned before showEntity and scheduleRemoval, which both use it, and registration comes last,
 * so every registered trail has a display. If the owner is offline, nothing is created or
 * registered.
 */
package me.eXo8_.playertrail.trail;

import java.util.Random;
import java.util.UUID;

import me.eXo8_.fakeentity.FakeEntityLib;
import me.eXo8_.fakeentity.abstraction.entity.FakeTextDisplay;
import me.eXo8_.playertrail.PlayerTrail;
import me.eXo8_.playertrail.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Transformation;
import org.joml.AxisAngle4f;
import org.joml.Vector3f;

public class Trail {

    /**
     * Shared by all trails for both position jitter and scale.
     */
    private static final Random RANDOM = new Random();

    private final UUID playerId;
    private final boolean isLeft;
    private FakeTextDisplay textDisplay;

    public Trail(UUID id, boolean isLeft) {
        this.playerId = id;
        this.isLeft = isLeft;
    }

    public void spawn() {
        Player player = Bukkit.getPlayer(playerId);
        if (player == null) return;

        Location spawnLocation = calculateSpawnLocation(player);
        this.textDisplay = createTextDisplay(spawnLocation, player);

        showEntity(player);
        scheduleRemoval();
        TrailManager.addStep(this);
    }

    private Location calculateSpawnLocation(Player player) {
        Location loc = player.getLocation();
        double baseStep = PlayerTrail.getConfiguration().getBaseStep();
        double randomOffset = PlayerTrail.getConfiguration().getRandomOffset();

        float yaw = loc.getYaw();
        double yawRad = Math.toRadians(yaw);

        double sideMultiplier = isLeft ? 1.0 : -1.0;
        // Offsets sideways, perpendicular to the facing direction: with yaw 0 and baseStep 0.24 a
        // left step lands at x +0.24, a right step at x −0.24.
        double offsetX = Math.cos(yawRad) * baseStep * sideMultiplier;
        double offsetZ = Math.sin(yawRad) * baseStep * sideMultiplier;

        // Each term lies in [-randomOffset, randomOffset). For example, with 0.256, a nextDouble
        // of 0.75 gives 0.25 * 0.256 * 2 = 0.128.
        double randomX = (RANDOM.nextDouble() - 0.5) * randomOffset * 2;
        double randomZ = (RANDOM.nextDouble() - 0.5) * randomOffset * 2;

        // Height stays at the player's Y. The four-argument constructor leaves yaw and pitch at
        // zero, so facing is set on the display instead.
        return new Location(
                loc.getWorld(),
                loc.getX() + offsetX + randomX,
                loc.getY(),
                loc.getZ() + offsetZ + randomZ
        );
    }

    private FakeTextDisplay createTextDisplay(Location location, Player player) {
        // Uniform scale in [0.9, 1.1); for example, a nextFloat of 0.5 gives 1.0.
        float scaleValue = 0.9f + (1.1f - 0.9f) * RANDOM.nextFloat();
        Vector3f scale = new Vector3f(scaleValue, scaleValue, scaleValue);

        Transformation transformation = new Transformation(
                new Vector3f(0, 0, 0),
                new AxisAngle4f(0, 0, 0, 0),
                scale,
                new AxisAngle4f(0, 0, 0, 0)
        );

        FakeTextDisplay entity = FakeEntityLib.getEntityHandler().textDisplay(location);
        // Alpha 0 makes the background fully transparent, leaving only the text visible.
        entity.setBackgroundColor(Color.fromARGB(0, 0, 0, 0));
        entity.setTransformation(transformation);
        entity.setText(PlayerTrail.getConfiguration().getFont());
        // Turns the display to the owner's current heading, with a pitch of -90.
        entity.setRotation(player.getYaw(), -90f);
        return entity;
    }

    private void showEntity(Player player) {
        Config.StepVisibility visibility = PlayerTrail.getConfiguration().getStepVisibility();

        switch (visibility) {
            case EVERYONE -> textDisplay.spawn();
            case OWNER_ONLY -> textDisplay.show(player);
            // Covers only players online right now; anyone who joins later is handled by
            // PlayerTrailListener.onJoin.
            case EVERYONE_EXCEPT_OWNER -> Bukkit.getOnlinePlayers().stream()
                    .filter(p -> !p.getUniqueId().equals(playerId))
                    .forEach(textDisplay::show);
        }
    }

    private void scheduleRemoval() {
        // The delay is removalTime in ticks. When it runs, the task removes this trail from
        // TrailManager and deletes its display.
        Bukkit.getScheduler().runTaskLater(
                PlayerTrail.getInstance(),
                () -> TrailManager.deleteStep(this),
                PlayerTrail.getConfiguration().getRemovalTime()
        );
    }

    public UUID getPlayerId() {
        return playerId;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public FakeTextDisplay getTextDisplay() {
        return textDisplay;
    }
}
