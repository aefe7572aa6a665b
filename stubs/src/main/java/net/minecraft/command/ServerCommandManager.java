// Stand-in for Minecraft 1.12.2's ServerCommandManager: runs a registered command by name or alias
// with the rest of the words as args. A command nobody registered is only printed.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class ServerCommandManager implements ICommandManager {

    private final MinecraftServer server;
    private final Map<String, ICommand> commands = new HashMap<>();

    public ServerCommandManager(MinecraftServer server) {
        this.server = server;
    }

    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        for (String alias : command.func_71514_a()) {
            commands.putIfAbsent(alias, command);
        }
        return command;
    }

    @Override
    public int func_71556_a(ICommandSender sender, String rawCommand) {
        String line = rawCommand.trim();
        if (line.startsWith("/")) {
            line = line.substring(1);
        }
        String[] words = line.split(" ");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        ICommand command = commands.get(words[0]);
        // Echoing server-run commands to the console happens only in this stub.
        if (sender == server) {
            MinecraftServer.print("[server runs] /" + line);
        }
        // An unknown name returns 0 silently here, while vanilla sends the sender a red
        // "commands.generic.notFound" message.
        if (command == null) {
            return 0;
        }
        if (!command.func_184882_a(server, sender)) {
            sender.func_145747_a(red("You do not have permission to use this command."));
            return 0;
        }
        try {
            command.func_184881_a(server, sender, args);
            return 1;
        } catch (CommandException e) {
            sender.func_145747_a(red(e.getMessage()));
        } catch (Throwable e) {
            sender.func_145747_a(red("An unknown error occurred while attempting to perform this command"));
            MinecraftServer.print("Couldn't process command: " + line + " caused by " + e);
            MinecraftServer.printCause(e);
        }
        return 0;
    }

    private static TextComponentString red(String text) {
        return new TextComponentString(TextFormatting.RED + text);
    }
}
