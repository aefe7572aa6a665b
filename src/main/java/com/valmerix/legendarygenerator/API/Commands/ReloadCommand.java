/*
 * Reloads the plugin's configuration and legendary data, then restarts the spawner task. Player
 * senders need the admin permission; other senders run it without a check. The loaders run in a
 * fixed order: the main config, the custom trigger configs, the custom spawn requirement configs,
 * and then the legendaries.
 */
package com.valmerix.legendarygenerator.API.Commands;

import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Config.CustomSpawnReqsConfigsManager;
import com.valmerix.legendarygenerator.Config.CustomTriggerConfigsManager;
import com.valmerix.legendarygenerator.Handlers.PermissionHandler;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.Utils.FancyText;
import com.valmerix.legendarygenerator.Utils.LegendaryGeneratorSpawner;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class ReloadCommand extends CommandBase {

    @Override
    public String func_71517_b() {

        return "reload";

    }

    @Override
    public String func_71518_a(ICommandSender sender) {

        return "/lg reload";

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

        // args[0] is "reload" itself, so any extra word, e.g. "/lg reload now", is refused and
        // nothing is reloaded.
        if (args.length > 1) {

            sender.func_145747_a(FancyText.getFancyText("&cToo many command arguments!"));

        } else {

            ConfigManager.load();
            CustomTriggerConfigsManager.load();
            CustomSpawnReqsConfigsManager.load();
            // If loading legendaries fails, the method returns before the spawner is touched, so
            // the running task keeps going while the three config loads above have already taken
            // effect.
            try {

                LegendaryGenerator.loadLegendaries();

            } catch (ObjectMappingException e) {

                e.printStackTrace();
                sender.func_145747_a(FancyText.getFancyText("&cFailed to load the legendaries! Check the console for errors."));
                return;

            }
            // The task is stopped and started again only after every load step has succeeded.
            LegendaryGeneratorSpawner.stopTask();
            LegendaryGeneratorSpawner.runTask();
            sender.func_145747_a(FancyText.getFancyText("&aSuccessfully reloaded Legendary Generator!"));

        }

    }

}
