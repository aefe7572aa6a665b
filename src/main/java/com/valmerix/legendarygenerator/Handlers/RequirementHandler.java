/*
 * Decides whether a player meets the conditions of a trigger config or a spawn-requirement config,
 * and carries out a trigger's effects. A configPath of "triggers" reads each condition from the
 * trigger manager under "Requirements", and any other value reads the same key straight from the
 * spawn-requirement manager. Each condition kind pairs a contains method, which reports whether
 * its node is set, with a Good method that tests the player against it. runRequirementsCheck
 * gathers those results, posts a Forge event that may cancel or skip the check, and returns the
 * verdict. removeItems and removePokemon take away entries marked Sacrifice, and doCustomSpawn
 * raises the player's activation count, stored as permission nodes, before running the configured
 * commands.
 */
package com.valmerix.legendarygenerator.Handlers;

import com.google.common.reflect.TypeToken;
import com.valmerix.legendarygenerator.API.Events.LGRequirementsEvent;
import com.valmerix.legendarygenerator.API.Events.LGTriggerEvent;
import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.Config.CustomSpawnReqsConfigsManager;
import com.valmerix.legendarygenerator.Config.CustomTriggerConfigsManager;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.Utils.Time;
import com.valmerix.pixelskills.Utils.AccountsHandler;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonSpec;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.pokedex.Pokedex;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

/**
 * Has no fields and keeps no state between calls; every method is static and looks its config
 * nodes up again through the two managers each time it runs.
 */
public class RequirementHandler {

