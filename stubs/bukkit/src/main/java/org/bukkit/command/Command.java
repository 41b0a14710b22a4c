// Stand-in for the server API's command, as handed to an executor.
package org.bukkit.command;

public abstract class Command {
}
