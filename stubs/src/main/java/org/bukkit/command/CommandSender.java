// Stand-in for Bukkit's command sender.
package org.bukkit.command;

public class CommandSender {

	private final String name;

	public boolean op;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Prints "[name] message" to standard output instead of delivering the message to the sender.
	 */
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

}
