/*
 * Handles the give subcommand, which puts a random legendary or Ultra Beast into a chosen player's
 * party. The arguments are the subcommand word, a target, a type, and up to two "-name:value"
 * options that set shininess, target resolution, level, form or texture. The target is turned into
 * an online player either through PlayerSelector or by a direct name lookup. Next a candidate
 * species list is built from Pixelmon's species groups and the config blacklist. One candidate is
 * then drawn with the shared random, built in the target's world, adjusted by the options and
 * added to the target's party storage.
 */
package com.valmerix.legendarygenerator.API.Commands;

import com.google.common.reflect.TypeToken;
import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Handlers.PermissionHandler;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.Utils.FancyText;
import com.valmerix.legendarygenerator.Utils.SpawnerUtils.PlayerSelection.PlayerSelector;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonSpec;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class GiveCommand extends CommandBase {

    @Override
    public String func_71517_b() {

        return "give";

    }

    @Override
    public String func_71518_a(ICommandSender iCommandSender) {

        return "/lg give <target> <type> [<params>]";

    }

    @Override
    public void func_184881_a(MinecraftServer minecraftServer, ICommandSender sender, String[] args) throws CommandException {

        // Only player senders are checked for the admin permission; other senders go straight on.
        if (sender instanceof EntityPlayer) {

            EntityPlayer player = (EntityPlayer) sender;
            if (!PermissionHandler.hasPermission(player, "legendarygenerator.command.admin")) {

                player.func_145747_a(FancyText.getFancyText("&cYou do not have permission to use this command!"));
                return;

            }

        }
        // args[0] is the subcommand word itself, so three entries are the minimum: ["give",
        // target, type].
        if (args.length < 3) {

            sender.func_145747_a(FancyText.getFancyText("&eUsage: " + this.func_71518_a(sender)));
            return;

        }
        String target = args[1];
        String type = args[2];
        // Here level -1, form -5 and a null texture mean "leave the created Pokémon as it is". An
        // explicit -shiny option replaces the random shiny roll below.
        boolean shiny = false;
        boolean gces = true;
        int level = -1;
        int form = -5;
        String texture = null;
        // The roll is a number in [0, 1), so a configured chance of 0.25 makes the Pokémon shiny
        // about one time in four, and any chance of 1.0 or more always does.
        if (ConfigGetters.getShinyChance() >= LegendaryGenerator.random.nextDouble()) {

            shiny = true;

        }

        if (args.length > 3) {

            // With three fixed entries, more than five args means more than two options, and that
            // is refused.
            if (args.length > 5) {

                sender.func_145747_a(FancyText.getFancyText("&eToo many parameters! \"-shiny:<true|false>\", \"-gces:<true|false>\"!"));
                return;

            }
            // The options are copied into their own array so that the loop below sees only the
            // "-name:value" entries.
            int optArgAmount = args.length - 3;
            String[] optArgs = new String[optArgAmount];
            int arrayIndex = 0;
            for (int i = 3; i < args.length; i++) {

                optArgs[arrayIndex] = args[i];
                arrayIndex ++;

            }
            for (String arg : optArgs) {

                // Each option has the form "-name:value". Every hyphen is stripped from the name,
                // and the value is the text after the first colon. An option with no value is
                // refused with the usage. Unknown names are ignored, and a repeated name keeps its
                // last value.
                String[] split = arg.split(":", 2);
                if (split.length < 2 || split[1].isEmpty()) {

                    sender.func_145747_a(FancyText.getFancyText("&eUsage: " + this.func_71518_a(sender)));
                    return;

                }
                String parameter = split[0].replace("-", "");
                String value = split[1];
                if (parameter.equalsIgnoreCase("shiny")) {

                    shiny = Boolean.parseBoolean(value);

                }
                if (parameter.equalsIgnoreCase("gces")) {

                    gces = Boolean.parseBoolean(value);

                }
                if (parameter.equalsIgnoreCase("level") || parameter.equalsIgnoreCase("lvl")) {

                    level = Integer.parseInt(value);

                }
                if (parameter.equalsIgnoreCase("form")) {

                    form = Integer.parseInt(value);

                }
                if (parameter.equalsIgnoreCase("texture")) {

                    texture = value;

                }

            }

        }

        String name = null;
        EntityPlayer player;
        // When gces is false, PlayerSelector turns the target into a player name. If that throws,
        // the error is printed and the name stays null, which then leads to the refusal below.
        if (!gces) {

            PlayerSelector selector = new PlayerSelector(target);
            try {

                name = selector.getPlayerName();

            } catch (ObjectMappingException e) {

                e.printStackTrace();

            }
            // A null name or the answer "none" both mean no player is eligible, and the command
            // ends there.
            if (name == null || name.equalsIgnoreCase("none")) {

                sender.func_145747_a(FancyText.getFancyText("&eThe target is unable to receive any legendaries or Ultra Beasts!"));
                return;

            }
            player = LegendaryGenerator.server.func_184103_al().func_152612_a(name);

        } else {

            // With the default gces true, "@r" or "random" draws one entry uniformly from the
            // server's player-name array; any other target is looked up as a literal name.
            if (target.equalsIgnoreCase("@r") || target.equalsIgnoreCase("random")) {

                player = LegendaryGenerator.server.func_184103_al().func_152612_a(LegendaryGenerator.server.func_71213_z()[LegendaryGenerator.random.nextInt(LegendaryGenerator.server.func_71213_z().length)]);

            } else {

                player = LegendaryGenerator.server.func_184103_al().func_152612_a(target);

            }

        }

        // All three paths end in a lookup by name, which leaves player null when nobody online
        // matches.
        if (player == null) {

            sender.func_145747_a(FancyText.getFancyText("&eInvalid player!"));
            return;

        }
        List<String> possiblePokes = new ArrayList<>();
        // First come the blacklist entries that are real species names, in species enum order,
        // then every legendary not already listed. A blacklist of ["Ditto", "NotASpecies"]
        // therefore adds only Ditto ahead of the legendaries. A config read failure aborts the
        // command.
        if (type.equalsIgnoreCase("legendary") || type.equalsIgnoreCase("leg")) {

            try {

                List<String> blackList = ConfigManager.getConfigNode(1, "Default-Pixelmon-Spawner-Blacklist").getList(TypeToken.of(String.class));
                for (EnumSpecies species : EnumSpecies.values()) {

                    if (blackList.contains(species.getPokemonName())) {

                        possiblePokes.add(species.getPokemonName());

                    }

                }
                for (EnumSpecies legName : EnumSpecies.legendaries) {

                    if (!possiblePokes.contains(legName.getPokemonName())) {

                        possiblePokes.add(legName.getPokemonName());

                    }

                }

            } catch (ObjectMappingException e) {

                e.printStackTrace();
                sender.func_145747_a(FancyText.getFancyText("&cFailed to read the config! Check the console for errors."));
                return;

            }

        } else { // Ultra Beasts

            // Any type other than "legendary" or "leg", including a typo, gives an Ultra Beast.
            for (EnumSpecies ubName : EnumSpecies.ultrabeasts) {

                if (!possiblePokes.contains(ubName.getPokemonName())) {

                    possiblePokes.add(ubName.getPokemonName());

                }

            }

        }

        // The draw is uniform over the candidate list, and the chosen name is built as a spec in
        // the world of the receiving player rather than the sender.
        EntityPixelmon pokemon = PokemonSpec.from(possiblePokes.get(LegendaryGenerator.random.nextInt(possiblePokes.size()))).create(player.field_70170_p);
        pokemon.getPokemonData().setShiny(shiny);
        // Form and level are applied only when an option changed them from their sentinels. The
        // shiny flag is always written, whether it came from the roll or from an option.
        if (form != -5) {

            pokemon.setForm(form);

        }
        if (level != -1) {

            pokemon.getLvl().setLevel(level);

        }
        if (texture != null) {

            pokemon.getPokemonData().setCustomTexture(texture);

        }
        // The party is looked up by the receiver's UUID, and the Pokémon's data, not the entity,
        // is what gets stored.
        PlayerPartyStorage storage = Pixelmon.storageManager.getParty(player.func_110124_au());
        storage.add(pokemon.getPokemonData());
        sender.func_145747_a(FancyText.getFancyText("&aSuccessfully gave " + player.func_70005_c_() + " a " + pokemon.getPokemonName() + "!"));

    }

}
