// Bukkit stand-in: the plug-in base, also the server, plug-in manager, description and config.
package org.bukkit.plugin.java;

import java.lang.reflect.Method;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Map<String, Object> description, config;
    private Path configFile;
    private Listener listener;

    private static <T> T io(Callable<T> call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static JavaPlugin load(ClassLoader loader, Path plugins) {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = io(() -> (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance());
        plugin.description = description;
        plugin.configFile = plugins.resolve(description.get("name") + "/config.yml");
        plugin.onEnable();
        return plugin;
    }

    public abstract void onEnable();

    public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

    public JavaPlugin getServer() { return this; }
    public JavaPlugin getPluginManager() { return this; }
    public JavaPlugin getDescription() { return this; }
    public String getFullName() { return description.get("name") + " v" + description.get("version"); }
    public Logger getLogger() { return Logger.getGlobal(); }

    public void saveDefaultConfig() {
        if (Files.notExists(configFile)) io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"),
                Files.createDirectories(configFile.getParent()).resolve("config.yml")));
    }

    /**
     * Reads only the file: the jar's config.yml supplies no defaults, so missing keys come back
     * null, unlike Bukkit.
     */
    public void reloadConfig() { config = io(() -> new Yaml().load(Files.readString(configFile))); }

    public JavaPlugin getConfig() {
        if (config == null) reloadConfig();
        return this;
    }

    public String getString(String key) { return (String) config.get(key); }
    /**
     * A missing key gives null here, where Bukkit returns an empty list.
     */
    public List<String> getStringList(String key) { return (List<String>) config.get(key); }
    public boolean getBoolean(String key) { return Boolean.TRUE.equals(config.get(key)); }
    public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }

    public void join(Player player) {
        // Calls every @EventHandler method with a join event, whatever event it declares, unlike
        // Bukkit's dispatch by type.
        if (listener != null)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class)) io(() -> method.invoke(listener, new PlayerJoinEvent(player)));
        player.setLastPlayed(System.currentTimeMillis());
    }

    public void dispatch(CommandSender sender, String label, String... args) {
        Map<?, Map<?, String>> commands = (Map) description.get("commands");
        // Calls onCommand directly, with no permission test or permission message as Bukkit sends.
        onCommand(sender, new Command(label, commands.get(label).get("permission-message")), label, args);
    }

    // The example start: a plug-in jar, an op's command words.
    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load(new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}), Path.of("plugins"));
        Player player = new Player(true);
        plugin.join(player);
        plugin.dispatch(player, args[1], Arrays.copyOfRange(args, 2, args.length));
        System.out.println(player);
    }
}
