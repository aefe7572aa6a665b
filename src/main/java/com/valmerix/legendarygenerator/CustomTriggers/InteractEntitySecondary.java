/*
 * Handles main-hand, server-side right-clicks on entities in the same way the block handler
 * handles blocks. If LegendaryGenerator.isGCESLoaded is set and the spawn mode resolves to
 * "unlocked", the tier's legendary permission is required. Next, a location key is built from the
 * clicked entity's position and matched against each trigger config's location list in order. On
 * the first match whose requirements pass, RequirementHandler removes the items, then the Pokémon,
 * then spawns. The location key comes from the target entity, while the requirement check and the
 * spawn receive the event's own pos.
 */
package com.valmerix.legendarygenerator.CustomTriggers;

import com.google.common.reflect.TypeToken;
import com.valmerix.gottacatchemsmall.Utils.AccountHandler;
import com.valmerix.gottacatchemsmall.Utils.TierHandler;
import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Config.CustomTriggerConfigsManager;
import com.valmerix.legendarygenerator.Handlers.RequirementHandler;
import com.valmerix.legendarygenerator.LegendaryGenerator;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class InteractEntitySecondary {

    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) throws ObjectMappingException {

        // EntityInteract is fired per hand, so ignoring the off hand keeps one click from
        // triggering twice.
        if (event.getHand() == EnumHand.OFF_HAND) return;
        // Only the server reads configs, removes items and spawns.
        if (event.getSide() != Side.SERVER) return;

        EntityPlayer player = event.getEntityPlayer();
        BlockPos pos = event.getPos();

        if (LegendaryGenerator.isGCESLoaded) {

            String gcesMode = ConfigGetters.getGCESSpawnMode();
            // The difficulty string is turned into a tier index, shared by the restriction check
            // and the permission lookup.
            int index = com.valmerix.gottacatchemsmall.Config.ConfigGetters.getIndexFromString(com.valmerix.gottacatchemsmall.Config.ConfigGetters.getPlayerDifficulty(player));
            String spawnMode;
            // The result is "unlocked" only if the global mode is "unlocked", the difficulty is
            // not "none" and the tier restricts legendaries. Otherwise it is "default" and no
            // permission is needed.
            if (gcesMode.equalsIgnoreCase("unlocked")) {

                if (!com.valmerix.gottacatchemsmall.Config.ConfigGetters.getPlayerDifficulty(player).equalsIgnoreCase("none")) {

                    if (TierHandler.areLegendariesRestricted(index)) {

                        spawnMode = "unlocked";

                    } else {

                        spawnMode = "default";

                    }

                } else {

                    spawnMode = "default";

                }

            } else {

                spawnMode = "default";

            }
            if (spawnMode.equalsIgnoreCase("unlocked")) {

                // A player who lacks the tier's legendary permission gets no trigger at all.
                if (!AccountHandler.hasPermission(player, TierHandler.getLegendaryPermission(index), index)) return;

            }

        }

        // The entity's own world and position are used here rather than the event's pos, so the
        // key follows where the entity currently stands.
        Entity ent = event.getTarget();
        // Location key of the clicked entity in the form "world,x,y,z"
        String locString = ent.field_70170_p.func_72860_G().func_75765_b().getName() + "," + ent.func_180425_c().func_177958_n() + "," + ent.func_180425_c().func_177956_o() + "," + ent.func_180425_c().func_177952_p();
        // Only the count of names matters here; trigger configs are fetched by the same index i,
        // so the two must stay aligned.
        List<String> triggerNames = ConfigManager.getConfigNode(6, "Names-Of-Triggers").getList(TypeToken.of(String.class));
        int index = -1;
        for (int i = 0; i < triggerNames.size(); i++) {

            List<String> triggerLocList = CustomTriggerConfigsManager.getConfigNode(i, "Basic-Settings", "Trigger-Locations").getList(TypeToken.of(String.class));
            // Exact string match, with the first listed trigger winning when several share a
            // location.
            if (triggerLocList.contains(locString)) {

                index = i;
                break;

            }

        }
        if (index != -1) {

            // Items and Pokémon are removed only once all requirements pass, and before the spawn.
            if (RequirementHandler.runRequirementsCheck("triggers", index, player, pos)) {

                RequirementHandler.removeItems("triggers", index, player);
                RequirementHandler.removePokemon("triggers", index, player);
                RequirementHandler.doCustomSpawn(index, player, pos);

            }

        }

    }

}
