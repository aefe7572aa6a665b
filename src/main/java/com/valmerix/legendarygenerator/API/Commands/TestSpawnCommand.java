/*
 * Runs LegendaryGeneratorSpawner.doPokemonSpawn immediately, after telling the sender it is doing
 * so. Player senders need the admin permission; other senders skip the check.
 */
package com.valmerix.legendarygenerator.API.Commands;

import com.valmerix.legendarygenerator.Handlers.PermissionHandler;
import com.valmerix.legendarygenerator.Utils.FancyText;
import com.valmerix.legendarygenerator.Utils.LegendaryGeneratorSpawner;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

public class TestSpawnCommand extends CommandBase {

    @Override
    public String func_71517_b() {

        return "testspawn";

    }

    @Override
    public String func_71518_a(ICommandSender sender) {

        return "/lg testspawn";

    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

        if (sender instanceof EntityPlayer) {

            EntityPlayer player = (EntityPlayer) sender;

            if (!PermissionHandler.hasPermission(player, "legendarygenerator.command.admin")) {

                player.func_145747_a(FancyText.getFancyText("&cYou do not have permission to use this command!"));

                return;

            }

        }

        // Since args[0] holds the subcommand word, only a bare "/lg testspawn" runs; any extra
        // word, e.g. "/lg testspawn now", gets the usage reply.
        if (args.length == 1 && args[0].equalsIgnoreCase("testspawn")) {

            // The notice goes out before the spawn code runs, so the sender sees it even if that
            // code fails.
            sender.func_145747_a(FancyText.getFancyText("Force-running spawn chance code..."));
            LegendaryGeneratorSpawner.doPokemonSpawn();

        } else {

            sender.func_145747_a(FancyText.getFancyText("&eUsage: \"/lg testspawn\"."));

        }

    }

}
