// Stand-in for Bukkit's PluginCommand: a command that plugin.yml declares, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		executor.onCommand(sender, this, label, args);
	}
}