    /**
     * Reads only the spawn-requirement manager. With no Biomes node it returns false; otherwise it
     * takes the registry name found for the player's world and position and tests it with
     * List.contains, so an entry must match exactly, including case.
     */
    public static boolean containsBiome (int configIndex, EntityPlayer player) throws ObjectMappingException {
        if (CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Biomes").isVirtual()) return false;
        List<String> biomes = CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Biomes").getList(TypeToken.of(String.class));

        return biomes.contains(player.field_70170_p.func_180494_b(player.func_180425_c()).getRegistryName().toString());

    }

    /**
     * Reports only whether a Permission node is set, not whether the player passes it;
     * runRequirementsCheck calls isPermissionGood only after this returns true. Most of the
     * contains methods below follow the same pattern for their own keys.
     */
    public static boolean containsPermission (String configPath, int configIndex) {

        if (configPath.equalsIgnoreCase("triggers")) {

            return !CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Permission").isVirtual();

        } else {

            return !CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Permission").isVirtual();

        }

    }

    /**
     * Each map key is a permission, and its value says whether the player must hold it (true) or
     * must lack it (false). The first entry that disagrees with PermissionHandler ends the loop
     * with false, and an empty map passes. Example: {a.use=true, b.ban=false} passes only for a
     * player who has a.use and does not have b.ban.
     */
    public static boolean isPermissionGood (String configPath, int configIndex, EntityPlayer player) throws ObjectMappingException {

        boolean hasPermission = true;
        Map<String, Boolean> permissionMap;
        if (configPath.equalsIgnoreCase("triggers")) {

            permissionMap = CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Permission").getValue(new TypeToken<Map<String, Boolean>>(){});

        } else {

            permissionMap = CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Permission").getValue(new TypeToken<Map<String, Boolean>>(){});

        }

        for (Map.Entry<String, Boolean> entry : permissionMap.entrySet()) {

            if (entry.getValue() && !PermissionHandler.hasPermission(player, entry.getKey())) {

                hasPermission = false;
                break;

            } else if (!entry.getValue() && PermissionHandler.hasPermission(player, entry.getKey())) {

                hasPermission = false;
                break;

            }

        }

        return hasPermission;

    }

    /**
     * Presence only: an empty Time list still counts as present and then fails in isTimeGood.
     */
    public static boolean containsTime (String configPath, int configIndex) {

        if (configPath.equalsIgnoreCase("triggers")) {

            return !CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Time").isVirtual();

        } else {

            return !CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Time").isVirtual();

        }

    }

    /**
     * Passes when any entry equals, ignoring case, the name getTime gives for the world's current
     * tick, or when any entry is "always" or "none", which accept every time. An empty list leaves
     * hasTime false.
     */
    public static boolean isTimeGood (String configPath, int configIndex, EntityPlayer player) throws ObjectMappingException {

        boolean hasTime = false;
        List<String> timeValues;
        if (configPath.equalsIgnoreCase("triggers")) {

            timeValues = CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Time").getList(TypeToken.of(String.class));

        } else {

            timeValues = CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Time").getList(TypeToken.of(String.class));

        }

        for (String time : timeValues) {

            if (time.equalsIgnoreCase(getTime(player.field_70170_p.func_72820_D()))) {

                hasTime = true;
                break;

            } else {

                if (time.equalsIgnoreCase("always") || time.equalsIgnoreCase("none")) {

                    hasTime = true;
                    break;

                }

            }

        }

        return hasTime;

    }

    /**
     * Turns a world tick into the constant name from Time.getTime, which is the form the Time
     * entries are compared against with equalsIgnoreCase.
     */
    private static String getTime (long tick) {

        return Time.getTime(tick).name();

    }

    public static boolean containsDex (String configPath, int configIndex) {

        if (configPath.equalsIgnoreCase("triggers")) {

            return !CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Dex-Percent").isVirtual();

        } else {

            return !CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Dex-Percent").isVirtual();

        }

    }

    /**
     * Each entry has the form "<operator> <whole number>" with a single space, such as ">= 50".
     * The check passes if any one entry holds, so several entries act as alternatives rather than
     * a range. An entry without a space throws ArrayIndexOutOfBoundsException, a non-integer
     * amount throws NumberFormatException, and an unknown operator has no effect.
     */
    public static boolean isDexGood (String configPath, int configIndex, EntityPlayer player) throws ObjectMappingException {

        boolean hasDex = false;
        List<String> dexPercents;
        if (configPath.equalsIgnoreCase("triggers")) {

            dexPercents = CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Dex-Percent").getList(TypeToken.of(String.class));

        } else {

            dexPercents = CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Dex-Percent").getList(TypeToken.of(String.class));

        }
        PlayerPartyStorage playerParty = Pixelmon.storageManager.getParty(player.func_110124_au());
        int caught = playerParty.pokedex.countCaught();
        int fullDex = Pokedex.pokedexSize;
        // The cast applies to caught before the division, so the ratio is computed in float.
        // Example: 404 caught with a dex size of 809 gives about 49.94, so ">= 50" fails while ">
        // 49" passes.
        float percent = (float) caught / fullDex * 100;
        for (String d : dexPercents) {

            String[] split = d.split(" ");
            String operator = split[0];
            int amount = Integer.parseInt(split[1]);

            switch (operator) {

                case "<=", "=<" -> {

                    if (percent <= amount) hasDex = true;

                }

                case ">=", "=>" -> {

                    if (percent >= amount) hasDex = true;

                }

                case ">" -> {

                    if (percent > amount) hasDex = true;

                }

                case "<" -> {

                    if (percent < amount) hasDex = true;

                }

                // Compares a float to an int exactly, so "= 50" passes only when the percentage
                // comes out at exactly 50.0, as when caught is half of an even dex size.
                case "==", "=" -> {

                    if (percent == amount) hasDex = true;

                }

            }

        }

        return hasDex;

    }

    public static boolean containsWeather (String configPath, int configIndex) {

        if (configPath.equalsIgnoreCase("triggers")) {

            return !CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Weather").isVirtual();

        } else {

            return !CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Weather").isVirtual();

        }

    }

    /**
     * Passes if any entry is "none", or if it matches, ignoring case, the func_70005_c_ name of
     * any entity in the world's field_73007_j list; an empty list fails. The inner break only
     * leaves the entity scan, but nothing sets hasWeather back to false once it is true.
     */
    public static boolean isWeatherGood (String configPath, int configIndex, EntityPlayer player) throws ObjectMappingException {

        boolean hasWeather = false;
        List<String> weathers;
        if (configPath.equalsIgnoreCase("triggers")) {

            weathers = CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Weather").getList(TypeToken.of(String.class));

        } else {

            weathers = CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Weather").getList(TypeToken.of(String.class));

        }

        for (String weather : weathers) {

            if (weather.equalsIgnoreCase("none")) {

                hasWeather = true;
                break;

            } else {
                for (Entity effect : player.field_70170_p.field_73007_j) {

                    if (weather.equalsIgnoreCase(effect.func_70005_c_())) {

                        hasWeather = true;
                        break;

                    }

                }

            }

        }

        return hasWeather;

    }

    /**
     * Presence only: an empty Inventory map counts as present and then passes, since
     * isInventoryGood has no ids left to fail.
     */
    public static boolean containsInventory (String configPath, int configIndex) {

        if (configPath.equalsIgnoreCase("triggers")) {

            return !CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Inventory").isVirtual();

        } else {

            return !CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Inventory").isVirtual();

        }

    }

    /**
     * Each key is an item registry id whose value map may give Amount (default 1), Metadata and
     * Sacrifice. An id passes when one single slot with that id has a func_190916_E value of at
     * least Amount, and a func_77960_j value equal to Metadata when that is set. Counts are not
     * added across slots, so two slots of 32 do not meet an Amount of 64.
     */
    public static boolean isInventoryGood (String configPath, int configIndex, EntityPlayer player) throws ObjectMappingException {

        Map<String, Map<String, String>> itemMap;
        if (configPath.equalsIgnoreCase("triggers")) {

            itemMap = CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Inventory").getValue(new TypeToken<Map<String,  Map<String, String>>>(){});

        } else {

            itemMap = CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Inventory").getValue(new TypeToken<Map<String,  Map<String, String>>>(){});

        }
        Map<String, Boolean> boolMap = new HashMap<>();
        Map<String, Map<Integer, Boolean>> sacrificeMap = new HashMap<>();
        for (Map.Entry<String, Map<String, String>> itemEntry : itemMap.entrySet()) {

            String id = itemEntry.getKey();
            Map<String, String> map = itemEntry.getValue();
            // fill the main item map with false for now
            boolMap.put(id, false);
            // default needed amount because technically one or more may be found
            int amount = 1;
            if (map.containsKey("Amount")) {

                amount = Integer.parseInt(map.get("Amount"));

            }
            for (ItemStack slot : player.field_71071_by.field_70462_a) {

                if (slot.func_77973_b().getRegistryName().toString().equalsIgnoreCase(id)) {

                    // A slot that matches the id but falls short of Amount, or has the wrong
                    // Metadata, is passed over; a later slot may still satisfy the id, and no slot
                    // sets it back to false.
                    if (slot.func_190916_E() >= amount) {

                        if (map.containsKey("Metadata")) {

                            int meta = Integer.parseInt(map.get("Metadata"));
                            int itemMeta = slot.func_77960_j();
                            if (meta == itemMeta) {

                                boolMap.put(id, true);
                                if (map.containsKey("Sacrifice")) {

                                    if (Boolean.parseBoolean(map.get("Sacrifice"))) {

                                        Map<Integer, Boolean> tempMap = new HashMap<>();
                                        tempMap.put(amount, true);
                                        sacrificeMap.put(id, tempMap);

                                    }

                                }

                            }

                        } else {

                            boolMap.put(id, true);
                            if (map.containsKey("Sacrifice")) {

                                if (Boolean.parseBoolean(map.get("Sacrifice"))) {

                                    Map<Integer, Boolean> tempMap = new HashMap<>();
                                    tempMap.put(amount, true);
                                    sacrificeMap.put(id, tempMap);

                                }

                            }

                        }

                    }

                }

            }

        }

        // Every id must have passed; Sacrifice does not change the result here and is acted on by
        // removeItems.
        for (Map.Entry<String, Boolean> boolEntry : boolMap.entrySet()) {

            if (!boolEntry.getValue()) return false;

        }

        return true;

    }

    /**
     * An empty Pokemon map still counts as present; isPokemonGood then fails for any party with a
     * recorded member.
     */
    public static boolean containsPokemon (String configPath, int configIndex) {

        if (configPath.equalsIgnoreCase("triggers")) {

            return !CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Pokemon").isVirtual();

        } else {

            return !CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Pokemon").isVirtual();

        }

    }

    /**
     * Checks the party in two passes. First, for each configured species name, every party slot
     * whose getPokemonName equals it exactly is tested against that entry's spec map, and any
     * failed spec makes the method return false. Then every species recorded in the party must be
     * among the configured names. Spec keys with no case below, including Sacrifice, are ignored
     * here.
     */
    public static boolean isPokemonGood (String configPath, int configIndex, EntityPlayer player) throws ObjectMappingException {

        Map<String, Boolean> map = new HashMap<>();
        PlayerPartyStorage playerParty = Pixelmon.storageManager.getParty(player.func_110124_au());
        Map<Integer, String> playersParty = new HashMap<>();
        List<String> requiredPokemon = new ArrayList<>();
        Map<String, Map<String, String>> pokemonMap;
        if (configPath.equalsIgnoreCase("triggers")) {

            pokemonMap = CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Pokemon").getValue(new TypeToken<Map<String, Map<String, String>>>(){});

        } else {

            pokemonMap = CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Pokemon").getValue(new TypeToken<Map<String, Map<String, String>>>(){});

        }
        // Rejected before any slot is read; the party loops only cover indexes 0 to 5.
        if (pokemonMap.size() > 6) {

            LegendaryGenerator.logger.warn("Detected a Pokemon requirement map with more than 6 Pokemon! Players can't carry more than 6 Pokemon!");
            return false;

        }

        for (Map.Entry<String, Map<String, String>> mainEntry : pokemonMap.entrySet()) {

            String pokemonName = mainEntry.getKey();
            // Each species starts as passing; only a slot of that species with a failed spec can
            // turn it false, and no later slot turns it back.
            map.put(pokemonName, true);
            requiredPokemon.add(pokemonName);
            for (int i = 0; i < 6; i ++) {

                Map<String, Boolean> miniMap = new HashMap<>();
                // empty party slot
                if (playerParty.get(i) == null) continue;
                // getOrCreatePixelmon runs for every non-empty slot on each outer pass, and a null
                // result skips the slot without recording it in playersParty.
                EntityPixelmon pixelmon = playerParty.get(i).getOrCreatePixelmon(player);
                if (pixelmon != null) {

                    playersParty.put(i, pixelmon.getPokemonName());
                    String name = pixelmon.getPokemonName();
                    if (name.equals(pokemonName)) {

                        // name equals pokemonName here, so this is the current entry's spec map.
                        Map<String, String> specsMap = pokemonMap.get(name);
                        for (Map.Entry<String, String> specsEntry : specsMap.entrySet()) {

                            String spec = specsEntry.getKey();
                            String value = specsEntry.getValue();

                            // Each case writes only failures into miniMap. A spec that holds
                            // writes nothing, so an empty miniMap means the slot passed. miniMap
                            // is rebuilt for every slot, so failures never carry over between
                            // slots.
                            switch (spec) {

                                case "Ability": {

                                    if (!pixelmon.getPokemonData().getAbility().getName().equalsIgnoreCase(value)) {

                                        miniMap.put(spec, false);

                                    }
                                    break;

                                }

                                case "Ball": {

                                    if (!pixelmon.getPokemonData().getCaughtBall().getFilenamePrefix().equalsIgnoreCase(value)) {

                                        miniMap.put(spec, false);

                                    }
                                    break;

                                }

                                // Dynamax-Level, Happiness and Level are minimums, so "Level: 50"
                                // accepts 50 or above, while Form below must match exactly.
                                case "Dynamax-Level": {

                                    int currentLevel = pixelmon.getPokemonData().getDynamaxLevel();
                                    int neededLevel = Integer.parseInt(value);
                                    if (currentLevel < neededLevel) miniMap.put(spec, false);
                                    break;

                                }

                                case "Form": {

                                    int currentForm = pixelmon.getPokemonData().getForm();
                                    int neededForm = Integer.parseInt(value);
                                    if (currentForm != neededForm) miniMap.put(spec, false);
                                    break;

                                }

                                case "Gender": {

                                    if (!pixelmon.getPokemonData().getGender().getLocalizedName().equalsIgnoreCase(value)) {

                                        miniMap.put(spec, false);

                                    }
                                    break;

                                }

                                case "Growth": {

                                    if (!pixelmon.getPokemonData().getGrowth().getLocalizedName().equalsIgnoreCase(value)) {

                                        miniMap.put(spec, false);

                                    }
                                    break;

                                }

                                case "Happiness": {

                                    int happHave = pixelmon.getPokemonData().getFriendship();
                                    int happNeeded = Integer.parseInt(value);
                                    if (happHave < happNeeded) miniMap.put(spec, false);
                                    break;

                                }

                                // The value "none" means nothing may be held; any other value must
                                // equal, ignoring case, the held item's registry name. A held
                                // stack whose toString contains "1xtile.air" is treated as holding
                                // nothing.
                                case "Held-Item": {

                                    if (!pixelmon.getPokemonData().getHeldItem().toString().contains("1xtile.air")) {

                                        ItemStack pokemonItem = pixelmon.getPokemonData().getHeldItem();
                                        String id = pokemonItem.func_77973_b().getRegistryName().toString();
                                        if (!id.equalsIgnoreCase(value) || value.equalsIgnoreCase("none")) {

                                            miniMap.put(spec, false);

                                        }

                                    } else {

                                        if (!value.equalsIgnoreCase("none")) miniMap.put(spec, false);

                                    }
                                    break;

                                }

                                case "Level": {

                                    int lvl = pixelmon.getLvl().getLevel();
                                    int lvlNeeded = Integer.parseInt(value);
                                    if (lvl < lvlNeeded) miniMap.put(spec, false);
                                    break;

                                }

                                // A null move compares as "none", so "Move-1: none" requires that
                                // slot to be empty; otherwise the move's localized name must
                                // match, ignoring case. The other three move cases do the same for
                                // indexes 1 to 3.
                                case "Move-1": {

                                    String move1 = Optional.ofNullable(pixelmon.getPokemonData().getMoveset().get(0)).map(move -> move.getActualMove().getLocalizedName()).orElse("none");
                                    if (!move1.equalsIgnoreCase(value))
                                        miniMap.put(spec, false);
                                    break;

                                }

                                case "Move-2": {

                                    String move2 = Optional.ofNullable(pixelmon.getPokemonData().getMoveset().get(1)).map(move -> move.getActualMove().getLocalizedName()).orElse("none");
                                    if (!move2.equalsIgnoreCase(value))
                                        miniMap.put(spec, false);
                                    break;

                                }

                                case "Move-3": {

                                    String move3 = Optional.ofNullable(pixelmon.getPokemonData().getMoveset().get(2)).map(move -> move.getActualMove().getLocalizedName()).orElse("none");
                                    if (!move3.equalsIgnoreCase(value))
                                        miniMap.put(spec, false);
                                    break;

                                }

                                case "Move-4": {

                                    String move4 = Optional.ofNullable(pixelmon.getPokemonData().getMoveset().get(3)).map(move -> move.getActualMove().getLocalizedName()).orElse("none");
                                    if (!move4.equalsIgnoreCase(value))
                                        miniMap.put(spec, false);
                                    break;

                                }

                                case "Nature": {

                                    String nature = pixelmon.getPokemonData().getNature().getLocalizedName();
                                    if (!nature.equalsIgnoreCase(value)) miniMap.put(spec, false);
                                    break;

                                }

                                // The configured value is not read: the spec passes only when the
                                // original trainer equals, ignoring case, the checked player's
                                // func_70005_c_ value.
                                case "OT": {

                                    if (!pixelmon.getPokemonData().getOriginalTrainer().equalsIgnoreCase(player.func_70005_c_())) {

                                        miniMap.put(spec, false);

                                    }
                                    break;

                                }

                                // The shiny flag must equal the parsed value both ways. "true"
                                // rejects non-shiny Pokémon, and any other text, which
                                // Boolean.parseBoolean reads as false, rejects shiny ones.
                                case "Shiny": {

                                    boolean shiny = Boolean.parseBoolean(value);
                                    if ((!pixelmon.getPokemonData().isShiny() && shiny) || (pixelmon.getPokemonData().isShiny() && !shiny)) {

                                        miniMap.put(spec, false);

                                    }
                                    break;

                                }

                                // Slot values are 1-based while i is 0-based, so "Slot: 1" accepts
                                // only the first party slot.
                                case "Slot": {

                                    int slotNeeded = Integer.parseInt(value) - 1;
                                    if (i != slotNeeded) miniMap.put(spec, false);
                                    break;

                                }

                                // The value "none" accepts any texture; otherwise the custom
                                // texture must match, ignoring case.
                                case "Texture": {

                                    String textureHave = pixelmon.getPokemonData().getCustomTexture();
                                    if (!textureHave.equalsIgnoreCase(value) && !value.equalsIgnoreCase("none")) {

                                        miniMap.put(spec, false);

                                    }
                                    break;

                                }

                            }

                        }

                        // Copies a slot's failure onto its species, so when the party holds
                        // several members of one species, all of them must pass.
                        for (Map.Entry<String, Boolean> miniEntry : miniMap.entrySet()) {

                            if (!miniEntry.getValue()) {

                                map.put(pokemonName, false);

                            }

                        }

                    }

                }

            }

        }

        // Result of the first pass; a configured species with no matching slot in the party stays
        // true here.
        for (Map.Entry<String, Boolean> mapEntry : map.entrySet()) {

            if (!mapEntry.getValue()) return false;

        }

        // Second pass: playersParty holds the name of every recorded slot, keyed by index, and
        // each distinct name starts false.
        Map<String, Boolean> partyMap = new HashMap<>();
        for (Map.Entry<Integer, String> entry : playersParty.entrySet()) {

            String name = entry.getValue();
            partyMap.put(name, false);

        }

        // Marks the party names that appear among the configured species; configured names absent
        // from the party are skipped.
        for (String name : requiredPokemon) {

            if (partyMap.containsKey(name)) {
                partyMap.put(name, true);
            }

        }

        // A party name left false belongs to an unlisted species. Example: configuring only one
        // species while the party also holds another returns false.
        for (Map.Entry<String, Boolean> entry : partyMap.entrySet()) {

            if (!entry.getValue()) return false;

        }

        return true;

    }

    /**
     * Returns false with a warning when PixelSkills is not loaded, before the config is read, so
     * runRequirementsCheck leaves Skills out instead of failing it.
     */
    public static boolean containsSkills (String configPath, int configIndex) {

        if (!LegendaryGenerator.isPixelSkillsLoaded) {

            LegendaryGenerator.logger.warn("Detected attempt to use Skills requirement without PixelSkills installed!");
            return false;

        }
        if (configPath.equalsIgnoreCase("triggers")) {

            return !CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Skills").isVirtual();

        } else {

            return !CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Skills").isVirtual();

        }

    }

    /**
     * Each key is a skill name and each value the lowest accepted level from
     * AccountsHandler.getLevel; the first skill below its value fails, and an empty map passes.
     */
    public static boolean isSkillsGood (String configPath, int configIndex, EntityPlayer player) throws ObjectMappingException {

        boolean skillsGood = true;
        Map<String, Integer> skillsMap;
        if (configPath.equalsIgnoreCase("triggers")) {

            skillsMap = CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Skills").getValue(new TypeToken<Map<String, Integer>>(){});

        } else {

            skillsMap = CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Skills").getValue(new TypeToken<Map<String, Integer>>(){});

        }
        for (Map.Entry<String, Integer> entry : skillsMap.entrySet()) {

            if (AccountsHandler.getLevel(entry.getKey(), player) < entry.getValue()) {

                skillsGood = false;
                break;

            }

        }

        return skillsGood;

    }

    /**
     * For each configured species whose spec map sets Sacrifice to true, clears the first party
     * slot, from index 0 upward, whose species name equals the key. Only the name is compared, not
     * the other specs, and an entry without Sacrifice, or with a value Boolean.parseBoolean reads
     * as false, removes nothing.
     */
    public static void removePokemon (String configPath, int configIndex, EntityPlayer player) throws ObjectMappingException {

        if (configPath.equalsIgnoreCase("triggers")) {

            if (CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Pokemon").isVirtual()) return;

        } else {

            if (CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Pokemon").isVirtual()) return;

        }
        PlayerPartyStorage playerParty = Pixelmon.storageManager.getParty(player.func_110124_au());
        Map<String, Map<String, String>> pokemonMap;
        if (configPath.equalsIgnoreCase("triggers")) {

            pokemonMap = CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Pokemon").getValue(new TypeToken<Map<String, Map<String, String>>>(){});


        } else {

            pokemonMap = CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Pokemon").getValue(new TypeToken<Map<String, Map<String, String>>>(){});

        }

        for (Map.Entry<String, Map<String, String>> mainEntry : pokemonMap.entrySet()) {

            for (int i = 0; i < 6; i++) {

                // empty party slot
                if (playerParty.get(i) == null) continue;
                // The slot's localized name becomes a PokemonSpec, and an entity is created in the
                // player's world only to read getPokemonName; a null entity skips the slot.
                EntityPixelmon pixelmon = PokemonSpec.from(playerParty.get(i).getLocalizedName()).create(player.field_70170_p);
                if (pixelmon != null) {

                    String name = pixelmon.getPokemonName();
                    if (name.equals(mainEntry.getKey())) {

                        Map<String, String> specsMap = pokemonMap.get(name);
                        if (specsMap.containsKey("Sacrifice")) {

                            if (Boolean.parseBoolean(specsMap.get("Sacrifice"))) {

                                // Emptying the slot and breaking limits removal to one party
                                // member per configured species.
                                playerParty.set(i, null);
                                break;

                            }

                        }

                    }

                }

            }

        }

    }

    /**
     * Takes away items for Inventory entries with Sacrifice true, using the same Amount default of
     * 1 and optional Metadata as isInventoryGood. For each id it reduces only the first slot, in
     * inventory order, that meets the id, Amount and Metadata, then moves on to the next id.
     */
    public static void removeItems (String configPath, int configIndex, EntityPlayer player) throws ObjectMappingException {

        if (configPath.equalsIgnoreCase("triggers")) {

            if (CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Inventory").isVirtual()) return;

        } else {

            if (CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Inventory").isVirtual()) return;

        }
        Map<String, Map<String, String>> itemMap;
        if (configPath.equalsIgnoreCase("triggers")) {

            itemMap = CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Inventory").getValue(new TypeToken<Map<String,  Map<String, String>>>(){});

        } else {

            itemMap = CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Inventory").getValue(new TypeToken<Map<String,  Map<String, String>>>(){});

        }
        for (Map.Entry<String, Map<String, String>> itemEntry : itemMap.entrySet()) {

            String id = itemEntry.getKey();
            Map<String, String> map = itemEntry.getValue();
            int amount = 1;
            if (map.containsKey("Amount")) {

                amount = Integer.parseInt(map.get("Amount"));

            }
            for (ItemStack slot : player.field_71071_by.field_70462_a) {

                if (slot.func_77973_b().getRegistryName().toString().equalsIgnoreCase(id) && slot.func_190916_E() >= amount) {

                    if (map.containsKey("Metadata")) {

                        int meta = Integer.parseInt(map.get("Metadata"));
                        int itemMeta = slot.func_77960_j();
                        if (meta == itemMeta) {

                            if (map.containsKey("Sacrifice")) {

                                if (Boolean.parseBoolean(map.get("Sacrifice"))) {

                                    // Subtracts Amount from the slot's func_190916_E value and
                                    // writes it back with func_190920_e. The slot already holds at
                                    // least Amount, so the result is zero or more; for example, 10
                                    // held with an Amount of 3 leaves 7.
                                    int newQuant = slot.func_190916_E() - amount;
                                    slot.func_190920_e(newQuant);
                                    break;

                                }

                            }

                        }

                    } else {

                        if (map.containsKey("Sacrifice")) {

                            if (Boolean.parseBoolean(map.get("Sacrifice"))) {

                                int newQuant = slot.func_190916_E() - amount;
                                slot.func_190920_e(newQuant);
                                break;

                            }

                        }

                    }

                }

            }

        }

    }

    /**
     * Reads Max-Activation-Amount from the trigger manager only; an absent node gives 0.
     */
    public static int getMaxActivationAmount (int configIndex) {

        int amount = 0; // 0 represents an unlimited set of activations
        if (!CustomTriggerConfigsManager.getConfigNode(configIndex, "Max-Activation-Amount").isVirtual()) {

            amount = CustomTriggerConfigsManager.getConfigNode(configIndex, "Max-Activation-Amount").getInt();

        }

        return amount;

    }

    /**
     * Tests every configured condition first, storing each present one in map under its name, then
     * posts a Trigger or Spawn event. A cancelled event fails the check, and a skip request passes
     * it outright, overriding the activation limit, the biome and every stored result; otherwise
     * any false entry fails it. A condition whose node is absent adds no entry and never blocks.
     */
    public static boolean runRequirementsCheck (String configPath, int configIndex, EntityPlayer player, @Nullable BlockPos pos) throws ObjectMappingException {

        // only if this is a trigger config, not a spawn config
        boolean activationAmounts = true;
        if (configPath.equalsIgnoreCase("triggers")) {

            if (getMaxActivationAmount(configIndex) != 0) { // we have a limit

                // The trigger file name without ".conf" forms the middle of the count nodes that
                // doCustomSpawn grants. Holding the node for the maximum count means the limit is
                // reached; with a maximum of 3, a player holding only .1 and .2 may still
                // activate.
                String perm = ConfigGetters.getTriggerNameFromIndex(configIndex).replace(".conf", "");
                int amount = getMaxActivationAmount(configIndex);
                // we'll store their activations as a permission node
                // ex: lg.lavaridge_town_center.1 - done 1 time
                // ex: lg.lavaridge_town_center.2 - done 2 times
                if (PermissionHandler.hasPermission(player, "lg." + perm + "." + amount)) {

                    activationAmounts = false;

                }

            }

        }
        boolean biome = false;
        // Only the "requirements" path checks biome, reading Biomes directly instead of through
        // containsBiome; the registry name found for the player's position must be in the list.
        if (configPath.equalsIgnoreCase("requirements")) {

            List<String> biomes = CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Biomes").getList(TypeToken.of(String.class));
            if (biomes.contains(player.field_70170_p.func_180494_b(player.func_180425_c()).getRegistryName().toString())) {

                biome = true;

            }

        } else {

            // we want this to pass if it's a trigger
            // check for biome can't even be done without doing for spawn
            biome = true;

        }
        Map<String, Boolean> map = new HashMap<>();
        if (configPath.equalsIgnoreCase("requirements")) {

            // The isVirtual test runs first, so containsSkills and its PixelSkills warning are
            // reached only for configs that actually set Skills. Paths other than "requirements"
            // and "triggers" never check Skills.
            if (!CustomSpawnReqsConfigsManager.getConfigNode(configIndex, "Skills").isVirtual() && containsSkills(configPath, configIndex)) {

                map.put("Skills", false);
                if (isSkillsGood(configPath, configIndex, player)) {

                    map.put("Skills", true);

                }

            }

        } else if (configPath.equalsIgnoreCase("triggers")) {

            if (!CustomTriggerConfigsManager.getConfigNode(configIndex, "Requirements", "Skills").isVirtual() && containsSkills(configPath, configIndex)) {

                map.put("Skills", false);
                if (isSkillsGood(configPath, configIndex, player)) {

                    map.put("Skills", true);

                }

            }

        }
        // Each condition is stored as false before its test and set true only on success. All of
        // them run before the event is posted, so a parse error in any of them throws even when a
        // listener would have skipped the check.
        if (containsPermission(configPath, configIndex)) {

            map.put("Permission", false);
            if (isPermissionGood(configPath, configIndex, player)) {

                map.put("Permission", true);

            }

        }
        if (containsTime(configPath, configIndex)) {

            map.put("Time", false);
            if (isTimeGood(configPath, configIndex, player)) {

                map.put("Time", true);

            }

        }
        if (containsPokemon(configPath, configIndex)) {

            map.put("Pokemon", false);
            if (isPokemonGood(configPath, configIndex, player)) {

                map.put("Pokemon", true);

            }

        }
        if (containsDex(configPath, configIndex)) {

            map.put("Dex", false);
            if (isDexGood(configPath, configIndex, player)) {

                map.put("Dex", true);

            }

        }
        if (containsWeather(configPath, configIndex)) {

            map.put("Weather", false);
            if (isWeatherGood(configPath, configIndex, player)) {

                map.put("Weather", true);

            }

        }
        if (containsInventory(configPath, configIndex)) {

            map.put("Inventory", false);
            if (isInventoryGood(configPath, configIndex, player)) {

                map.put("Inventory", true);

            }

        }
        if (configPath.equalsIgnoreCase("triggers")) {

            LGRequirementsEvent.Trigger event = new LGRequirementsEvent.Trigger(player, pos);
            MinecraftForge.EVENT_BUS.post(event);
            if (event.isCanceled()) return false;
            if (event.getShouldSkip()) return true;
            // The activation limit is applied after the event, so a listener's skip request lets a
            // player past a reached limit.
            if (!activationAmounts) return false;
            // Results are held in a HashMap, so when several conditions fail, which one the debug
            // message names depends on map order.
            for (Map.Entry<String, Boolean> entry : map.entrySet()) {

                if (!entry.getValue()) {

                    if (ConfigGetters.debugEnabled()) {

                        LegendaryGenerator.logger.info("DEBUG MODE: Requirement " + entry.getKey() + " is returning false!");

                    }
                    return false;

                }

            }

        } else {

            LGRequirementsEvent.Spawn event = new LGRequirementsEvent.Spawn(player);
            MinecraftForge.EVENT_BUS.post(event);
            if (event.isCanceled()) return false;
            if (event.getShouldSkip()) return true;
            // For spawn configs the biome result is checked after the event and before the stored
            // conditions.
            if (!biome) {

                if (ConfigGetters.debugEnabled()) {

                    LegendaryGenerator.logger.info("DEBUG MODE: Detecting that is not set for a spawn requirement! Please fix this, as it is required!");

                }
                return false;

            }
            for (Map.Entry<String, Boolean> entry : map.entrySet()) {

                if (!entry.getValue()) {

                    if (ConfigGetters.debugEnabled()) {

                        LegendaryGenerator.logger.info("DEBUG MODE: Requirement " + entry.getKey() + " is returning false!");

                    }
                    return false;

                }

            }

        }

        return true;

    }

    /**
     * Reads the Basic-Settings Trigger-Execution commands and lets LGTriggerEvent listeners cancel
     * them. When a limit is set it records one more activation, then runs the commands as returned
     * by the event's getCommandList.
     */
    public static void doCustomSpawn (int configIndex, EntityPlayer player, BlockPos pos) throws ObjectMappingException {

        List<String> cmdList = CustomTriggerConfigsManager.getConfigNode(configIndex, "Basic-Settings", "Trigger-Execution").getList(TypeToken.of(String.class));
        LGTriggerEvent event = new LGTriggerEvent(player, pos, cmdList);
        MinecraftForge.EVENT_BUS.post(event);
        // A cancelled event stops everything: no count is recorded and no command runs.
        if (event.isCanceled()) return;
        // Counts are permission nodes lg.<trigger name>.N granted through console commands. The
        // "luckperms" mode, in any case, uses an lp command and any other mode a p command, and
        // each branch grants at most one node per call.
        if (getMaxActivationAmount(configIndex) != 0) { // we have a limit

            String perm = ConfigGetters.getTriggerNameFromIndex(configIndex).replace(".conf", "");
            int amount = getMaxActivationAmount(configIndex);
            if (amount == 1) {

                if (!PermissionHandler.hasPermission(player, "lg." + perm + ".1")) {

                    if (PermissionHandler.getPermissionMode().equalsIgnoreCase("luckperms")) {

                        LegendaryGenerator.server.func_71187_D().func_71556_a(LegendaryGenerator.server, "lp user " + player.func_70005_c_() + " permission set lg." + perm + ".1 true");

                    } else {

                        LegendaryGenerator.server.func_71187_D().func_71556_a(LegendaryGenerator.server, "p user " + player.func_70005_c_() + " allow lg." + perm + ".1");

                    }

                }

            } else {

                if (!PermissionHandler.hasPermission(player, "lg." + perm + ".1")) {

                    if (PermissionHandler.getPermissionMode().equalsIgnoreCase("luckperms")) {

                        LegendaryGenerator.server.func_71187_D().func_71556_a(LegendaryGenerator.server, "lp user " + player.func_70005_c_() + " permission set lg." + perm + ".1 true");

                    } else {

                        LegendaryGenerator.server.func_71187_D().func_71556_a(LegendaryGenerator.server, "p user " + player.func_70005_c_() + " allow lg." + perm + ".1");

                    }

                } else {

                    // Finds the lowest missing count from 2 up. With a limit of 3: holding .1
                    // grants .2; holding .1 and .2 grants .3 at i = 2 through the next-count
                    // branch; holding all three grants nothing.
                    for (int i = 2; i <= amount; i++) {

                        if (!PermissionHandler.hasPermission(player, "lg." + perm + "." + i)) {

                            if (PermissionHandler.getPermissionMode().equalsIgnoreCase("luckperms")) {

                                LegendaryGenerator.server.func_71187_D().func_71556_a(LegendaryGenerator.server, "lp user " + player.func_70005_c_() + " permission set lg." + perm + "." + i + " true");

                            } else {

                                LegendaryGenerator.server.func_71187_D().func_71556_a(LegendaryGenerator.server, "p user " + player.func_70005_c_() + " allow lg." + perm + "." + i);

                            }
                            break;

                        } else {

                            // skip if it's equal to the value found in the config, since that's the final increment we need,
                            // or if the next count is already held; granting it ends the loop, so one use adds one count
                            if (i != amount && !PermissionHandler.hasPermission(player, "lg." + perm + "." + (i + 1))) {

                                if (PermissionHandler.getPermissionMode().equalsIgnoreCase("luckperms")) {

                                    LegendaryGenerator.server.func_71187_D().func_71556_a(LegendaryGenerator.server, "lp user " + player.func_70005_c_() + " permission set lg." + perm + "." + (i + 1) + " true");

                                } else {

                                    LegendaryGenerator.server.func_71187_D().func_71556_a(LegendaryGenerator.server, "p user " + player.func_70005_c_() + " allow lg." + perm + "." + (i + 1));

                                }
                                break;

                            }

                        }

                    }

                }

            }

        }

        // Replaces %player% in each command with the player's func_70005_c_ value, the same one
        // used in the permission commands, and passes it with LegendaryGenerator.server to
        // func_71556_a, in list order.
        for (String cmd : event.getCommandList()) {

            LegendaryGenerator.server.func_71187_D().func_71556_a(LegendaryGenerator.server, cmd.replace("%player%", player.func_70005_c_()));

        }

    }

}
