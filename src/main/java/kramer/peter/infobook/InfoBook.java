/*
 * Hands players a written book whose title, author and pages come from the plugin config. On
 * enable, the default config is saved, loadConfig copies its values into the static fields, and
 * prepareHelpBook builds one shared book item from those fields. The command hands out copies of
 * that item, or re-runs the same load-then-build sequence on reload. prepareHelpBook must follow
 * loadConfig, because it reads only the static fields.
 */
package kramer.peter.infobook;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class InfoBook extends JavaPlugin implements Listener {

    private static List<String> INFOBOOK_PAGES = new ArrayList<>();
    private static String INFOBOOK_TITLE;
    private static String INFOBOOK_AUTHOR;
    private static ItemStack INFOBOOK;
    private static boolean BOOK_ON_FIRST_JOIN;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getLogger().info("Loading config...");
        loadConfig();
        getLogger().info("Done. Infobook enabled.");
        prepareHelpBook();
        // The join listener is registered only here, so the flag's value at enable time decides
        // whether it runs.
        if (BOOK_ON_FIRST_JOIN)
            getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void handle(PlayerJoinEvent evt) {
        // Matching first-played and last-played timestamps are taken to mean a first join.
        if (evt.getPlayer().getFirstPlayed() == evt.getPlayer().getLastPlayed())
            giveHelpBook(evt.getPlayer());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            if (cmd.getName().equalsIgnoreCase("infobook")) {
                // No argument, or any argument other than "reload" in any case, gives the book;
                // for example "/infobook foo" gives it too.
                if (args.length == 0 || !args[0].equalsIgnoreCase("reload")) {
                    sender.sendMessage("\u00a74The Helpbook has been added to your inventory.");
                    InfoBook.giveHelpBook((Player) sender);
                } else {
                    if (sender.hasPermission("infobook.reload")) {
                        // Order matters: reread the file, copy values into the fields, then
                        // rebuild the item; skipping the rebuild would keep handing out the old
                        // book.
                        reloadConfig();
                        loadConfig();
                        prepareHelpBook();
                        sender.sendMessage(ChatColor.GREEN + this.getDescription().getFullName() + " reloaded.");
                    } else {
                        sender.sendMessage(cmd.getPermissionMessage());
                    }
                }
            }
        } else {
            sender.sendMessage(ChatColor.RED + "This is a player-only command. Derp.");
        }
        // Returning true even for console senders stops Bukkit from printing the command usage.
        return true;
    }

    /**
     * Prepare the Helpbook
     */
    private static void prepareHelpBook() {
        INFOBOOK = new ItemStack(Material.WRITTEN_BOOK);
        BookMeta bkmeta = (BookMeta) INFOBOOK.getItemMeta();

        bkmeta.setTitle(INFOBOOK_TITLE);
        bkmeta.setAuthor(INFOBOOK_AUTHOR);
        for (String page : INFOBOOK_PAGES) {
            // "[n]" markers become line breaks, so "Hi[n]there" shows as two lines.
            bkmeta.addPage(page.replace("[n]", "\n"));
        }
        // A fixed credits page always follows the configured pages.
        bkmeta.addPage(ChatColor.GRAY.toString() + ChatColor.ITALIC
                + "\n\n\n      InfoBook v1.1" +
                "\n       Created by" +
                "\n      Alex Sample");
        INFOBOOK.setItemMeta(bkmeta);
    }

    /**
     * @param player The player to which the Helpbook should be given
     */
    public static void giveHelpBook(Player player) {
        // An existing copy is removed before a fresh one is added, so repeated use replaces the
        // book rather than piling up copies.
        if (player.getInventory().contains(INFOBOOK))
            player.getInventory().remove(INFOBOOK.clone());
        player.getInventory().addItem(INFOBOOK.clone());
    }

    /**
     * This method is used to load the options from the config file into the above-defined variables.
     */
    private void loadConfig() {
        INFOBOOK_AUTHOR = getConfig().getString("author");
        INFOBOOK_TITLE = getConfig().getString("title");
        // A missing "pages" key yields an empty list, leaving only the credits page.
        INFOBOOK_PAGES = getConfig().getStringList("pages");
        BOOK_ON_FIRST_JOIN = getConfig().getBoolean("bookonfirstjoin");
    }
}
