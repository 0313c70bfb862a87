//Stand-in for the Bukkit server: what a plugin's main class extends
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	
	public Server server;
	public File dataFolder;
	Config config = new Config();
	
	//config.yml, read by the server before onEnable
	public static class Config extends HashMap<String, Object> {
		
		public List<String> getStringList(String key){
			return (List<String>) getOrDefault(key, new ArrayList<>());
		}
		
		public void set(String key, Object value){
			// A null value is stored under the key, whereas Bukkit's configuration removes the
			// key.
			put(key, value);
		}
	}
	
	public Server getServer(){
		return server;
	}
	
	public Config getConfig(){
		return config;
	}
	
	public void saveConfig(){
		dataFolder.mkdirs();
		try{
			Files.write(new File(dataFolder, "config.yml").toPath(), new Yaml().dump(new HashMap<>(config)).getBytes());
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
