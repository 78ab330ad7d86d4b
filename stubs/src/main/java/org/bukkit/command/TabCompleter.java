// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
