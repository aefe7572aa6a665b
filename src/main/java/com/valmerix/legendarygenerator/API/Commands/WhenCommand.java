/*
 * Tells a player how long remains until the next legendary spawn attempt, taken as
 * LegendaryGeneratorSpawner.scheduledAt plus its minuteAmount in minutes and measured from now.
 * printSeconds formats the remaining seconds as days, hours, minutes and seconds. Only player
 * senders with the admin permission get a reply.
 */
package com.valmerix.legendarygenerator.API.Commands;

import com.valmerix.legendarygenerator.Handlers.PermissionHandler;
import com.valmerix.legendarygenerator.Utils.FancyText;
import com.valmerix.legendarygenerator.Utils.LegendaryGeneratorSpawner;

import java.time.Duration;
import java.time.LocalDateTime;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

public class WhenCommand extends CommandBase {

    @Override
    public String func_71517_b() {

        return "when";

    }

    @Override
    public String func_71518_a(ICommandSender sender) {

        return "/lg when";

    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

        if (sender instanceof EntityPlayer) {

            EntityPlayer player = (EntityPlayer) sender;
            if (!PermissionHandler.hasPermission(player, "legendarygenerator.command.admin")) {

                player.func_145747_a(FancyText.getFancyText("&cYou do not have permission to use this command!"));

                return;

            }

            LocalDateTime time = LegendaryGeneratorSpawner.scheduledAt;
            int minutes = LegendaryGeneratorSpawner.minuteAmount;
            LocalDateTime now = LocalDateTime.now();
            // Scheduled at 12:00 with 90 minutes gives 13:30; if it is now 12:45, 45 minutes
            // remain.
            LocalDateTime then = time.plusMinutes(minutes);
            player.func_145747_a(FancyText.getFancyText("The next legendary spawn attempt will be in: &e" + makeTimeReadable(then, now)));

        }

    }

    private static String makeTimeReadable(LocalDateTime node, LocalDateTime now) {

        // The duration is positive while node lies in the future; getSeconds drops the sub-second
        // part.
        Duration duration = Duration.between(now, node);
        long seconds = duration.getSeconds();

        return printSeconds(seconds);

    }

    private static String printSeconds(long seconds) {

        StringBuilder timeString = new StringBuilder();
        // Each larger unit is printed only once seconds reach it, and after any unit is printed
        // all smaller ones follow even when zero: 90061 gives "1 days, 1 hours, 1 minutes, 1
        // seconds", 3605 gives "1 hours, 0 minutes, 5 seconds", and 45 gives "45 seconds".
        if (timeString.length() != 0 || seconds >= 24 * 3600) {

            timeString.append(seconds / (24 * 3600)).append(" days, ");

        }
        if (timeString.length() != 0 || seconds >= 3600) {

            timeString.append((seconds % (24 * 3600)) / 3600).append(" hours, ");

        }
        if (timeString.length() != 0 ||  seconds >= 60) {

            timeString.append((seconds % 3600) / 60).append(" minutes, ");

        }
        timeString.append(seconds % 60).append(" seconds");

        return timeString.toString();

    }

}
