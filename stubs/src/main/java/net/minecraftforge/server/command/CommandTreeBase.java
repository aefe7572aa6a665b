// Stand-in for Forge's CommandTreeBase: a command holding subcommands.
package net.minecraftforge.server.command;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;

public abstract class CommandTreeBase extends CommandBase {

    private final Map<String, ICommand> commandMap = new HashMap<>();

    /**
     * Unlike Forge, the command's aliases are not mapped, so only its name finds it.
     */
    public void addSubcommand(ICommand command) {
        commandMap.put(command.func_71517_b(), command);
    }

    public ICommand getSubCommand(String name) {
        return commandMap.get(name);
    }
}
