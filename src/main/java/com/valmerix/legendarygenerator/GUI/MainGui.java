/*
 * Opens the three-row main menu. Slot 11 opens PartyGui, slot 13 shows the player's current points
 * and slot 15 opens the exchange page. All other slots get a filler pane with no action. If either
 * submenu fails to read its config, the stack trace goes to the console and the player gets a chat
 * message instead of the menu.
 */
package com.valmerix.legendarygenerator.GUI;

import ca.landonjw.gooeylibs2.api.UIManager;
import ca.landonjw.gooeylibs2.api.button.Button;
import ca.landonjw.gooeylibs2.api.button.GooeyButton;
import ca.landonjw.gooeylibs2.api.page.GooeyPage;
import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate;

import com.valmerix.legendarygenerator.Database.SQLManager;
import com.valmerix.legendarygenerator.Utils.FancyText;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class MainGui {

    public static void openMainGui (EntityPlayer player) {

        ChestTemplate template = ChestTemplate.builder(3).build();
        GooeyPage page = GooeyPage.builder()
                .template(template)
                .title(TextFormatting.GOLD + "Legendary Exchange Menu")
                .build();

        // Three rows of nine give slots 0 to 26, and every slot is filled so the chest has no
        // empty cells.
        for (int i = 0; i < 27; i++) {

            page.getTemplate().getSlot(i).setButton(getButton(i, player));

        }

        UIManager.openUIForcefully((EntityPlayerMP)player, page);

    }

    private static Button getButton (int slot, EntityPlayer player) {

        GooeyButton button;
        // Slots 11, 13 and 15 are columns 2, 4 and 6 of the middle row, since that row starts at
        // slot 9.
        if (slot == 11) {

            ItemStack item = new ItemStack(Item.func_111206_d("pixelmon:poke_ball"));
            item.func_151001_c(TextFormatting.RED + "Party");
            button = GooeyButton.builder()
                    .display(item)
                    .onClick(action -> {

                        try {

                            PartyGui.openPartyGui(action.getPlayer());

                        } catch (ObjectMappingException e) {

                            e.printStackTrace();
                            // The player is told in chat, because otherwise a failed click would
                            // look like it did nothing.
                            action.getPlayer().func_145747_a(FancyText.getFancyText("&cFailed to read the config! Check the console for errors."));

                        }

                    })
                    .build();

        } else if (slot == 13) {

            ItemStack item = new ItemStack(Item.func_111206_d("minecraft:gold_nugget"));
            // The balance is read when the menu is built and is not refreshed while it stays open.
            // getLP also creates a zero row for a player without one.
            item.func_151001_c(TextFormatting.AQUA + "Current Points: " + SQLManager.getLP(player));
            button = GooeyButton.builder()
                    .display(item)
                    .build();

        } else if (slot == 15) {

            ItemStack item = new ItemStack(Item.func_111206_d("pixelmon:trade_machine"));
            item.func_151001_c(TextFormatting.GREEN + "Exchange Menu");
            button = GooeyButton.builder()
                    .display(item)
                    .onClick(action -> {

                        try {

                            ExchangeGui.openExchangeGui(action.getPlayer());

                        } catch (ObjectMappingException e) {

                            e.printStackTrace();
                            // As with the party button, a config read failure is both printed to
                            // the console and reported to the player.
                            action.getPlayer().func_145747_a(FancyText.getFancyText("&cFailed to read the config! Check the console for errors."));

                        }

                    })
                    .build();

        } else {

            ItemStack glass = new ItemStack(Item.func_111206_d("minecraft:stained_glass_pane"));
            glass.func_77964_b(14);
            button = GooeyButton.builder()
                    .display(glass)
                    .build();

        }

        return button;

    }

}
