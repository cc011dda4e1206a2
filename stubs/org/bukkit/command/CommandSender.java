// Stand-in for the Bukkit API's CommandSender: a player or the console.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	// The console's answers: an operator granted no permission. Player overrides both.
	default boolean hasPermission(String permission) {
		return false;
	}

	default boolean isOp() {
		return true;
	}
}
