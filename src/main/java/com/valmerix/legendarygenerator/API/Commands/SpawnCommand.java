/*
 * Spawns a Pokemon for a player picked by a target selector, after a permission check for player
 * senders and a check of the filter mode. Optional key:value options after the filter are parsed
 * into four public static fields, which are reset to null on every run. When the selector yields
 * "none", the fail message is sent and, if the config enables it and one is not already running, a
 * repeating failsafe timer task starts. Otherwise a PokemonSpawner, a candidate list from
 * ListBuilder and a PokemonSelector are combined for the named player to perform the spawn.
 */
package com.valmerix.legendarygenerator.API.Commands;

import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Handlers.MessageHandlers;
import com.valmerix.legendarygenerator.Handlers.PermissionHandler;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.Utils.FancyText;
import com.valmerix.legendarygenerator.Utils.SpawnerUtils.PlayerSelection.PlayerSelector;
import com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSelection.ListBuilder;
import com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSelection.PokemonSelector;
import com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSpawner;
import com.valmerix.legendarygenerator.Utils.SpawnerUtils.SpawnerFailsafeTask;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;

import java.util.List;
import java.util.Timer;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class SpawnCommand extends CommandBase {

    /**
     * Static, so these hold the options of the latest spawn command across all instances; null
     * means the option was not given or, for the legendary, was not a known species.
     */
    public static String worldName;
    public static String level;
    public static String shiny;
    public static String legendary;

    @Override
    public String func_71517_b() {

        return "spawn";

    }

    @Override
    public String func_71518_a(ICommandSender sender) {

        return "/lg spawn <target> <mode> [<params>]";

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

        int amountArgs = args.length;
        // args[0] is "spawn", so a target at args[1] and a filter at args[2] are both required.
        if (amountArgs < 3) {

            sender.func_145747_a(FancyText.getFancyText("&cNot enough command arguments!"));

        } else {

            String target = args[1];
            String filter = args[2];
            // The filter is compared ignoring case but passed on to PokemonSpawner as typed, e.g.
            // "Biome".
            if (!filter.equalsIgnoreCase("biome") && !filter.equalsIgnoreCase("random")) {

                sender.func_145747_a(FancyText.getFancyText("&cInvalid filter mode! Use \"biome\" or \"random\"!"));

                return;

            }

            // The selector turns the target word into a player name; a config read failure stops
            // the command here, before any option is parsed.
            PlayerSelector selector = new PlayerSelector(target);
            String name = null;
            try {

                name = selector.getPlayerName();

            } catch (ObjectMappingException e) {

                e.printStackTrace();
                sender.func_145747_a(FancyText.getFancyText("&cFailed to read the config! Check the console for errors."));

                return;

            }

            // Cleared before parsing so options from an earlier call never carry over into this
            // one.
            worldName = null;
            shiny = null;
            level = null;
            legendary = null;
            if (amountArgs > 3) {

                // Up to four options fit in args[3] to args[6]; eight or more arguments are
                // refused before any option is applied.
                if (amountArgs > 7) {

                    sender.func_145747_a(FancyText.getFancyText("&cToo many command arguments!"));

                    return;

                } else {

                    // Copies args[3] onward into optArgs; "/lg spawn p random w:world l:50" has a
                    // length of 5 and gives optArgs ["w:world", "l:50"].
                    int optArgAmount = amountArgs - 3;
                    String[] optArgs = new String[optArgAmount];
                    int arrayIndex = 0;
                    for (int i = 3; i < args.length; i++) {

                        optArgs[arrayIndex] = args[i];
                        arrayIndex += 1;

                    }

                    for (String optArg : optArgs) {

                        // Each option is key:value. All dashes are stripped from the key, so
                        // "-w:x" and "w:x" both match the world case. An option without a value
                        // is refused with the usage.
                        String[] split = optArg.split(":");
                        if (split.length < 2) {

                            sender.func_145747_a(FancyText.getFancyText("&eUsage: " + this.func_71518_a(sender)));

                            return;

                        }

                        // Only the text before the first colon is the key and only the part
                        // between the first and second colon is the value, so "w:a:b" sets the
                        // world to "a".
                        String parameter = split[0];
                        parameter = parameter.replace("-", "");
                        String value = split[1];
                        // Keys are matched case-sensitively, and a key not listed here is ignored
                        // without any reply.
                        switch (parameter) {

                            case "w":
                            case "world":
                                worldName = value;

                                break;

                            case "s":
                            case "shiny":
                                shiny = value;

                                break;

                            case "l":
                            case "level":
                                level = value;

                                break;

                            case "leg":
                            case "legendary":
                                // An unknown species name is reported, but parsing and the spawn
                                // still go on with legendary left null.
                                if (EnumSpecies.hasPokemon(value)) {

                                    legendary = value;

                                } else {

                                    sender.func_145747_a(FancyText.getFancyText("&cInvalid Pokemon name! Check spelling and try again!"));

                                }

                                break;

                        }

                    }

                }

            }

            if (ConfigGetters.debugEnabled()) {

                LegendaryGenerator.logger.info("DEBUG MODE: Player name == " + name);

            }

            // A selector result of "none", compared ignoring case, takes the failure path instead
            // of a spawn.
            if (name.equalsIgnoreCase("none")) {

                try {

                    MessageHandlers.doFailMessage();

                    if (ConfigGetters.debugEnabled()) {

                        LegendaryGenerator.logger.info("DEBUG MODE: Player name is null!");

                    }

                    // The static flag PokemonSpawner.failsafeRunning keeps this path from starting
                    // a second failsafe timer while it is set; it is raised before the timer is
                    // scheduled.
                    if (!PokemonSpawner.failsafeRunning) {

                        if (ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawn-Failsafe", "Enabled").getBoolean()) {

                            if (ConfigGetters.debugEnabled()) {

                                LegendaryGenerator.logger.info("DEBUG MODE: Spawner Failsafe is enabled and not " +
                                        "running, starting... and is triggering from getSpawnCommand() line 1422!");

                            }

                            PokemonSpawner.failsafeRunning = true;
                            // The interval setting is a number and a unit separated by a space,
                            // e.g. "5 minutes".
                            String[] timeInterval = ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawn-Failsafe",
                                    "Interval").getString().split(" ");

                            // Convert the configured interval to milliseconds
                            int amount = Integer.parseInt(timeInterval[0]);
                            String unit = timeInterval[1];
                            // "5 minutes" becomes 5 * 60 * 1000 = 300000 ms; a unit other than
                            // seconds, minutes or hours leaves the number unchanged, so it is used
                            // as milliseconds.
                            if (unit.equalsIgnoreCase("seconds") || unit.equalsIgnoreCase("second")) {

                                amount = amount * 1000;

                            } else if (unit.equalsIgnoreCase("minutes") || unit.equalsIgnoreCase("minute")) {

                                amount = amount * 60 * 1000;

                            } else if (unit.equalsIgnoreCase("hours") || unit.equalsIgnoreCase("hour")) {

                                amount = amount * 60 * 60 * 1000;

                            }

                            // Any earlier timer is cancelled before a new one replaces it in the
                            // static field; the task first runs at once, with a delay of 0, then
                            // repeats every amount milliseconds.
                            if (SpawnerFailsafeTask.timer != null) SpawnerFailsafeTask.timer.cancel();
                            SpawnerFailsafeTask.timer = new Timer();
                            SpawnerFailsafeTask.timer.schedule(new SpawnerFailsafeTask(), 0, amount);

                        }

                    } else {

                        if (ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawn-Failsafe", "Enabled").getBoolean()) {

                            if (ConfigGetters.debugEnabled()) {

                                LegendaryGenerator.logger.info("DEBUG MODE: Spawner Failsafe is enabled and is already " +
                                        "running, doing nothing, triggering from getSpawnCommand() line 164");

                            }

                        }

                    }

                } catch (ObjectMappingException er) {

                    // A config read failure on the failure path is only printed; the sender gets
                    // no reply.
                    er.printStackTrace();

                }

            } else {

                try {

                    // Looks the player up by name in the server's player list, then builds the
                    // spawner, the candidate list and the selector for that player.
                    EntityPlayer player = LegendaryGenerator.server.func_184103_al().func_152612_a(name);
                    PokemonSpawner spawner = new PokemonSpawner(player, filter);
                    List<String> spawns = ListBuilder.getPokemonList(player);
                    PokemonSelector pokemonSelector = new PokemonSelector(player, spawns);
                    spawner.spawnPokemon(pokemonSelector);

                } catch (ObjectMappingException e) {

                    e.printStackTrace();
                    sender.func_145747_a(FancyText.getFancyText("&cFailed to read the config! Check the console for errors."));

                }

            }

        }

    }

}
