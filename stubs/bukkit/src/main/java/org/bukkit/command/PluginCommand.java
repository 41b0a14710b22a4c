// Stand-in for a command a plug-in declares in its plugin.yml; the plug-in executes it until another executor is set.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage, CommandExecutor executor) {
		this.usage = usage;
		this.executor = executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the command; a false answer sends the sender the usage line. */
	public void execute(CommandSender sender, String label, String[] args) {
		// The usage goes out as written in this stub, unlike Bukkit, which replaces <command> with
		// the label.
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage);
		}
	}
}
