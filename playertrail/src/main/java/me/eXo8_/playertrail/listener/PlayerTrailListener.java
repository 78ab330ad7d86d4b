/*
 * Reacts to player events. On join, it offers the resource pack and reveals the existing steps
 * that player should see. On movement or a jump, it spawns a new Trail when the player is on the
 * ground and no step lies within minStepBlockInterval. TrailManager.toggleStepSide supplies each
 * new step's side, so consecutive steps alternate between left and right.
 */
package me.eXo8_.playertrail.listener;

import com.destroystokyo.paper.event.player.PlayerJumpEvent;

import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.UUID;

import me.eXo8_.playertrail.PlayerTrail;
import me.eXo8_.playertrail.config.Config;
import me.eXo8_.playertrail.trail.Trail;
import me.eXo8_.playertrail.trail.TrailManager;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerTrailListener implements Listener {


    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();

        String url = PlayerTrail.getConfiguration().getResourcePackLink();
        // A name-based UUID derived from the URL, so the same link always produces the same pack
        // id across joins and restarts.
        UUID packId = UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8));
        player.addResourcePack(packId, url, null, "Please download the Step Resource Pack!", false);

        Config.StepVisibility visibility = PlayerTrail.getConfiguration().getStepVisibility();
        TrailManager.getEntities().forEach(entity -> {
            // EVERYONE steps are not shown here; only the two per-player modes call show, matching
            // the cases Trail.showEntity handles with show.
            boolean show = switch (visibility) {
                case EVERYONE -> false;
                case OWNER_ONLY -> entity.getPlayerId().equals(player.getUniqueId());
                case EVERYONE_EXCEPT_OWNER -> !entity.getPlayerId().equals(player.getUniqueId());
            };
            if (show) {
                entity.getTextDisplay().show(player);
            }
        });
    }

    @EventHandler
    public void onWalk(PlayerMoveEvent e) {
        handleStep(e.getPlayer(), e.getFrom(), e.getTo());
    }

    @EventHandler
    public void onJump(PlayerJumpEvent e) {
        handleStep(e.getPlayer(), e.getFrom(), e.getTo());
    }

    private void handleStep(Player player, Location from, Location to) {
        boolean positionChanged = from.getX() != to.getX() || from.getY() != to.getY() || from.getZ() != to.getZ();
        boolean yawOrPitchChanged = from.getYaw() != to.getYaw() || from.getPitch() != to.getPitch();

        // Skips events that only turned the view. An event where neither position nor rotation
        // changed still continues to the checks below.
        if (!positionChanged && yawOrPitchChanged) return;
        if (!player.isOnGround()) return;
        if (hasNearbyTrail(to)) return;

        // The stored side is flipped before the spawn, so a player's first step is on the left.
        boolean isLeft = TrailManager.toggleStepSide(player.getUniqueId());
        Trail trail = new Trail(player.getUniqueId(), isLeft);
        trail.spawn();
    }

    /**
     * Scans every live trail in turn. With the default 0.9, a step is refused when any display in
     * the same world lies at most 0.9 blocks from the target location.
     */
    private boolean hasNearbyTrail(Location loc) {
        double radius = PlayerTrail.getConfiguration().getMinStepBlockInterval();
        for (Trail trail : TrailManager.getEntities()) {
            Location trailLocation = trail.getTextDisplay().getLocation();
            // Distance cannot be measured across worlds
            if (!Objects.equals(trailLocation.getWorld(), loc.getWorld())) continue;
            if (trailLocation.distance(loc) <= radius) {
                return true;
            }
        }
        return false;
    }
}
