/*
 * Manages a per-player point balance stored through SQLManager: "check" reads it, while "add",
 * "set" and "remove" read the current value and write a new one. Arguments arrive as the
 * dispatcher passes them, so args[0] is "lp", args[1] the mode, args[2] the player name and
 * args[3] the amount. Player senders need an admin permission to change balances and a check
 * permission to read them; other senders skip both checks. The target is looked up by name among
 * the server's players, and a name not found there is reported as invalid.
 */
package com.valmerix.legendarygenerator.API.Commands;

import com.valmerix.legendarygenerator.Database.SQLManager;
import com.valmerix.legendarygenerator.Handlers.PermissionHandler;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.Utils.FancyText;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

public class LPCommand extends CommandBase {

    @Override
    public String func_71517_b() {

        return "lp";

    }

    @Override
    public String func_71518_a(ICommandSender sender) {

        return "/lg lp <add|set|remove|check> [<player>] [<amount>]";

    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

        // Fewer than two entries means no mode was given; "/lg lp" alone arrives as ["lp"].
        if (args.length < 2) {

            sender.func_145747_a(FancyText.getFancyText("&eUsage: " + this.func_71518_a(sender)));

            return;

        }

        String mode = args[1];
        // Permission checks run only for player senders; any other sender, such as the console,
        // goes on with no check.
        if (sender instanceof EntityPlayer) {

            EntityPlayer player = (EntityPlayer) sender;
            if (!mode.equalsIgnoreCase("check")) {

                if (!PermissionHandler.hasPermission(player, "legendarygenerator.command.admin")) {

                    player.func_145747_a(FancyText.getFancyText("&cYou do not have permission to use this command!"));

                    return;

                }

            } else {

                if (!PermissionHandler.hasPermission(player, "legendarygenerator.command.check")) {

                    player.func_145747_a(FancyText.getFancyText("&cYou do not have permission to use this command!"));

                    return;

                }

                // A player who types just "/lg lp check" sees their own balance; a non-player
                // sender with the same two arguments falls through to the usage reply below.
                if (args.length == 2) {

                    int current = SQLManager.getLP(player);
                    player.func_145747_a(FancyText.getFancyText("&eYour current point value is " + current + "."));

                    return;

                }

            }

        }

        // From here every mode needs a player name at args[2].
        if (args.length < 3) {

            sender.func_145747_a(FancyText.getFancyText("&eUsage: " + this.func_71518_a(sender)));

            return;

        }

        String name = args[2];
        EntityPlayer player = LegendaryGenerator.server.func_184103_al().func_152612_a(name);
        if (player == null) {

            sender.func_145747_a(FancyText.getFancyText("&eInvalid player!"));

            return;

        }

        // The balance is read before the mode is examined, so add and remove both start from the
        // stored value at the time of the command.
        int current = SQLManager.getLP(player);
        if (mode.equalsIgnoreCase("check")) {

            sender.func_145747_a(FancyText.getFancyText("&e" + player.func_70005_c_() + "'s current point value is " + current + "."));

        } else {

            // Changing modes need an amount at args[3]; any words after it are ignored.
            if (args.length > 3) {

                int amount;
                try {

                    amount = Integer.parseInt(args[3]);

                } catch (NumberFormatException e) {

                    // A non-numeric amount, e.g. "ten", gets the usage reply and nothing is
                    // written.
                    sender.func_145747_a(FancyText.getFancyText("&eUsage: " + this.func_71518_a(sender)));

                    return;

                }

                switch (mode.toLowerCase()) {

                    case "add":
                        // Add uses the amount as given: 10 LP plus 5 becomes 15, and a negative
                        // amount lowers the balance with no floor check.
                        SQLManager.setLP(player, current + amount);
                        sender.func_145747_a(FancyText.getFancyText("&aSuccessfully added " + amount + " LP to " + player.func_70005_c_() + "!"));

                        break;

                    case "set":
                        // Set writes the amount as is, with no range check.
                        SQLManager.setLP(player, amount);
                        sender.func_145747_a(FancyText.getFancyText("&aSuccessfully set " + player.func_70005_c_() + "'s LP to " + amount + "!"));

                        break;

                    case "remove":
                        // Remove never takes a balance below zero: with 5 LP, removing 8 is
                        // refused and the balance stays 5. A negative amount is refused too.
                        if (amount >= 0 && current >= amount) {

                            SQLManager.setLP(player, current - amount);
                            sender.func_145747_a(FancyText.getFancyText("&aSuccessfully removed " + amount + " LP from " + player.func_70005_c_() + "!"));

                        } else {

                            sender.func_145747_a(FancyText.getFancyText("&c" + player.func_70005_c_() + " does not have that many LP to remove!"));

                            return;

                        }

                        break;

                }

            } else {

                sender.func_145747_a(FancyText.getFancyText("&eFailed to specify amount to modify!"));

            }

        }

    }

}
