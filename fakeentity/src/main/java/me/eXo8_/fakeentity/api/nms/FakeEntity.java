/*
 * Extends the Bukkit Entity with a handle, an integer id, spawn and delete, per-player show, hide
 * and update, and a set of viewer UUIDs.
 */
package me.eXo8_.fakeentity.api.nms;

import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public interface FakeEntity extends Entity {

    Entity getHandle();

    Set<UUID> whoSeeEntity();

    void show(Player player);

    void hide(Player player);

    void update(Player player);

    int getId();

    void spawn();

    void delete();

    boolean isSpawned();
}
