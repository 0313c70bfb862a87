/*
 * Keeps a list of player names that are hidden from online players lacking the see permissions;
 * the list is loaded from the plugin config on enable and written back on disable. The /v command
 * toggles the sender between hidden and shown, or with the argument "list" reports which listed
 * players are online. onCommand updates the list and calls setVanished or setVisible, which do the
 * hiding and showing through Bukkit's hidePlayer and showPlayer. On join, a listed player is
 * hidden again, and a joiner without see permission has each online listed player hidden from
 * them.
 */
package net.zalvevia.simplevanish;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

//REQUIRES BUKKIT

public class SimpleVanish extends JavaPlugin implements Listener {
	
	//Hidden stuff
	public boolean isVanished = false;
	/**
	 * Filled in onEnable, so every method that reads it needs onEnable to have run first; entries
	 * are exact player names as returned by getName.
	 */
	public List<String> vanished;
	
	//Vanish player
	public void setVanished(Player player){
		
		for(Player p : this.getServer().getOnlinePlayers()){
			// Holding either permission keeps the viewer able to see the player; the list itself
			// is not changed here, so callers add the name.
			if(!p.hasPermission("simplevanish.see") && !p.hasPermission("simplevanish.*")){
				p.hidePlayer(player);
			}
		}
		
		player.sendMessage(ChatColor.GOLD + "[SimpleVanish] " + ChatColor.DARK_RED + "You are now invisible!");
				
	}
	
	//Un-vanish player
	public void setVisible(Player player){
		
		player.sendMessage(ChatColor.GOLD + "[SimpleVanish] " + ChatColor.DARK_RED + "You are no longer invisible.");
		
		// remove returns false when the name is absent, and then nobody is shown the player,
		// though the message above has already been sent.
		if(vanished.remove(player.getName())){
		
			for(Player p : this.getServer().getOnlinePlayers()){
				p.showPlayer(player);
			}
			
		}else{
			return; //Player was not in the vanished list
		}
		
	}
	
	//Vanish list
	public void showVanishList(Player player){
		
		String list = "";
		boolean first = true;
		
		// Builds a comma-separated string of online listed names; for example, with [A, B, C] and
		// B offline the result is "A, C".
		for(String invis : vanished){
			
			//Skip vanished players who are offline
			if(this.getServer().getPlayerExact(invis) == null){
				continue;
			}
			
			if(first){
				list += invis;
				first = false;
			}else{
				list += ", " + invis;
			}
			
		}
		
		// Empty both when the list is empty and when no listed player is online.
		if(list.length() == 0){
			player.sendMessage(ChatColor.GOLD + "[SimpleVanish] " + ChatColor.DARK_RED + "All players are visible!");
		}else{
			player.sendMessage(ChatColor.GOLD + "[SimpleVanish] " + ChatColor.DARK_RED + "Vanished players: " + list);
		}
		
	}
	
	//Enable
	public void onEnable(){
		vanished = getConfig().getStringList("vanished");
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	//Disable
	public void onDisable(){
		// Saving the list lets vanished players be hidden again in onPlayerJoin after a restart.
		getConfig().set("vanished", vanished);
		saveConfig();
	}
	
	//Commands
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		if(sender instanceof Player){
			
			Player player = (Player) sender;
			String name = player.getName();
			
			if (cmd.getName().equalsIgnoreCase("v")){

				// The state is re-read from the list on every command, overwriting the field.
				isVanished = vanished.contains(name);
				
				if (isVanished == false) {
				
					//Vanished players list
					if(args.length == 1 && player.hasPermission("simplevanish.list")){
						
						if(args[0].equalsIgnoreCase("list")){
							showVanishList(player);
							
						}
						
					}
					
					if(args.length == 0){
						
						if(player.hasPermission("simplevanish.vanish")){
							setVanished(player);
							isVanished = true;
							vanished.add(player.getName());
							
							// A ChatColor prefix adds two characters, so names of at most 14
							// characters keep the colored tab name within 16.
							if(name.length() <= 14){
								player.setPlayerListName(ChatColor.DARK_RED + name);
							}
							
						}else{
							player.sendMessage(ChatColor.GOLD + "[SimpleVanish] " + ChatColor.RED + "You do not have permission to do that!");
							return true;
						}
						
					}
					
					return true;
					
				} else if (isVanished == true) {
					
					//Vanished players list
					if(args.length == 1){
						
						// Any single argument other than "list", or lacking list permission, gets
						// the denial message.
						if(!args[0].equalsIgnoreCase("list") || !player.hasPermission("simplevanish.list")){
							player.sendMessage(ChatColor.GOLD + "[SimpleVanish] " + ChatColor.RED + "You do not have permission to do that!");
							return true;
						}
						
						showVanishList(player);
					}
					
					if(args.length == 0){
						
						if(player.hasPermission("simplevanish.vanish")){
							
							if(name.length() > 14){
								player.sendMessage(ChatColor.GOLD + "[SimpleVanish] " + ChatColor.RED + "Your name was too long, we could not color your name red. :/");
							}else{
								player.setPlayerListName(ChatColor.WHITE + name);
							}
							
							// setVisible both removes the name from the list and shows the player
							// to everyone online.
							setVisible(player);
							vanished.remove(player.getName());
							isVanished = false;
							
						}else{
							player.sendMessage(ChatColor.GOLD + "[SimpleVanish] " + ChatColor.RED + "You do not have permission to do that!");
							return true;
						}
						
					}
					
					return true;
					
				}
				
			}
			
		}
		
		// Non-player senders and other command names end here; returning true stops Bukkit from
		// printing the command usage.
		return true;
		
	}
	
	//When players join
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		
		//Hide players again who were vanished when they left
		if(vanished.contains(event.getPlayer().getName())){
			setVanished(event.getPlayer());
		}
		
		//If you can see vanished players, let's stop here.
		if(event.getPlayer().hasPermission("simplevanish.see") == true){
			return;
		}
		
		if(event.getPlayer().hasPermission("simplevanish.*")){
			return;
		}
		
		//Hide all online vanished players from the joining player
		for(String invisible : vanished){
			
			Player pInvisible = getServer().getPlayerExact(invisible);
			
			if(pInvisible != null){
				event.getPlayer().hidePlayer(pInvisible);
			}
			
		}
		
	}

}
