/*
 * Shows a one-row confirmation chest for the exchange entry held in ExchangeGui's static name,
 * which ExchangeGui sets just before opening this menu. Slot 3 confirms and hands that entry name
 * to ExchangeHandler.tradeLegendary. Slot 5 declines, writes the name back and reopens the
 * exchange page. The other seven slots hold plain panes with no click action.
 */
package com.valmerix.legendarygenerator.GUI;

import ca.landonjw.gooeylibs2.api.UIManager;
import ca.landonjw.gooeylibs2.api.button.Button;
import ca.landonjw.gooeylibs2.api.button.GooeyButton;
import ca.landonjw.gooeylibs2.api.page.GooeyPage;
import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate;

import com.valmerix.legendarygenerator.Handlers.ExchangeHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class ConfirmGui {

    public static void openConfirmMenu (EntityPlayer player) {

        ChestTemplate template = ChestTemplate.builder(1).build();
        GooeyPage page = GooeyPage.builder()
                .template(template)
                .title(TextFormatting.GOLD + "Confirm exchange?")
                .build();

        // A one-row chest has nine slots, 0 to 8.
        for (int i = 0; i < 9; i++) {

            page.getTemplate().getSlot(i).setButton(getButton(i));

        }

        UIManager.openUIForcefully((EntityPlayerMP)player, page);

    }

    private static Button getButton (int slot) {

        Button button;
        // The name is read once when each button is built, so its click uses the selection that
        // was current when the menu opened, even if the static field changes later.
        String selection = ExchangeGui.getName();
        if (slot == 3) {

            ItemStack block = new ItemStack(Item.func_111206_d("minecraft:emerald_block"));
            block.func_151001_c(TextFormatting.GREEN + "CONFIRM");
            button = GooeyButton.builder()
                    .display(block)
                    .onClick(buttonAction -> {

                        try {
                            // Config read failures here are only printed to the console; the
                            // player gets no chat message.
                            ExchangeHandler.tradeLegendary(buttonAction.getPlayer(), selection);
                        } catch (ObjectMappingException e) {
                            e.printStackTrace();
                        }

                    })
                    .build();

        } else if (slot == 5) {

            ItemStack block = new ItemStack(Item.func_111206_d("minecraft:redstone_block"));
            block.func_151001_c(TextFormatting.RED + "DENY");
            button = GooeyButton.builder()
                    .display(block)
                    .onClick(buttonAction -> {

                        // The captured selection is put back into the shared field before the
                        // exchange page is rebuilt.
                        ExchangeGui.setName(selection);
                        try {
                            ExchangeGui.openExchangeGui(buttonAction.getPlayer());
                        } catch (ObjectMappingException e) {
                            e.printStackTrace();
                        }

                    })
                    .build();

        } else {

            ItemStack glass = new ItemStack(Item.func_111206_d("minecraft:stained_glass_pane"));
            glass.func_77964_b(3);
            button = GooeyButton.builder()
                    .display(glass)
                    .build();

        }

        return button;

    }

}
