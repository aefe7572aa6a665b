/*
 * Handles the debug subcommand, which switches the config's Misc-Settings/Debug-Mode value between
 * "enabled" and "disabled" and saves the config at once. Other code can then read the value, for
 * example to decide on extra logging. Only player senders go through the admin permission check.
 */
package com.valmerix.legendarygenerator.API.Commands;

import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Handlers.PermissionHandler;
import com.valmerix.legendarygenerator.Utils.FancyText;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

public class DebugCommand extends CommandBase {

    @Override
    public String func_71517_b() {

        return "debug";

    }

    @Override
    public String func_71518_a(ICommandSender iCommandSender) {

        return "/lg debug <on|off>";

    }

    @Override
    public void func_184881_a(MinecraftServer minecraftServer, ICommandSender sender, String[] args) throws CommandException {

        if (sender instanceof EntityPlayer) {

            EntityPlayer player = (EntityPlayer) sender;
            if (!PermissionHandler.hasPermission(player, "legendarygenerator.command.admin")) {

                player.func_145747_a(FancyText.getFancyText("&cYou do not have permission to use this command!"));
                return;

            }

        }
        // The args still start with the subcommand word, so a valid call has exactly two entries,
        // for example ["debug", "on"]. Any other shape does nothing and gives no reply.
        if (args[0].equalsIgnoreCase("debug") && args.length == 2) {

            String value = args[1];
            // Only "on", in any case, enables debug mode. Every other word, such as "yes" or
            // "true", disables it.
            if (value.equalsIgnoreCase("on")) {

                value = "enabled";

            } else {

                value = "disabled";

            }
            // The value is written to config file 0 and saved straight away, so it survives a
            // restart. The same word is reused in the confirmation, as in "Successfully enabled
            // debug mode!".
            ConfigManager.getConfigNode(0, "Misc-Settings", "Debug-Mode").setValue(value);
            ConfigManager.save();
            sender.func_145747_a(FancyText.getFancyText("&aSuccessfully " + value + " debug mode!"));

        }

    }

}
