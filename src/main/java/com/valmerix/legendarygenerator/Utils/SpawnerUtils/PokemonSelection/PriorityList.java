/*
 * Turns a biome's name-to-chance map into the list of names allowed to roll. The result depends on
 * the mode string in config node 5 under "Prioritize" and on each Pokemon's configured
 * requirements. In custom mode, Pokemon whose requirements pass take precedence, and only if none
 * pass does the list fall back to those without requirements. In any other mode the two groups are
 * merged. Only the map's keys are read here; ChanceList applies the chances later.
 */
package com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSelection;

import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Handlers.RequirementHandler;
import com.valmerix.legendarygenerator.LegendaryGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class PriorityList {

    public static List<String> getSpawnOptions (EntityPlayer player, Map<String, Double> spawnsMap) throws ObjectMappingException {

        // Any value other than "custom" (case-insensitive) takes the merged path below.
        String priorityMode = ConfigManager.getConfigNode(5, "Prioritize").getString();
        List<String> list = new ArrayList<>();

        if (ConfigGetters.debugEnabled()) {

            LegendaryGenerator.logger.info("DEBUG MODE: Priority mode == " + priorityMode);

        }

        if (priorityMode.equalsIgnoreCase("custom")) {

            for (Map.Entry<String, Double> entry : spawnsMap.entrySet()) {

                String name = entry.getKey();
                if (ConfigGetters.doesPokemonHaveRequirements(name)) {

                    if (ConfigGetters.debugEnabled()) {

                        LegendaryGenerator.logger.info("DEBUG MODE: Detected that Pokemon " + name + " has requirements to check!");

                    }

                    // Requirements are checked by the Pokemon's config index rather than its name,
                    // passing the section key "requirements" and null as the last argument.
                    int index = ConfigGetters.getConfigIndex(name);
                    if (RequirementHandler.runRequirementsCheck("requirements", index, player, null)) {

                        if (ConfigGetters.debugEnabled()) {

                            LegendaryGenerator.logger.info("DEBUG MODE: Pokemon " + name + " has passed the requirements check!");

                        }

                        list.add(name);

                    }

                }

            }

            // Example: given A with passing requirements, B with failing requirements and C with
            // none, this returns [A]. If A also failed, the fallback returns [C]. In custom mode,
            // names whose requirements fail are never added.
            if (list.size() > 0) {

                if (ConfigGetters.debugEnabled()) {

                    LegendaryGenerator.logger.info("DEBUG MODE: Priority mode filtering has generated a non empty list!");

                }

                return list;

            } else {

                if (ConfigGetters.debugEnabled()) {

                    LegendaryGenerator.logger.info("DEBUG MODE: Priority mode filtering has generated an empty list on custom priority mode!");

                }

                // list is still empty here, so the fallback result holds only names without
                // requirements.
                for (Map.Entry<String, Double> entry : spawnsMap.entrySet()) {

                    String name = entry.getKey();
                    if (!ConfigGetters.doesPokemonHaveRequirements(name)) {

                        if (ConfigGetters.debugEnabled()) {

                            LegendaryGenerator.logger.info("DEBUG MODE: Pokemon " + name + " does not have any requirements!");

                        }

                        list.add(name);

                    }

                }

            }

        } else {

            // With the same example, this path returns [A, C]. Names without requirements always
            // qualify, and names with requirements qualify only if their check passes.
            for (Map.Entry<String, Double> entry : spawnsMap.entrySet()) {

                String name = entry.getKey();
                if (ConfigGetters.doesPokemonHaveRequirements(name)) {

                    if (ConfigGetters.debugEnabled()) {

                        LegendaryGenerator.logger.info("DEBUG MODE: Detected that Pokemon " + name + " has requirements to check!");

                    }

                    int index = ConfigGetters.getConfigIndex(name);
                    if (RequirementHandler.runRequirementsCheck("requirements", index, player, null)) {

                        if (ConfigGetters.debugEnabled()) {

                            LegendaryGenerator.logger.info("DEBUG MODE: Pokemon " + name + " has passed the requirements check!");

                        }

                        list.add(name);

                    }

                } else {

                    list.add(name);

                }

            }

        }

        // The order follows the map's iteration order, and an empty map yields an empty list.
        return list;

    }

}
