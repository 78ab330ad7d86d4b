// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.entity;

import java.util.UUID;

public interface Player extends Entity {

    void addResourcePack(UUID id, String url, byte[] hash, String prompt, boolean force);
}
