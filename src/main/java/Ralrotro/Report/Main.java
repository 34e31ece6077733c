/*
 * Handles two commands and a command-rate limit for a Bukkit server. /report takes a target player
 * and a reason and sends it to online holders of xreports.hear; /xreports is for ops and shows
 * help or reloads the config. Every player command passes through onCmd, which uses the shared
 * ticks map to cancel commands sent within 500 ms of the previous one. onLeave drops a player's
 * entry on quit, and all messages use the prefix and texts from the config defaults written in
 * onEnable.
 */
package Ralrotro.Report;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Each player's last command time in epoch milliseconds. onCmd writes it and onLeave removes
	 * it.
	 */
	public static HashMap<Player, Long> ticks = new HashMap<Player, Long>();

	@Override
	public void onEnable() {
		// Without this registration, onCmd and onLeave would never receive events.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// config starts here
		if (!getConfig().contains("general")) {
			getConfig().set("general.report-prefix", "&d[xReports]");

			getConfig().set("general.error-msg",
					"&cUse /report [player] [reason]");

			getConfig().set("general.error-not-online-msg",
					"&cThat player is not online!");

			getConfig().set("general.report-success-msg",
					"&eYour report has been sent!");

			// Stored as a string because onCmd compares it to the strings "true" and "false".
			getConfig().set("general.anti-spam.enabled", "true");

			getConfig().set("general.anti-spam.warn-msg",
					"&cPlease don't spam reports!");

		}
		saveConfig();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		// /report command
		if (label.equalsIgnoreCase("report")) {
			// A target plus at least one reason word is needed. For example, /report Steve
			// griefing base gives args[0]="Steve" and msg="griefing base " with a trailing space.
			if (args.length > 1) {

				// preset data
				String prefix = getConfig().getString("general.report-prefix");
				String success = getConfig()
						.getString("general.report-success-msg");
				String msg = "";
				// code for fetching report message
				for (int i = 1; i < args.length; ++i) {
					msg += args[i] + " ";
				}
				// for offline
				Player t = Bukkit.getPlayer(args[0]);
				if (t == null) {
					String erroronline = getConfig().getString(
							"general.error-not-online-msg");
					// send message to player
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							prefix)
							+ ChatColor.translateAlternateColorCodes('&',
									erroronline) + " ");

				} else {
					// Send report to all oprs (players with perm xreports.hear)
					for (Player all : Bukkit.getOnlinePlayers()) {
						// The sender gets the success message even if no online player holds this
						// permission.
						if (all.hasPermission("xreports.hear")) {
							all.sendMessage(ChatColor.translateAlternateColorCodes(
									'&', prefix)
									+ " "
									+ ChatColor.RED
									+ sender.getName()
									+ " §fhas reported "
									+ ChatColor.RED
									+ t.getName()
									+ " §fwith reason: §c" + msg);

						}
					}
					// Send success message to sender
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							prefix)
							+ " "
							+ ChatColor.translateAlternateColorCodes('&',
									success));
				}

			} else { // error msg

				// load errmsg
				String prefix = getConfig().getString("general.report-prefix");
				String error = getConfig().getString("general.error-msg");
				// send message to player
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						prefix)
						+ " "
						+ ChatColor.translateAlternateColorCodes('&', error)
						+ " ");

			}

		}
		// command for admins (ops only)
		if (label.equalsIgnoreCase("xreports")) {
			// The op check runs before any argument handling, so non-ops never see the help text.
			if(!sender.isOp()) { //no perm
				sender.sendMessage("§cYou don't have permission!");
				return true;		
			}
			
			if(args.length <= 0) {
				//print help msg
				String prefix = getConfig().getString("general.report-prefix");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						prefix) + " " + "§aRunning §dxReports §aversion §b1.0§a.");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						prefix) + " " + "§fList of available admin commands:");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						prefix) + " " + "§a/xreports reload §f- §bReloads the config");
				
				
			} else {
			if(args[0].equalsIgnoreCase("reload")) {
				//reload config
				reloadConfig();
				// Saving right after the reload writes the values just read back to the file.
				saveConfig();
				//print reload msg
				String prefix = getConfig().getString("general.report-prefix");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						prefix) + " " + "§aConfig reloaded!");
				
			} else {
				// An unknown subcommand prints the command list without the version line.
				String prefix = getConfig().getString("general.report-prefix");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						prefix) + " " + "§fList of available admin commands:");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						prefix) + " " + "§a/xreports reload §f- §bReloads the config");
				
			} }
		}
			
		
		
		
		// Returning true means Bukkit never shows the plugin.yml usage text for these commands.
		return true;
	}

	@EventHandler
	public void onCmd(PlayerCommandPreprocessEvent e) {

		Player p = e.getPlayer();
		String warnmsg = getConfig().getString("general.anti-spam.warn-msg");
		String prefix = getConfig().getString("general.report-prefix");
		// The first command is seeded with 1 ms, so its gap is roughly the current epoch time.
		// That is far above 500, so it is never blocked.
		if (ticks.get(p) == null) {
			ticks.put(p, (long) 1);
		}

		Long last = ticks.get(p);
		Long thisTime = System.currentTimeMillis();

		Long time = (thisTime - last);
		// The time is stored even when the command is cancelled. Commands at 1000, 1400 and 1800
		// ms are each 400 ms apart, so the second and third are blocked.
		ticks.put(e.getPlayer(), System.currentTimeMillis());

		// This applies to every command, not only /report.
		if (time <= 500) {

			if ("true".equals(getConfig().getString("general.anti-spam.enabled"))) {
				e.setCancelled(true);
				// Send warning message
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						prefix)
						+ ChatColor.translateAlternateColorCodes('&', warnmsg)
						+ " ");

			} else if ("false".equals(getConfig().getString("general.anti-spam.enabled"))) {
				e.setCancelled(false);
			} else {
				// Any other value, including a missing key (null), resets the option to "true" and
				// saves. The command that triggered this is not cancelled.
				getConfig().set("general.anti-spam.enabled", "true");
				getLogger().info(
						"[xReports] Anti-spam has an invaild option on true or false.");

				getLogger().info(
						"[xReports] Anti-spam was enabled. Please use true or false.");

				saveConfig();

			}

		}

	}

	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// Removing the entry means a rejoining player starts with the 1 ms seed again.
		ticks.remove(p);

	}

}
