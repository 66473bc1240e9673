// Bukkit stand-in.
package org.bukkit.inventory.meta;

public class BookMeta {
    private String title, author, pages = "";

    public void setTitle(String title) { this.title = title; }
    public void setAuthor(String author) { this.author = author; }
    /**
     * Takes one page here; Bukkit's addPage takes varargs.
     */
    public void addPage(String page) { pages += "\n--\n" + page; }
    public String toString() { return title + " by " + author + pages; }
}
