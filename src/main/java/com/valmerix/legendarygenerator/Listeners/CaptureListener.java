/*
 * Enforces the grace period on catch attempts and records successful catches of generated
 * legendaries. A capture start is canceled, with a red warning, when the Pokémon carries a
 * "GracePeriod:" tag naming someone other than the thrower. A successful capture is matched by
 * UUID against the "Spawns" entries of config 3. On a match the capturer and Pokémon are stored in
 * the static fields, the listing is marked captured, every boss bar is cleared and the capture
 * message is sent.
 */
package com.valmerix.legendarygenerator.Listeners;

import com.google.common.reflect.TypeToken;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Config.LegendaryListingConfig;
import com.valmerix.legendarygenerator.Handlers.BossBarHandler;
import com.valmerix.legendarygenerator.Handlers.MessageHandlers;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.util.Map;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class CaptureListener {

    /**
     * Set together with pokemonCaught just before the listing update and the capture message, and
     * left holding the last matched capture.
     */
    public static EntityPlayer capturer;
    public static EntityPixelmon pokemonCaught;

    @SubscribeEvent
    public void onCatchAttempt (CaptureEvent.StartCapture event) {

        EntityPixelmon pokemon = event.getPokemon();
        EntityPlayerMP player = event.player;
        String name = null;
        // Unlike the battle check, this one does not require the name to be in lgLegendaries, so
        // any Pokémon with the tag is guarded.
        if (pokemon.func_184216_O().stream().anyMatch(s -> s.contains("GracePeriod:"))) {

            Set<String> tags = pokemon.func_184216_O();

            for (String tag : tags) {

                if (tag.contains("GracePeriod:")) {

                    String[] tagString = tag.split("GracePeriod:");
                    name = tagString[1];
                    break;

                }

            }

            if (!player.func_70005_c_().equalsIgnoreCase(name)) {

                event.setCanceled(true);
                player.func_145747_a(new TextComponentString("Grace Period active! Only " + name + " can battle/catch this legendary at the moment!").func_150255_a(new Style().func_150238_a(TextFormatting.RED)));

            }

            return;

        }

    }

    @SubscribeEvent
    public void onCatch (CaptureEvent.SuccessfulCapture event) throws ObjectMappingException {

        EntityPixelmon pokemon = event.getPokemon();
        EntityPlayer player = event.player;
        if (LegendaryGenerator.lgLegendaries.contains(pokemon.getPokemonName())) {

            // Entries are read as the keys "Pokemon-1" up to "Pokemon-" + amount, so an amount of
            // 3 checks Pokemon-1, Pokemon-2 and Pokemon-3.
            int amount = ConfigManager.getConfigNode(3, "Settings", "Amount").getInt();
            Map<String, Map<String, String>> spawnsMap = ConfigManager.getConfigNode(3, "Spawns").getValue(new TypeToken<Map<String, Map<String, String>>>(){});

            for (int i = 1; i <= amount; i++) {

                Map<String, String> innerMap = spawnsMap.get("Pokemon-" + i);
                if (innerMap.get("UUID").equalsIgnoreCase(pokemon.func_110124_au().toString())) {

                    capturer = player;
                    pokemonCaught = pokemon;
                    LegendaryListingConfig.updatePokemonStatusCaptured(pokemon, player);
                    // For each entry, the bar gets func_186761_b with the player looked up by the
                    // entry's key, then func_186758_d(false). Returning true removes the entry, so
                    // the map ends up empty.
                    BossBarHandler.bars.entrySet().removeIf(entry -> {

                        BossBarHandler.bars.get(entry.getKey()).func_186761_b(LegendaryGenerator.server.func_184103_al().func_177451_a(entry.getKey()));
                        BossBarHandler.bars.get(entry.getKey()).func_186758_d(false);

                        return true;

                    });
                    MessageHandlers.doCaptureMessage(player);

                    if (pokemon.func_184202_aL()) pokemon.func_184195_f(false);

                    // Only the first entry whose UUID matches is handled.
                    return;

                }

            }

        }

    }

}
