//Stand-in for the Bukkit server: a command typed by a player
package org.bukkit.command;

public class Command {
	
	String name;
	
	public Command(String name){
		this.name = name;
	}
	
	public String getName(){
		return name;
	}
}
