// Stand-in for the Bukkit API's entry point.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Only an exact name matches here, with case ignored; Bukkit's lookup also matches a name
	 * prefix.
	 */
	public static Player getPlayer(String name) {
		return server.online.get(name.toLowerCase());
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.online.values();
	}

}
