/*
 * Handles the check subcommand, which tells a player which species the Biomes config section lists
 * for the biome they stand in, each with its configured number. The flow is a permission check,
 * then a lookup of the player's biome name, then a read of config file 4's Biomes section. That
 * section is matched against the biome name, and the matching entries are sent back as one
 * multi-line message. Senders that are not players get no reply.
 */
package com.valmerix.legendarygenerator.API.Commands;

import com.google.common.reflect.TypeToken;
import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Handlers.PermissionHandler;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.Utils.FancyText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class CheckCommand extends CommandBase {

    @Override
    public String func_71517_b() {

        return "check";

    }

    @Override
    public String func_71518_a(ICommandSender iCommandSender) {

        return "/lg check";

    }

    @Override
    public void func_184881_a(MinecraftServer minecraftServer, ICommandSender sender, String[] args) throws CommandException {

        if (sender instanceof EntityPlayer) {

            EntityPlayer player = (EntityPlayer) sender;
            // Players without the check permission are refused before any world or config access
            // takes place.
            if (!PermissionHandler.hasPermission(player, "legendarygenerator.command.check")) {

                player.func_145747_a(FancyText.getFancyText("&cYou do not have permission to use this command!"));
                return;

            }
            // This is the biome's registry name in its full "namespace:path" form, as in
            // "minecraft:plains", because that is the form the Biomes keys are compared against
            // below.
            String biome = player.func_130014_f_().func_180494_b(player.func_180425_c()).getRegistryName().toString();
            if (ConfigGetters.debugEnabled()) {

                LegendaryGenerator.logger.info("DEBUG MODE: BIOME FROM CHECK COMMAND: " + biome);

            }
            Map<String, Map<String, Double>> mainMap = null;
            try {

                // The section is read as biome name to (species to number). If the mapping fails,
                // the error goes to the console, the player gets a short notice and the command
                // stops.
                mainMap = ConfigManager.getConfigNode(4, "Biomes").getValue(new TypeToken<Map<String, Map<String, Double>>>() {});

            } catch (ObjectMappingException e) {

                e.printStackTrace();
                player.func_145747_a(FancyText.getFancyText("&cFailed to read the config! Check the console for errors."));
                return;

            }
            Map<String, Double> spawnsMap = null;
            // Keys are compared ignoring case, and the first match ends the search. Keys
            // "Minecraft:Plains" and "minecraft:plains" therefore both serve a player in
            // minecraft:plains.
            for (Map.Entry<String, Map<String, Double>> entry : mainMap.entrySet()) {

                if (entry.getKey().equalsIgnoreCase(biome)) {

                    spawnsMap = entry.getValue();
                    break;

                }

            }
            // Only a biome missing from the section lands here. A biome that is present but has an
            // empty map passes this check and gets the header line with nothing under it.
            if (spawnsMap == null) {

                player.func_145747_a(FancyText.getFancyText("&cNo spawns were detected for your biome!"));
                return;

            }
            List<String> spawnList = new ArrayList<>();
            for (Map.Entry<String, Double> spawns : spawnsMap.entrySet()) {

                spawnList.add(spawns.getKey() + " -> " + spawns.getValue());

            }
            // Each entry becomes one "species -> number" line in map iteration order. Joining with
            // "\n§r" starts every line after the first with a formatting reset, so colours do not
            // carry over from one line to the next.
            String rawMessage = String.join("\n§r", spawnList);
            String finalMessage = "&aSpawns detected for your biome: \n§r" + rawMessage;
            player.func_145747_a(FancyText.getFancyText(finalMessage));

        }

    }

}
