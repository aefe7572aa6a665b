/*
 * Turns legendary Pokemon into points and points into rewards, keeping balances through SQLManager
 * and reading rates from config node 8. getPointWorth resolves a sell price by trying a
 * name-plus-shiny key first, then a plain name key, and otherwise falls back to an IV percentage.
 * redeemPoints credits that worth and empties the given party position. tradeLegendary either
 * builds a Pokemon from a spec-style name or loads a special-case command list. It then posts an
 * LGExchangeEvent that listeners may cancel or reprice, and finally charges the event's cost and
 * delivers the prize.
 */
package com.valmerix.legendarygenerator.Handlers;

import com.google.common.reflect.TypeToken;
import com.valmerix.legendarygenerator.API.Events.LGExchangeEvent;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Database.SQLManager;
import com.valmerix.legendarygenerator.GUI.MainGui;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.Utils.FancyText;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonSpec;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class ExchangeHandler {

    public static int getPointWorth (Pokemon pokemon) throws ObjectMappingException {

        // Sell-Rates keys are either a plain name or a form like "Name-shiny:true". The substring
        // filter narrows the map to keys that mention the Pokemon's name.
        Map<String, Integer> sellMap = ConfigManager.getConfigNode(8, "Sell-Rates").getValue(new TypeToken<Map<String, Integer>>() {});
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : sellMap.entrySet()) {

            if (entry.getKey().contains(pokemon.getLocalizedName())) {

                keys.add(entry.getKey());

            }

        }

        for (String key : keys) {

            // Take "Mewtwo-shiny:true": it splits into "Mewtwo" and "shiny:true", and the text
            // after the colon parses to true. That entry is returned only if the Pokemon is shiny.
            // The word before the colon is not checked.
            if (key.contains("-")) {

                String[] split = key.split("-");
                String pokemonName = split[0];
                String[] shinySpec = split[1].split(":");
                boolean value = Boolean.parseBoolean(shinySpec[1]);
                if (pokemonName.equalsIgnoreCase(pokemon.getLocalizedName())) {

                    if (!value && !pokemon.isShiny()) {

                        return sellMap.get(key);

                    } else if (value && pokemon.isShiny()) {

                        return sellMap.get(key);

                    }

                }

            }

        }

        // Plain-name keys are tried only after no shiny-specific key matched, so a shiny rate
        // takes priority over the generic one.
        for (String key : keys) {

            if (!key.contains("-")) {

                if (pokemon.getLocalizedName().equalsIgnoreCase(key)) {

                    return sellMap.get(key);

                }

            }

        }

        // if these aren't set values in the config, then the value is determined by the Pokemon's total IVs
        int hp = pokemon.getStats().ivs.getStat(StatsType.HP);                          // [0 , 31]
        int atk = pokemon.getStats().ivs.getStat(StatsType.Attack);         // [0 , 31]
        int def = pokemon.getStats().ivs.getStat(StatsType.Defence);        // [0 , 31]
        int sAtk = pokemon.getStats().ivs.getStat(StatsType.SpecialAttack);     // [0 , 31]
        int sDef = pokemon.getStats().ivs.getStat(StatsType.SpecialDefence);    // [0 , 31]
        int spd = pokemon.getStats().ivs.getStat(StatsType.Speed);              // [0 , 31]

        int total = hp + atk + def + sAtk + sDef + spd;                 // [0 , 186]

        // For example, IVs totalling 93 give 93 / 186 * 100 = 50.0, which becomes 50, and a
        // perfect 186 gives 100. The int cast truncates any fraction.
        double percent = (float) total / 186 * 100;

        return (int) percent;

    }

    public static void redeemPoints (EntityPlayer player, Pokemon pixelmon, int slot) throws ObjectMappingException {

        PlayerPartyStorage party = Pixelmon.storageManager.getParty(player.func_110124_au());
        // The trade needs at least two Pokemon in the party, so it can never leave the party
        // empty.
        if (party.countPokemon() > 1) {

            // The points are credited before the slot is emptied, so a failed worth lookup keeps
            // the Pokemon.
            SQLManager.setLP(player, SQLManager.getLP(player) + getPointWorth(pixelmon));
            // slot is a party index from 0 to 5, as mapped in PartyGui.
            party.set(slot, null);
            player.func_145747_a(FancyText.getFancyText("&4You traded in your " + pixelmon.getLocalizedName() + " for points!"));

        } else {

            player.func_145747_a(FancyText.getFancyText("&cYou can't trade in your last Pokemon!"));

        }
        // The main menu reopens whether or not the trade went through.
        MainGui.openMainGui(player);

    }

    public static void tradeLegendary (EntityPlayer player, String name) throws ObjectMappingException {

        // The balance is read once for the affordability check. The deduction below reads it again
        // before writing.
        int points = SQLManager.getLP(player);
        // Exchange-Rates is keyed by the exact name string passed in, including "Special-" names.
        Map<String, Integer> map = ConfigManager.getConfigNode(8, "Exchange-Rates").getValue(new TypeToken<Map<String, Integer>>() {});

        EntityPixelmon pokemon = null;
        List<String> cmds = new ArrayList<>();
        String prize = null;

        // name takes one of three forms: "Special-X" runs configured commands,
        // "Name-spec:value-..." builds a Pokemon with modifiers, and a bare name builds a plain
        // Pokemon.
        if (!name.contains("Special-")) {

            if (name.contains("-")) {

                String[] split = name.split("-");
                String pokemonName = split[0];
                // For example, "Zapdos-level:50-shiny:true" creates a Zapdos and then applies
                // level 50 and shiny in that order. Spec names the switch does not know are
                // ignored, and stats are recalculated after a level or form change.
                pokemon = PokemonSpec.from(pokemonName).create(player.field_70170_p);
                for (int i = 1; i < split.length; i++) {

                    String specMain = split[i];
                    String[] specSplit = specMain.split(":");
                    String spec = specSplit[0].toLowerCase();
                    String value = specSplit[1];
                    switch (spec) {

                        case "shiny":
                            boolean shiny = Boolean.parseBoolean(value);
                            pokemon.getPokemonData().setShiny(shiny);
                            break;

                        case "level":
                            int level = Integer.parseInt(value);
                            pokemon.getLvl().setLevel(level);
                            pokemon.updateStats();
                            break;

                        case "form":
                            int form = Integer.parseInt(value);
                            pokemon.setForm(form);
                            pokemon.updateStats();
                            break;

                        case "texture":
                            pokemon.getPokemonData().setCustomTexture(value);
                            break;

                    }

                }

            } else {

                pokemon = PokemonSpec.from(name).create(player.field_70170_p);

            }

        } else {

            // For example, "Special-Crate" yields prize "Crate", and the command list is read from
            // Special-Cases.Crate.Execute.
            String[] split = name.split("Special-");
            prize = split[1];
            cmds = ConfigManager.getConfigNode(8, "Special-Cases", prize, "Execute").getList(TypeToken.of(String.class));

        }

        // The configured rate is only the starting cost. Forge bus listeners may cancel the event,
        // which ends the trade silently, or change the cost, and every later step uses getCost().
        LGExchangeEvent event = new LGExchangeEvent(player, map.get(name));
        MinecraftForge.EVENT_BUS.post(event);
        if (!event.isCanceled()) {

            if (event.getCost() <= points) {

                // The points are deducted before the prize is delivered.
                SQLManager.setLP(player, SQLManager.getLP(player) - event.getCost());
                if (!name.contains("Special-")) {

                    PlayerPartyStorage party = Pixelmon.storageManager.getParty(player.func_110124_au());
                    party.add(pokemon.getPokemonData());
                    player.func_145747_a(FancyText.getFancyText("&eYou redeemed a " + pokemon.getPokemonName() + " using " + event.getCost() + " points!"));

                } else {

                    for (String c : cmds) {

                        // Each command runs through the server's command manager with the server
                        // as sender, after %player% is replaced by the player's name.
                        LegendaryGenerator.server.func_71187_D().func_71556_a(LegendaryGenerator.server, c.replace("%player%", player.func_70005_c_()));

                    }
                    // The success message for a special prize comes from
                    // Special-Cases.<prize>.Message rather than a fixed text.
                    player.func_145747_a(FancyText.getFancyText(ConfigManager.getConfigNode(8, "Special-Cases", prize, "Message").getString()));

                }
                // The menu reopens only on success. With too few points the player gets a message
                // and stays on the current screen.
                MainGui.openMainGui(player);

            } else {

                player.func_145747_a(FancyText.getFancyText("&cNot enough points!"));

            }

        }

    }

}
