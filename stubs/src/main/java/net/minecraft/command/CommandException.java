// Stand-in for Minecraft 1.12.2's CommandException: a refusal the sender is told of.
package net.minecraft.command;

public class CommandException extends Exception {

    public CommandException(String message, Object... args) {
        super(String.format(message, args));
    }
}
