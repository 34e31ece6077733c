// Stand-in for a Bukkit player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public final Set<String> permissions = new HashSet<String>();

	public Player(String name) {
		super(name);
	}

	public boolean hasPermission(String node) {
		// Here an op passes every node; Bukkit grants an op only the nodes whose default allows
		// ops.
		return op || permissions.contains(node);
	}

}
