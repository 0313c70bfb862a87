//Stand-in for the Bukkit server: chat colours
package org.bukkit;

public enum ChatColor {
	/**
	 * Only four of Bukkit's colours exist here.
	 */
	DARK_RED('4'), GOLD('6'), RED('c'), WHITE('f');
	
	char code;
	
	ChatColor(char code){
		this.code = code;
	}
	
	public String toString(){
		return "\u00A7" + code;
	}
}
