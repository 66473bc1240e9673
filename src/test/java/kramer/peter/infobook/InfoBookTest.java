/*
 * Loads the plug-in afresh before each test, after deleting its saved config, and drives it
 * through joins and commands. The tests check that a player gets the book on first join only, that
 * the command refuses the console and gives no second copy, and that only an op's reload takes
 * effect.
 */
package kramer.peter.infobook;

import static org.junit.Assert.*;

import java.nio.file.*;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;

public class InfoBookTest {
    final Path config = Path.of("target/InfoBook/config.yml");
    final Player player = new Player(false);
    JavaPlugin plugin;

    @Before
    public void load() {
        // Removes a config.yml written by the reload test, so each test begins without it.
        config.toFile().delete();
        plugin = JavaPlugin.load(getClass().getClassLoader(), Path.of("target"));
    }

    @Test
    public void firstJoin() {
        plugin.join(player);
        assertTrue(player.toString().contains("Help by Server"));
        player.clear();
        plugin.join(player);
        assertTrue(player.isEmpty());
    }

    @Test
    public void command() {
        StringBuilder console = new StringBuilder();
        plugin.dispatch(console::append, "infobook");
        assertTrue(console.toString().contains("player-only"));
        plugin.dispatch(player, "infobook");
        plugin.dispatch(player, "infobook");
        assertEquals(1, player.size());
        assertTrue(player.toString().contains("Welcome!\nHave fun."));
    }

    @Test
    public void reload() throws Exception {
        Files.writeString(config, "title: New\npages: []");
        Player op = new Player(true);
        // This sender is no op, so the reload must change nothing and the op's next book still
        // reads Help.
        plugin.dispatch(player, "infobook", "reload");
        plugin.dispatch(op, "infobook");
        plugin.dispatch(op, "infobook", "reload");
        plugin.dispatch(op, "infobook");
        assertTrue(op.toString().matches("(?s).*Help by.*New by.*"));
    }
}
