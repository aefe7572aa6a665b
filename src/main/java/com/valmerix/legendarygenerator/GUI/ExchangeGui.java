/*
 * Builds the six-row legendary exchange page from the "Exchange-Rates" map in config node 8. Slot
 * 0 holds a home button and each map entry gets a button from slot 1 on. Every button compares the
 * player's points with the entry's cost; affordable ones store their key in the static name and
 * open ConfirmGui, which reads that key back. Plain keys show a Pokémon sprite, and keys with
 * dashes add spec parts to the lore and sprite. Keys containing "Special-" show an item described
 * under "Special-Cases".
 */
package com.valmerix.legendarygenerator.GUI;

import ca.landonjw.gooeylibs2.api.UIManager;
import ca.landonjw.gooeylibs2.api.button.Button;
import ca.landonjw.gooeylibs2.api.button.GooeyButton;
import ca.landonjw.gooeylibs2.api.page.GooeyPage;
import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate;

import com.google.common.reflect.TypeToken;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Database.SQLManager;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonSpec;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.items.ItemPixelmonSprite;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class ExchangeGui {

    /**
     * One value shared by every player on the server: each click through setName overwrites it,
     * and ConfirmGui reads it.
     */
    public static String name;

    public static void openExchangeGui(EntityPlayer player) throws ObjectMappingException {

        ChestTemplate template = ChestTemplate.builder(6).build();
        GooeyPage page = GooeyPage.builder()
                .template(template)
                .title(TextFormatting.GOLD + "Legendary Selection")
                .build();
        Map<String, Integer> map = ConfigManager.getConfigNode(8, "Exchange-Rates").getValue(new TypeToken<Map<String, Integer>>() {});
        // Entries start at slot 1 because slot 0 holds the home button.
        int index = 1;
        ItemStack diamond = new ItemStack(Items.field_151045_i);
        diamond.func_151001_c(TextFormatting.GOLD + "Click me to go back to the main menu!");
        GooeyButton home = GooeyButton.builder()
                .display(diamond)
                .onClick(action -> {

                    MainGui.openMainGui(action.getPlayer());

                })
                .build();
        page.getTemplate().getSlot(0).setButton(home);
        // Six rows give slots 0 to 53, and slot 0 is taken, so at most 53 entries fit. With 60
        // entries max stays 53 and entries 54 to 60 are skipped. With 10 entries max becomes 10
        // and they fill slots 1 to 10.
        int max = 53;
        if (map.size() < 53) {

            max = map.size();

        }
        for (Map.Entry<String, Integer> entry : map.entrySet()) {

            // index still grows past max, so the extra entries are skipped without ending the
            // loop.
            if (index <= max) {

                page.getTemplate().getSlot(index).setButton(getButton(entry.getKey(), entry.getValue(), player));

            }

            index++;

        }

        UIManager.openUIForcefully((EntityPlayerMP)player, page);

    }

    private static Button getButton (String name, int cost, EntityPlayer player) throws ObjectMappingException {

        GooeyButton button;
        // Points are read once per button, so each button queries the database. A player with no
        // row gets a zero row here.
        int points = SQLManager.getLP(player);
        // contains, not startsWith, routes any key holding "Special-" to the special-item branch.
        if (!name.contains("Special-")) {

            boolean itemLore = false;
            String pokemonName;
            // Keys take the form "name-spec:value-spec:value", and the part before the first dash
            // is the species. A real "Ho-Oh" would be cut at its dash, so configs write "hooh" and
            // it is restored here. For example, "hooh-level:50" gives the name Ho-Oh and a Level
            // 50 lore line.
            if (name.contains("-")) {

                String[] split = name.split("-");
                pokemonName = split[0];
                if (pokemonName.equalsIgnoreCase("hooh")) {

                    pokemonName = "Ho-Oh";

                }
                itemLore = true;

            } else {

                pokemonName = name;
                if (pokemonName.equalsIgnoreCase("hooh")) {

                    pokemonName = "Ho-Oh";

                }

            }
            // Affordability is fixed when the page is built, and the button is not refreshed if
            // points change while it is open.
            if (points >= cost) {

                List<String> lore = new ArrayList<>();
                lore.add(TextFormatting.YELLOW + "Costs: " + TextFormatting.AQUA + cost + " " + TextFormatting.AQUA + "points!");
                lore.add(TextFormatting.AQUA + "Click me to redeem!");
                // The entity is created only to render its photo for the button icon.
                EntityPixelmon pokemon = PokemonSpec.from(pokemonName).create(player.field_70170_p);
                if (!itemLore) {

                    ItemStack display = ItemPixelmonSprite.getPhoto(pokemon);
                    display.func_151001_c(TextFormatting.GOLD + pokemonName);
                    button = GooeyButton.builder()
                            .display(display)
                            .lore(lore)
                            .onClick(action -> {

                                setName(name);
                                ConfirmGui.openConfirmMenu(action.getPlayer());

                            })
                            .build();

                } else {

                    lore.add("");
                    String[] split = name.split("-");
                    boolean hasForm = false;
                    boolean isShiny = false;
                    int form = 0;
                    // Starting at 1 skips the species part. Each part must contain ":", or reading
                    // specSplit[1] throws. Spec names other than the four cases add nothing.
                    for (int i = 1; i < split.length; i++) {

                        String specMain = split[i];
                        String[] specSplit = specMain.split(":");
                        String spec = specSplit[0].toLowerCase();
                        String value = specSplit[1];
                        switch (spec) {

                            case "shiny":

                                isShiny = true;
                                lore.add(TextFormatting.YELLOW + "Shiny: " + TextFormatting.AQUA + value);
                                break;

                            case "level":

                                lore.add(TextFormatting.YELLOW + "Level: " + TextFormatting.AQUA + value);
                                break;

                            case "form":

                                hasForm = true;
                                // The form value must be an integer, or parseInt throws a
                                // NumberFormatException and the page is not built.
                                form = Integer.parseInt(value);
                                lore.add(TextFormatting.YELLOW + "Form: " + TextFormatting.AQUA + value);
                                break;

                            case "texture":

                                lore.add(TextFormatting.YELLOW + "Texture: " + TextFormatting.AQUA + value);
                                break;

                        }

                    }
                    // Form and shiny are applied to the entity before getPhoto, so the sprite
                    // reflects them. Level and texture only reach the lore.
                    if (hasForm) {

                        pokemon.setForm(form);
                        pokemon.update();

                    }
                    pokemon.getPokemonData().setShiny(isShiny);
                    pokemon.update();
                    ItemStack display = ItemPixelmonSprite.getPhoto(pokemon);
                    display.func_151001_c(TextFormatting.GOLD + pokemonName);
                    button = GooeyButton.builder()
                            .display(display)
                            .lore(lore)
                            .onClick(action -> {

                                setName(name);
                                ConfirmGui.openConfirmMenu(action.getPlayer());

                            })
                            .build();

                }

            } else {

                // Unaffordable Pokémon entries show the base species sprite, with no spec parts
                // applied and no click action.
                List<String> lore = new ArrayList<>();
                lore.add(TextFormatting.YELLOW + "Costs: " + TextFormatting.AQUA + cost + " " + TextFormatting.AQUA + "points!");
                lore.add(TextFormatting.RED + "You don't have enough points for this!");
                EntityPixelmon pokemon = PokemonSpec.from(pokemonName).create(player.field_70170_p);
                ItemStack display = ItemPixelmonSprite.getPhoto(pokemon);
                display.func_151001_c(TextFormatting.GOLD + pokemonName);
                button = GooeyButton.builder()
                        .display(display)
                        .lore(lore)
                        .build();

            }

        } else {

            // The prize key is the text after "Special-". It selects the "Special-Cases" config
            // section that supplies the item ID, the display name and the lore.
            String[] split = name.split("Special-");
            String prize = split[1];
            String id = ConfigManager.getConfigNode(8, "Special-Cases", prize, "Display", "ID").getString();
            // & codes in the config are turned into § so they show as formatting codes in item
            // names and lore.
            String displayName = ConfigManager.getConfigNode(8, "Special-Cases", prize, "Display", "Display-Name").getString().replace("&", "§");
            ItemStack display = new ItemStack(Item.func_111206_d(id));
            display.func_151001_c(displayName);
            List<String> lore = new ArrayList<>();
            lore.add(TextFormatting.YELLOW + "Costs: " + TextFormatting.AQUA + cost + " " + TextFormatting.AQUA + "points!");
            for (String s : ConfigManager.getConfigNode(8, "Special-Cases", prize, "Display", "Lore").getList(TypeToken.of(String.class))) {

                lore.add(s.replace("&", "§"));

            }
            if (points >= cost) {

                button = GooeyButton.builder()
                        .display(display)
                        .lore(lore)
                        .onClick(action -> {

                            setName(name);
                            ConfirmGui.openConfirmMenu(action.getPlayer());

                        })
                        .build();

            } else {

                // The shortage line goes after the configured lore, and the button gets no click
                // action.
                lore.add(TextFormatting.RED + "You don't have enough points for this!");
                button = GooeyButton.builder()
                        .display(display)
                        .lore(lore)
                        .build();

            }

        }

        return button;

    }

    public static void setName (String value) {

        name = value;

    }

    public static String getName() {

        return name;

    }

}
