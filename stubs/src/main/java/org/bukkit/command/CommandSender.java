// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.command;

public interface CommandSender {

    default void sendMessage(String message) {
        // Throws unless overridden; every sender in the server implements it.
        throw new UnsupportedOperationException("not in the stand-in server");
    }

    default String getName() {
        throw new UnsupportedOperationException("not in the stand-in server");
    }
}
