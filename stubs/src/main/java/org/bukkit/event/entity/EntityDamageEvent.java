// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.event.entity;

public class EntityDamageEvent {
}
