// Stand-in for the Bukkit API's PluginCommand: a command of plugin.yml with the executor the plug-in sets.
package org.bukkit.command;

public class PluginCommand extends Command {

	public CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
