/*
 * Answers a player's /lg biome. After the permission check it reads the registry id of the biome
 * at the player's block position. LegendaryInfoGetters.getBiomeName turns that id into a readable
 * name, and both are sent in one coloured chat line.
 */
package com.valmerix.legendarygenerator.API.Commands;

import com.valmerix.legendarygenerator.Handlers.PermissionHandler;
import com.valmerix.legendarygenerator.Utils.FancyText;
import com.valmerix.legendarygenerator.Utils.LegendaryInfoGetters;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

/**
 * Tells the player the biome they stand in: its registry id and its readable name. Non-player
 * senders get no reply.
 */
public class BiomeCommand extends CommandBase {

    @Override
    public String func_71517_b() {

        return "biome";

    }

    @Override
    public String func_71518_a(ICommandSender sender) {

        return "/lg biome";

    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

        if (sender instanceof EntityPlayer) {

            EntityPlayer player = (EntityPlayer) sender;
            // A refused player gets only this message; the biome lookup runs only after the check
            // passes.
            if (!PermissionHandler.hasPermission(player, "legendarygenerator.command.biome")) {

                player.func_145747_a(FancyText.getFancyText("&cYou do not have permission to use this command!"));
                return;

            }
            // The id has the form namespace:path, e.g. minecraft:desert.
            String biome = player.func_130014_f_().func_180494_b(player.func_180425_c()).getRegistryName().toString();
            // The & codes set the colours; CommandsTest reads this line as You are standing in:
            // Desert (minecraft:desert).
            player.func_145747_a(FancyText.getFancyText("&aYou are standing in: &e" + LegendaryInfoGetters.getBiomeName(biome) + " &7(" + biome + ")"));

        }

    }

}
