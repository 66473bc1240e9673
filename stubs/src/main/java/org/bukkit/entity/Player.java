// Bukkit stand-in: a player, also his own inventory.
package org.bukkit.entity;

import java.util.ArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends ArrayList<ItemStack> implements CommandSender {
    private final boolean op;
    private long lastPlayed;

    public Player(boolean op) { this.op = op; }
    public void sendMessage(String message) { System.out.println(message); }
    /**
     * Ignores the permission name: only the op flag decides, unlike Bukkit.
     */
    public boolean hasPermission(String name) { return op; }
    public long getFirstPlayed() { return 0; }
    public long getLastPlayed() { return lastPlayed; }
    public void setLastPlayed(long time) { lastPlayed = time; }
    public Player getInventory() { return this; }
    public void addItem(ItemStack item) { add(item); }
}
