/*
 * Prints four default spawner values from ConfigGetters: spawn chance, shiny chance, and the
 * maximum and minimum intervals. Player senders need the settings permission; other senders skip
 * the check.
 */
package com.valmerix.legendarygenerator.API.Commands;

import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.Handlers.PermissionHandler;
import com.valmerix.legendarygenerator.Utils.FancyText;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

public class SettingsCommand extends CommandBase {

    @Override
    public String func_71517_b() {

        return "settings";

    }

    @Override
    public String func_71518_a(ICommandSender sender) {

        return "/lg settings";

    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

        if (sender instanceof EntityPlayer) {

            EntityPlayer player = (EntityPlayer) sender;
            if (!PermissionHandler.hasPermission(player, "legendarygenerator.command.settings")) {

                player.func_145747_a(FancyText.getFancyText("&cYou do not have permission to use this command!"));

                return;

            }

        }

        // Output appears only for exactly one argument equal to "settings" in any case; "/lg
        // settings x" passes the permission check and then prints nothing.
        if (args.length == 1) {

            if (args[0].equalsIgnoreCase("settings")) {

                double spawnChance = ConfigGetters.getSpawnChance();
                double shinyChance = ConfigGetters.getShinyChance();
                // The intervals are divided by 60 and shown as hours, so the getters' values are
                // treated as minutes; integer division drops the remainder, so 150 prints as 2
                // hours and 59 as 0 hours.
                int maxHours = ConfigGetters.getMaxInterval() / 60;
                int minHours = ConfigGetters.getMinInterval() / 60;

                sender.func_145747_a(FancyText.getFancyText("Default settings are: Spawn Chance = " + spawnChance));
                sender.func_145747_a(FancyText.getFancyText("Shiny Chance = " + shinyChance));
                sender.func_145747_a(FancyText.getFancyText("Max int = " + maxHours + " hours"));
                sender.func_145747_a(FancyText.getFancyText("Min int = " + minHours + " hours"));

            }

        }

    }

}
