// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;

public class ItemStack {
    private final Material type;
    private BookMeta meta = new BookMeta();

    public ItemStack(Material type) { this.type = type; }
    /**
     * Returns the live meta, where Bukkit hands out a copy that needs setItemMeta.
     */
    public BookMeta getItemMeta() { return meta; }
    public void setItemMeta(BookMeta meta) { this.meta = meta; }

    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.meta = meta;
        return copy;
    }

    public boolean equals(Object other) { return other instanceof ItemStack && other.toString().equals(toString()); }
    public String toString() { return type + " " + meta; }
}
