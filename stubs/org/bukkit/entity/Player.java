//Stand-in for the Bukkit server: a player online, who prints what reaches them
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	
	String name;
	List<String> permissions;
	Set<String> hidden = new HashSet<>();
	
	public Player(String name, String... permissions){
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}
	
	public String getName(){
		return name;
	}
	
	public boolean hasPermission(String permission){
		// Only the exact names given at join count, whereas Bukkit also applies defaults and child
		// permissions from plugin.yml.
		return permissions.contains(permission);
	}
	
	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}
	
	public void setPlayerListName(String listName){
		System.out.println(name + " is listed as " + listName);
	}
	
	public void hidePlayer(Player player){
		if(player != this && hidden.add(player.name)){
			System.out.println(name + " can no longer see " + player.name);
		}
	}
	
	public void showPlayer(Player player){
		if(hidden.remove(player.name)){
			System.out.println(name + " can see " + player.name + " again");
		}
	}
	
	public boolean canSee(Player player){
		return !hidden.contains(player.name);
	}
}
