/*
 * Builds a three-row chest page titled "Your Party", fills every one of its 27 slots with a button
 * from getButton, and forces it open for the player. Slot 13 returns to the main menu, slots 10–12
 * and 14–16 stand for party positions 0–5, and all other slots hold glass-pane filler. A party
 * member whose localized name is in LegendaryGenerator.lgLegendaries shows its photo and its point
 * worth from ExchangeHandler.getPointWorth, and clicking it hands off to
 * ExchangeHandler.redeemPoints. Any other member gets a display-only barrier. The party and the
 * config are read while the page is built, so the lore shows values as they were when the page
 * opened.
 */
package com.valmerix.legendarygenerator.GUI;

import ca.landonjw.gooeylibs2.api.UIManager;
import ca.landonjw.gooeylibs2.api.button.Button;
import ca.landonjw.gooeylibs2.api.button.GooeyButton;
import ca.landonjw.gooeylibs2.api.page.GooeyPage;
import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate;

import com.valmerix.legendarygenerator.Handlers.ExchangeHandler;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.Utils.FancyText;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.items.ItemPixelmonSprite;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class PartyGui {

    public static void openPartyGui (EntityPlayer player) throws ObjectMappingException {

        // Three rows give 27 slots, which is why the loop below runs over indices 0–26.
        ChestTemplate template = ChestTemplate.builder(3).build();
        GooeyPage page = GooeyPage.builder().template(template).title(TextFormatting.GOLD + "Your Party").build();

        for (int i = 0; i < 27; i++) {

            page.getTemplate().getSlot(i).setButton(getButton(i, player));

        }

        // The cast requires a server-side player; any other EntityPlayer makes it throw
        // ClassCastException.
        UIManager.openUIForcefully((EntityPlayerMP) player, page);

    }

    /**
     * Each call builds a new button. Party slots fetch the party storage again on every call, so
     * one page build reads it six times.
     */
    private static Button getButton (int slot, EntityPlayer player) throws ObjectMappingException {

        Button button;
        if (slot == 13) {

            ItemStack diamond = new ItemStack(Items.field_151045_i);
            diamond.func_151001_c(TextFormatting.AQUA + "Main Menu");

            button = GooeyButton.builder()

                    .display(diamond)
                    .onClick(action -> MainGui.openMainGui(action.getPlayer()))
                    .build();

        } else if (slot == 10 || slot == 11 || slot == 12 || slot == 14 || slot == 15 || slot == 16) {

            PlayerPartyStorage party = Pixelmon.storageManager.getParty(player.func_110124_au());
            // Party positions run left to right around the centre slot 13: slots 10, 11 and 12 map
            // to 0, 1 and 2, and slots 14, 15 and 16 map to 3, 4 and 5. For example, slot 15 gives
            // member 4.
            int member;
            if (slot == 10) {

                member = 0;

            } else if (slot == 11) {

                member = 1;

            } else if (slot == 12) {

                member = 2;

            } else if (slot == 14) {

                member = 3;

            } else if (slot == 15) {

                member = 4;

            } else {

                member = 5;

            }

            Pokemon pokemon;
            // A NullPointerException from the lookup, such as one raised when party is null, is
            // treated as an empty position. The slot then shows "No Pokemon detected!" instead of
            // aborting the whole page.
            try {

                pokemon = party.get(member);

            } catch (NullPointerException er) {

                pokemon = null;

            }

            if (pokemon != null) {

                // Only an exact match of the localized name against the collection counts as a
                // legendary.
                if (LegendaryGenerator.lgLegendaries.contains(pokemon.getLocalizedName())) {

                    ItemStack item = ItemPixelmonSprite.getPhoto(pokemon);
                    item.func_151001_c(TextFormatting.GREEN + pokemon.getLocalizedName());

                    List<String> lore = new ArrayList<>();
                    // The worth is computed now, and an ObjectMappingException from the config
                    // read propagates out of openPartyGui.
                    lore.add(TextFormatting.YELLOW + "This Pokemon is worth " + TextFormatting.GOLD + ExchangeHandler.getPointWorth(pokemon) + " " + TextFormatting.YELLOW + "points!");
                    lore.add("");
                    lore.add(TextFormatting.AQUA + "Click me to redeem!");
                    // The lambda needs an effectively final variable. pokemon cannot be captured
                    // because the try/catch assigns it twice.
                    Pokemon finalPokemon = pokemon;

                    button = GooeyButton.builder()

                            .display(item)
                            .lore(lore)
                            .onClick(action -> {
                                try {
                                    // Besides crediting the points, redeemPoints reopens the main
                                    // menu, so this page is replaced after a click.
                                    ExchangeHandler.redeemPoints(player, finalPokemon, member);
                                } catch (ObjectMappingException e) {
                                    // On failure the stack trace is printed and the player is told.
                                    e.printStackTrace();
                                    player.func_145747_a(FancyText.getFancyText("&cFailed to read the config! Check the console for errors."));
                                }
                            })

                            .build();

                } else {

                    // A barrier with no onClick is display-only, so clicking a non-legendary does
                    // nothing.
                    ItemStack item = new ItemStack(Item.func_111206_d("minecraft:barrier"));
                    item.func_151001_c(TextFormatting.RED + pokemon.getLocalizedName() + " is not a legendary and has no point value!");

                    button = GooeyButton.builder()

                            .display(item)
                            .build();
                }

            } else {

                ItemStack item = new ItemStack(Item.func_111206_d("minecraft:barrier"));
                item.func_151001_c(TextFormatting.RED + "No Pokemon detected!");

                button = GooeyButton.builder()

                        .display(item)
                        .build();

            }

        } else {

            ItemStack glass = new ItemStack(Item.func_111206_d("minecraft:stained_glass_pane"));
            // The damage value selects the pane's colour variant.
            glass.func_77964_b(14);

            button = GooeyButton.builder()

                    .display(glass)
                    .build();

        }

        return button;

    }

}
