/*
 * Shows the legendary listing to a player who holds the list permission, sending the text built by
 * LegendaryListingConfig as one reply. Senders that are not players get no reply at all.
 */
package com.valmerix.legendarygenerator.API.Commands;

import com.valmerix.legendarygenerator.Config.LegendaryListingConfig;
import com.valmerix.legendarygenerator.Handlers.PermissionHandler;
import com.valmerix.legendarygenerator.Utils.FancyText;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class ListCommand extends CommandBase {

    @Override
    public String func_71517_b() {

        return "list";

    }

    @Override
    public String func_71518_a(ICommandSender sender) {

        return "/lg list";

    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

        if (sender instanceof EntityPlayer) {

            EntityPlayer player = (EntityPlayer) sender;
            if (!PermissionHandler.hasPermission(player, "legendarygenerator.command.list")) {

                player.func_145747_a(FancyText.getFancyText("&cYou do not have permission to use this command!"));

                return;

            }

            // A config mapping failure prints its stack trace to the console and tells the player
            // to look there, instead of passing the exception up.
            try {

                // The listing is sent exactly as LegendaryListingConfig builds it, with no
                // FancyText step here.
                player.func_145747_a(LegendaryListingConfig.getListing());

            } catch (ObjectMappingException e) {

                e.printStackTrace();
                player.func_145747_a(FancyText.getFancyText("&cFailed to read the config! Check the console for errors."));

            }

        }

    }

}
