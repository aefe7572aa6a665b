/*
 * Records spawned Pokemon in a fixed ring of numbered slots, "Pokemon-1" to "Pokemon-<Amount>",
 * under the Spawns node of config 3, and turns those records into a chat message whose hover text
 * lists them. updateListingConfig writes a new record into the slot named by
 * Settings/Next-Updated-Slot and advances that pointer. The status methods later find a record by
 * its stored UUID and overwrite its Status and Time. getListing reads every slot through three
 * helper lists and fills them into the Message-Format lines. No fields are kept, so the config
 * node is the only shared state and each method re-reads it.
 */
package com.valmerix.legendarygenerator.Config;

import com.google.common.reflect.TypeToken;
import com.valmerix.legendarygenerator.Utils.LegendaryInfoGetters;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.event.HoverEvent;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class LegendaryListingConfig {

    public static String getLocation() {

        // The dimension name comes from the world of the Pokemon returned by LegendaryInfoGetters,
        // so that getter must already hold an entity.
        String dimensionName = LegendaryInfoGetters.getPokemon().field_70170_p.func_72860_G().func_75765_b().getName();
        // Produces a comma-separated string of the dimension name followed by three values read
        // from the spawn position, and stores it under a record's Location key.
        return dimensionName + "," + LegendaryInfoGetters.getSpawnPos().func_177958_n() + "," + LegendaryInfoGetters.getSpawnPos().func_177956_o() + "," + LegendaryInfoGetters.getSpawnPos().func_177952_p();

    }

    /**
     * Scans slots 1 to Amount and returns the Location of the first record whose UUID matches
     * case-insensitively. It returns an empty string when no slot matches.
     */
    public static String getLocationString(String uuid) throws ObjectMappingException {

        int amount = ConfigManager.getConfigNode(3, "Settings", "Amount").getInt();
        Map<String, Map<String, String>> spawnsMap = ConfigManager.getConfigNode(3, "Spawns").getValue(new TypeToken<Map<String, Map<String, String>>>(){});
        for (int i = 1; i <= amount; i ++) {

            // Slots that were never written are absent from the map and are skipped here.
            if (spawnsMap.get("Pokemon-" + i) != null) {

                Map<String, String> innerMap = spawnsMap.get("Pokemon-" + i);
                if (innerMap.get("UUID").equalsIgnoreCase(uuid)) {

                    return innerMap.get("Location");

                }

            }

        }

        return "";

    }

    public static void updateListingConfig(EntityPixelmon pokemon) throws ObjectMappingException {

        // Next-Updated-Slot is the pointer into the ring, and 0 means nothing has been written
        // yet.
        int updatedSlot = ConfigManager.getConfigNode(3, "Settings", "Next-Updated-Slot").getInt();
        int amount = ConfigManager.getConfigNode(3, "Settings", "Amount").getInt();
        Map<String, Map<String, String>> spawnsMap = ConfigManager.getConfigNode(3, "Spawns").getValue(new TypeToken<Map<String, Map<String, String>>>(){});
        // The ISO-8601 text from LocalDateTime.toString is what getListing later parses back with
        // LocalDateTime.parse.
        LocalDateTime now = LocalDateTime.now();
        String time = now.toString();
        // The branches fill the ring in order and wrap around. With Amount 3: pointer 0 writes
        // slot 1 and sets 2. Pointer 2 skips i=1 and matches i=2, writes slot 2 and sets 3.
        // Pointer 3 fails the first two tests at i=1 but equals Amount, so it writes slot 3 and
        // sets 1. Pointer 1 then overwrites slot 1.
        for (int i = 1; i <= amount; i ++) {

            if (updatedSlot == 0) {

                // Storing 2 afterwards keeps the pointer one ahead of the slot just written, as
                // the other branches do.
                updatedSlot = 1;
                Map<String, String> innerMap = new HashMap<>();
                innerMap.put("Name", pokemon.getPokemonName());
                innerMap.put("UUID", pokemon.func_110124_au().toString());
                innerMap.put("Status", "Alive");
                innerMap.put("Time", time);
                innerMap.put("Location", getLocation());
                spawnsMap.put("Pokemon-" + updatedSlot, innerMap);
                ConfigManager.getConfigNode(3, "Spawns").setValue(spawnsMap);
                ConfigManager.getConfigNode(3, "Settings", "Next-Updated-Slot").setValue(2);
                break;

            } else if (updatedSlot == i) {

                Map<String, String> innerMap = new HashMap<>();
                innerMap.put("Name", pokemon.getPokemonName());
                innerMap.put("UUID", pokemon.func_110124_au().toString());
                innerMap.put("Status", "Alive");
                innerMap.put("Time", time);
                innerMap.put("Location", getLocation());
                spawnsMap.put("Pokemon-" + updatedSlot, innerMap);
                ConfigManager.getConfigNode(3, "Spawns").setValue(spawnsMap);
                updatedSlot ++;
                ConfigManager.getConfigNode(3, "Settings", "Next-Updated-Slot").setValue(updatedSlot);
                break;

            } else if (updatedSlot == amount) {

                Map<String, String> innerMap = new HashMap<>();
                innerMap.put("Name", pokemon.getPokemonName());
                innerMap.put("UUID", pokemon.func_110124_au().toString());
                innerMap.put("Status", "Alive");
                innerMap.put("Time", time);
                innerMap.put("Location", getLocation());
                spawnsMap.put("Pokemon-" + updatedSlot, innerMap);
                ConfigManager.getConfigNode(3, "Spawns").setValue(spawnsMap);
                ConfigManager.getConfigNode(3, "Settings", "Next-Updated-Slot").setValue(1);
                break;

            }

        }

    }

    /**
     * Sets the matching record's Status to "Captured by: " plus the player value, refreshes its
     * Time, and then saves the config.
     */
    public static void updatePokemonStatusCaptured(EntityPixelmon pokemon, EntityPlayer player) throws ObjectMappingException {

        int amount = ConfigManager.getConfigNode(3, "Settings", "Amount").getInt();
        Map<String, Map<String, String>> spawnsMap = ConfigManager.getConfigNode(3, "Spawns").getValue(new TypeToken<Map<String, Map<String, String>>>(){});
        for (int i = 1; i <= amount; i ++) {

            Map<String, String> innerMap = spawnsMap.get("Pokemon-" + i);
            // Records are matched by the stored UUID text, and comparison ignores case.
            if (!innerMap.get("UUID").equalsIgnoreCase(pokemon.func_110124_au().toString())) continue;
            LocalDateTime now = LocalDateTime.now();
            innerMap.put("Time", now.toString());
            innerMap.put("Status", "Captured by: " + player.func_70005_c_());
            // Only this slot's node is rewritten, so other slots keep whatever the node already
            // holds.
            ConfigManager.getConfigNode(3, "Spawns", "Pokemon-" + i).setValue(innerMap);
            break;

        }
        ConfigManager.save();

    }

    /**
     * Does the same as the captured variant, with a "Killed by: " status, and then saves.
     */
    public static void updatePokemonStatusKilled(EntityPixelmon pokemon, EntityPlayer player) throws ObjectMappingException {

        int amount = ConfigManager.getConfigNode(3, "Settings", "Amount").getInt();
        Map<String, Map<String, String>> spawnsMap = ConfigManager.getConfigNode(3, "Spawns").getValue(new TypeToken<Map<String, Map<String, String>>>(){});
        for (int i = 1; i <= amount; i ++) {

            Map<String, String> innerMap = spawnsMap.get("Pokemon-" + i);
            if (!innerMap.get("UUID").equalsIgnoreCase(pokemon.func_110124_au().toString())) continue;
            LocalDateTime now = LocalDateTime.now();
            innerMap.put("Time", now.toString());
            innerMap.put("Status", "Killed by: " + player.func_70005_c_());
            ConfigManager.getConfigNode(3, "Spawns", "Pokemon-" + i).setValue(innerMap);
            break;

        }
        ConfigManager.save();

    }

    /**
     * Marks the matching record as Despawned with a fresh Time. It does not call
     * ConfigManager.save itself.
     */
    public static void updatePokemonStatusDespawned(UUID pokemon) throws ObjectMappingException {

        int amount = ConfigManager.getConfigNode(3, "Settings", "Amount").getInt();
        Map<String, Map<String, String>> spawnsMap = ConfigManager.getConfigNode(3, "Spawns").getValue(new TypeToken<Map<String, Map<String, String>>>(){});
        for (int i = 1; i <= amount; i ++) {

            Map<String, String> innerMap = spawnsMap.get("Pokemon-" + i);
            if (!innerMap.get("UUID").equalsIgnoreCase(pokemon.toString())) continue;
            LocalDateTime now = LocalDateTime.now();
            innerMap.put("Time", now.toString());
            innerMap.put("Status", "Despawned");
            ConfigManager.getConfigNode(3, "Spawns", "Pokemon-" + i).setValue(innerMap);
            break;

        }

    }

    /**
     * Each Message-Format line becomes one hover line, and the Settings/Message text is the
     * visible part. Index i-1 in the helper lists is slot i, since each helper adds exactly one
     * entry per slot in order.
     */
    public static ITextComponent getListing() throws ObjectMappingException {

        int amount = ConfigManager.getConfigNode(3, "Settings", "Amount").getInt();
        List<String> format = ConfigManager.getConfigNode(3, "Message-Format").getList(TypeToken.of(String.class));
        List<String> names = getPokemonNames();
        List<String> times = getTimes();
        List<String> statuses = getStatus();
        List<String> hoverList = new ArrayList<>();
        for (String string : format) {

            String value = string;
            for (int i = 1; i <= amount; i ++) {

                // Placeholders are tested against the unmodified line but replaced in value, so
                // several placeholders on one line accumulate.
                if (string.contains("%pokemon " + i + "%")) value = value.replace("%pokemon " + i + "%", Optional.of(names.get(i - 1)).orElse("Empty"));
                if (string.contains("%status " + i + "%")) value = value.replace("%status " + i + "%", Optional.of(statuses.get(i - 1)).orElse("Empty"));
                if (string.contains("%time " + i + "%")) {

                    // %time 1% would yield "0 days, 1 hours, 2 minutes, 14 seconds ago"
                    try {

                        // Any Time-Setting other than 1 uses the relative form from
                        // makeTimeReadable.
                        int setting = ConfigManager.getConfigNode(3, "Settings", "Time-Setting").getInt();
                        if (setting == 1) {
                            // %time 1% would yield "JUNE 21, 09:45:20"

                            LocalDateTime t = LocalDateTime.parse(times.get(i - 1));
                            String day = String.valueOf(t.getDayOfMonth());
                            String hour = String.valueOf(t.getHour());
                            String minute = String.valueOf(t.getMinute());
                            String second = String.valueOf(t.getSecond());
                            // Pads with a leading zero, so 5 becomes "05". The month comes from
                            // the enum name in capitals, for example "JUNE 05, 09:04:07".
                            if (t.getDayOfMonth() < 10) day = "0" + t.getDayOfMonth();
                            if (t.getHour() < 10) hour = "0" + t.getHour();
                            if (t.getMinute() < 10) minute = "0" + t.getMinute();
                            if (t.getSecond() < 10) second = "0" + t.getSecond();
                            String timeString = t.getMonth().name() + " " + day + ", " + hour + ":" + minute + ":" + second;
                            value = value.replace("%time " + i + "%", timeString);

                        } else {

                            value = value.replace("%time " + i + "%", Optional.of(makeTimeReadable(times.get(i - 1)) + " ago").orElse("Empty"));

                        }

                    } catch (DateTimeParseException er) {

                        value = value.replace("%time " + i + "%", "Empty");

                    }

                }

            }
            // Turns the & colour codes in the config into Minecraft § formatting codes.
            hoverList.add(value.replace("&", "§"));

        }

        // Each new hover line begins with §r, which resets formatting so colours from the previous
        // line do not carry over.
        String hoverMessage = String.join("\n§r", hoverList);
        TextComponentString hoverText = new TextComponentString(hoverMessage);

        String message = ConfigManager.getConfigNode(3, "Settings", "Message").getString();
        TextComponentString displayText = new TextComponentString(message.replace("&", "§"));

        // Attaches the joined lines as a SHOW_TEXT hover event to the visible message.
        return displayText.func_150255_a(new Style().func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT, hoverText)));

    }

    /**
     * Returns one name per slot from 1 to Amount, using "Empty" for slots not in the map.
     */
    private static List<String> getPokemonNames() throws ObjectMappingException {

        int amount = ConfigManager.getConfigNode(3, "Settings", "Amount").getInt();
        Map<String, Map<String, String>> spawnsMap = ConfigManager.getConfigNode(3, "Spawns").getValue(new TypeToken<Map<String, Map<String, String>>>(){});
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= amount; i ++) {

            if (spawnsMap.get("Pokemon-" + i) != null) {

                Map<String, String> innerMap = spawnsMap.get("Pokemon-" + i);
                names.add(Optional.of(innerMap.get("Name")).orElse("Empty"));

            } else {

                names.add("Empty");

            }

        }

        return names;

    }

    /**
     * Returns one stored Time text per slot, or "Empty" for missing slots, which getListing later
     * fails to parse on purpose.
     */
    private static List<String> getTimes() throws ObjectMappingException {

        int amount = ConfigManager.getConfigNode(3, "Settings", "Amount").getInt();
        Map<String, Map<String, String>> spawnsMap = ConfigManager.getConfigNode(3, "Spawns").getValue(new TypeToken<Map<String, Map<String, String>>>(){});
        List<String> times = new ArrayList<>();
        for (int i = 1; i <= amount; i ++) {

            if (spawnsMap.get("Pokemon-" + i) != null) {

                Map<String, String> innerMap = spawnsMap.get("Pokemon-" + i);
                times.add(Optional.of(innerMap.get("Time")).orElse("Empty"));

            } else {

                times.add("Empty");

            }

        }

        return times;

    }

    /**
     * Returns one Status text per slot in slot order, or "Empty" for missing slots.
     */
    private static List<String> getStatus() throws ObjectMappingException {

        int amount = ConfigManager.getConfigNode(3, "Settings", "Amount").getInt();
        Map<String, Map<String, String>> spawnsMap = ConfigManager.getConfigNode(3, "Spawns").getValue(new TypeToken<Map<String, Map<String, String>>>(){});
        List<String> status = new ArrayList<>();
        for (int i = 1; i <= amount; i ++) {

            if (spawnsMap.get("Pokemon-" + i) != null) {

                Map<String, String> innerMap = spawnsMap.get("Pokemon-" + i);
                status.add(Optional.of(innerMap.get("Status")).orElse("Empty"));

            } else {

                status.add("Empty");

            }

        }

        return status;

    }

    /**
     * Measures from the stored time to now. Duration.getSeconds rounds toward negative infinity,
     * so a stored time in the future gives a negative count.
     */
    private static String makeTimeReadable(String node) {

        LocalDateTime nodeTime = LocalDateTime.parse(node);
        LocalDateTime time = LocalDateTime.now();

        Duration duration = Duration.between(nodeTime, time);

        return printSeconds(duration.getSeconds());

    }

    /**
     * Prints only the units from the largest non-zero one downward. 125 gives "2 minutes, 5
     * seconds", while 90061 gives "1 days, 1 hours, 1 minutes, 1 seconds".
     */
    private static String printSeconds(long seconds) {

        StringBuilder timeString = new StringBuilder();

        // The length test is false at this point because the builder is still empty. In the later
        // checks, it forces every smaller unit to print once a larger one has, so 86400 yields "1
        // days, 0 hours, 0 minutes, 0 seconds".
        if (timeString.length() != 0 || seconds >= 86400) {

            timeString.append(seconds / 86400).append(" days, ");

        }

        if (timeString.length() != 0 || seconds >= 3600) {

            // The modulo drops whole days already printed. 90061 % 86400 = 3661, and 3661 / 3600 =
            // 1.
            timeString.append(seconds % 86400 / 3600).append(" hours, ");

        }

        if (timeString.length() != 0 || seconds >= 60) {

            timeString.append(seconds % 3600 / 60).append(" minutes, ");

        }

        timeString.append(seconds % 60).append(" seconds");

        return timeString.toString();

    }

}
