/*
 * Answers a player's /lg menu by opening the main GUI through MainGui.openMainGui, but only once
 * PermissionHandler grants the node legendarygenerator.command.menu.
 */
package com.valmerix.legendarygenerator.API.Commands;

import com.valmerix.legendarygenerator.GUI.MainGui;
import com.valmerix.legendarygenerator.Handlers.PermissionHandler;
import com.valmerix.legendarygenerator.Utils.FancyText;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

/**
 * Opens the points exchange menu. Non-player senders get no reply.
 */
public class MenuCommand extends CommandBase {

    @Override
    public String func_71517_b() {

        return "menu";

    }

    @Override
    public String func_71518_a(ICommandSender sender) {

        return "/lg menu";

    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

        // The cast below depends on this check; without it a console sender would throw
        // ClassCastException.
        if (sender instanceof EntityPlayer) {

            EntityPlayer player = (EntityPlayer) sender;
            if (!PermissionHandler.hasPermission(player, "legendarygenerator.command.menu")) {

                player.func_145747_a(FancyText.getFancyText("&cYou do not have permission to use this command!"));
                // Returning here keeps a refused player from reaching the menu.
                return;

            }
            MainGui.openMainGui(player);

        }

    }

}
