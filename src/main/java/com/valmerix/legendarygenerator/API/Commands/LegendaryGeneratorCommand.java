/*
 * Root "/legendarygenerator" command, also reachable as "lg", that routes its first argument to
 * one of the subcommand classes. The constructor registers the subcommands with the tree, while
 * the dispatch override picks one by a switch on args[0] and runs a fresh instance with the full
 * argument array. Because the whole array is passed on, each subcommand sees its own name at
 * args[0] and its parameters from args[1]. The LP and menu subcommands are registered and
 * dispatched only while LegendaryGenerator.minecraft is null.
 */
package com.valmerix.legendarygenerator.API.Commands;

import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.Utils.FancyText;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.server.command.CommandTreeBase;

public class LegendaryGeneratorCommand extends CommandTreeBase {

    public LegendaryGeneratorCommand () {

        this.addSubcommand(new BiomeCommand());
        this.addSubcommand(new CheckCommand());
        this.addSubcommand(new DebugCommand());
        this.addSubcommand(new GiveCommand());
        this.addSubcommand(new ListCommand());
        // Registration of these two depends on LegendaryGenerator.minecraft being null when the
        // tree is built; the dispatch below tests the same field again on every call.
        if (LegendaryGenerator.minecraft == null) {

            this.addSubcommand(new LPCommand());
            this.addSubcommand(new MenuCommand());

        }
        this.addSubcommand(new ReloadCommand());
        this.addSubcommand(new SettingsCommand());
        this.addSubcommand(new SpawnCommand());
        this.addSubcommand(new TestSpawnCommand());
        this.addSubcommand(new WhenCommand());

    }

    @Override
    public String func_71517_b() {

        return "legendarygenerator";

    }

    @Override
    public String func_71518_a(ICommandSender sender) {

        return "/legendarygenerator <args>";

    }

    /**
     * A single alias, so "/lg" reaches this same command.
     */
    @Override
    public List<String> func_71514_a() {

        List<String> names = new ArrayList<>();
        names.add("lg");

        return names;

    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

        // An empty argument list does nothing and sends no reply.
        if (args.length > 0) {

            String main = args[0];
            // Matching ignores case because the word is lowered first; a new subcommand instance
            // is built for every call, so none of them keeps instance state between runs.
            switch (main.toLowerCase()) {

                case "biome":
                    BiomeCommand biomeCommand = new BiomeCommand();
                    biomeCommand.func_184881_a(server, sender, args);

                    break;

                case "check":
                    CheckCommand checkCommand = new CheckCommand();
                    checkCommand.func_184881_a(server, sender, args);

                    break;

                case "debug":
                    DebugCommand debugCommand = new DebugCommand();
                    debugCommand.func_184881_a(server, sender, args);

                    break;

                case "give":
                    GiveCommand giveCommand = new GiveCommand();
                    giveCommand.func_184881_a(server, sender, args);

                    break;

                case "list":
                    ListCommand listCommand = new ListCommand();
                    listCommand.func_184881_a(server, sender, args);

                    break;

                case "lp":
                    // When the field is not null, the sender gets the not-available notice instead
                    // of the subcommand.
                    if (LegendaryGenerator.minecraft == null) {

                        LPCommand lpCommand = new LPCommand();
                        lpCommand.func_184881_a(server, sender, args);

                    } else {

                        sender.func_145747_a(FancyText.getFancyText("&eThis command is not available in single-player, yet, sorry!"));

                    }

                    break;

                case "menu":
                    if (LegendaryGenerator.minecraft == null) {

                        MenuCommand menuCommand = new MenuCommand();
                        menuCommand.func_184881_a(server, sender, args);

                    } else {

                        sender.func_145747_a(FancyText.getFancyText("&eThis command is not available in single-player, yet, sorry!"));

                    }

                    break;

                case "reload":
                    ReloadCommand reloadCommand = new ReloadCommand();
                    reloadCommand.func_184881_a(server, sender, args);

                    break;

                case "settings":
                    SettingsCommand settingsCommand = new SettingsCommand();
                    settingsCommand.func_184881_a(server, sender, args);

                    break;

                case "spawn":
                    SpawnCommand spawnCommand = new SpawnCommand();
                    spawnCommand.func_184881_a(server, sender, args);

                    break;

                case "testspawn":
                    TestSpawnCommand testSpawnCommand = new TestSpawnCommand();
                    testSpawnCommand.func_184881_a(server, sender, args);

                    break;

                // Any word not matched above, including "when" and any mistyped word, runs
                // WhenCommand with these arguments, so "/lg foo" behaves like "/lg when".
                default:
                    WhenCommand whenCommand = new WhenCommand();
                    whenCommand.func_184881_a(server, sender, args);

                    break;

            }

        }

    }

    /**
     * Answers true for every server and sender; the shown subcommands run their own permission
     * checks on player senders.
     */
    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {

        return true;

    }

}
