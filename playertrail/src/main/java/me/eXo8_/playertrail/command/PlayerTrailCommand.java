/*
 * Handles /playertrail. Only a single "reload" argument, matched case-insensitively, reloads the
 * plug-in configuration and confirms; any other input prints the usage with the alias the sender
 * typed.
 */
package me.eXo8_.playertrail.command;

import java.util.List;

import me.eXo8_.playertrail.PlayerTrail;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * /playertrail: "reload" reads config.yml again and applies it; any other arguments get the usage.
 */
public class PlayerTrailCommand implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            PlayerTrail.getConfiguration().reload();
            sender.sendMessage("PlayerTrail config reloaded.");
        } else {
            sender.sendMessage("Usage: /" + label + " reload");
        }
        // The method always returns true, so Bukkit never adds the usage text from the plug-in
        // description on top of this message.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // An empty first argument matches, so pressing tab offers "reload". "RE" also matches
        // after lower-casing.
        return args.length == 1 && "reload".startsWith(args[0].toLowerCase()) ? List.of("reload") : List.of();
    }
}
