// Stand-in for Bukkit's Player: prints and keeps what it is told.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	public String name;
	public final List<String> messages = new ArrayList<String>();

	public Player() { type = EntityType.PLAYER; }

	public String getName() { return name; }

	/**
	 * Records and prints, unlike Bukkit.
	 */
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}
}
