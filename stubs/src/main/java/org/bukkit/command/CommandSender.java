// Bukkit stand-in; the console holds every permission.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    default boolean hasPermission(String name) { return true; }
}
