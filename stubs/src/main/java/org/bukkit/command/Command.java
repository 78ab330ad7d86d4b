// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.command;

public class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
