// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {
    /**
     * Bukkit has many more codes; only these four exist here.
     */
    GREEN, RED, GRAY, ITALIC;

    public String toString() { return "\u00a7" + "ac7o".charAt(ordinal()); }
}
