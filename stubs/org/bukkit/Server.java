//Stand-in for the Bukkit server: runs the plugin that plugin.yml names on the console lines in README.md
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	
	Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	Map<String, Player> players = new LinkedHashMap<>();
	List<Listener> listeners = new ArrayList<>();
	JavaPlugin plugin;
	
	public Server(File folder) throws Exception {
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
		File config = new File(plugin.dataFolder, "config.yml");
		if(config.exists()){
			plugin.getConfig().putAll(new Yaml().load(new String(Files.readAllBytes(config.toPath()))));
		}
		plugin.onEnable();
	}
	
	public Collection<Player> getOnlinePlayers(){
		return players.values();
	}
	
	public Player getPlayerExact(String name){
		return players.get(name);
	}
	
	public Server getPluginManager(){
		return this;
	}
	
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}
	
	public Player join(String name, String... permissions) throws Exception {
		Player player = new Player(name, permissions);
		players.put(name, player);
		for(Listener listener : listeners){
			for(Method method : listener.getClass().getMethods()){
				if(method.isAnnotationPresent(EventHandler.class)){
					// Every @EventHandler method is called with a PlayerJoinEvent whatever its
					// parameter type, whereas Bukkit calls only handlers whose parameter matches
					// the event.
					method.invoke(listener, new PlayerJoinEvent(player));
				}
			}
		}
		return player;
	}
	
	public void quit(String name){
		// No PlayerQuitEvent is fired here, unlike Bukkit.
		players.remove(name);
	}
	
	public void command(Player player, String label, String... args){
		if(((Map<?, ?>) description.get("commands")).containsKey(label)){
			// The return value is dropped, whereas Bukkit sends the command's usage text when
			// onCommand returns false.
			plugin.onCommand(player, new Command(label), label, args);
		}
	}
	
	public void stop(){
		plugin.onDisable();
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			String[] words = in.nextLine().split(" ");
			String[] rest = Arrays.copyOfRange(words, 2, words.length);
			if(words[0].equals("join")){
				server.join(words[1], rest);
			}else if(words[0].equals("quit")){
				server.quit(words[1]);
			}else if(words[1].startsWith("/")){
				server.command(server.getPlayerExact(words[0]), words[1].substring(1), rest);
			}
		}
		server.stop();
	}
}
