/*
 * Turns a spawn target into the name of the player a legendary spawns for, or "none". For a random
 * target it intersects the LegendaryGeneratorModule list with the GCES and PixelBoosters lists,
 * each applied only when that mod is loaded, then picks one member at random. For a named target
 * it checks that player against the LegendaryGeneratorModule list alone.
 */
package com.valmerix.legendarygenerator.Utils.SpawnerUtils.PlayerSelection;

import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.pixelboosters.Config.ConfigManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class PlayerSelector {

    /**
     * Held as given; getPlayerName compares it case-insensitively to the random keywords and
     * otherwise passes it to the lookup by name.
     */
    private String target;

    public PlayerSelector (String target) {

        this.target = target;

    }

    public String getPlayerName() throws ObjectMappingException {

        List<EntityPlayer> finalList = new ArrayList<>();
        List<EntityPlayer> gcesList = new ArrayList<>();
        // "random" or "@r" (in any case) takes this branch. Any other target is a player name.
        if (this.target.equalsIgnoreCase("random") || this.target.equalsIgnoreCase("@r")) {

            if (LegendaryGenerator.isGCESLoaded) {

                gcesList = GCESModule.getAblePlayers();

            }
            List<EntityPlayer> pbList = new ArrayList<>();
            if (LegendaryGenerator.isPixelBoostersLoaded) {

                int useOption = ConfigManager.getBoosterNode(7, "Options", "Use-Option").getInt();
                if (useOption == 1) {

                    pbList = PixelBoostersModule.getPlayers();

                }

            }
            List<EntityPlayer> lgList = LegendaryGeneratorModule.getPlayers();

            if (lgList.size() > 0) {

                // A player stays only if it is in every list whose mod is loaded; for example,
                // with both mods loaded, a player must appear in the PixelBoosters group and in
                // the GCES list.
                for (EntityPlayer player : lgList) {

                    if (LegendaryGenerator.isPixelBoostersLoaded) {

                        if (pbList.contains(player)) {

                            if (LegendaryGenerator.isGCESLoaded) {

                                if (gcesList.contains(player)) {

                                    finalList.add(player);

                                }

                            } else {

                                finalList.add(player);

                            }

                        }

                    } else {

                        if (LegendaryGenerator.isGCESLoaded) {

                            if (gcesList.contains(player)) {

                                finalList.add(player);

                            }

                        } else {

                            finalList.add(player);

                        }

                    }

                }

                if (finalList.size() == 0) {

                    if (ConfigGetters.debugEnabled()) {

                        LegendaryGenerator.logger.info("DEBUG MODE: The final list of player selection is empty!");

                    }
                    return "none";

                }
                // The index from nextInt is in 0 to size minus 1, and the empty check above
                // ensures the size is at least 1 here.
                return finalList.get(LegendaryGenerator.random.nextInt(finalList.size())).func_70005_c_();

            } else {

                if (ConfigGetters.debugEnabled()) {

                    LegendaryGenerator.logger.info("DEBUG MODE: Legendary Generator's list size is 0, means no players to choose from!");

                }
                return "none";

            }

        } else {

            EntityPlayer player = LegendaryGenerator.server.func_184103_al().func_152612_a(this.target);
            // A named player is returned only if it survives the same AFK, vanish and
            // consecutive-spawn filters; GCES and PixelBoosters are not consulted on this path.
            if (LegendaryGeneratorModule.getPlayers().contains(player)) {

                return player.func_70005_c_();

            } else {

                return "none";

            }

        }

    }

}
