/*
 * Builds and sends the server-wide broadcasts for a legendary's spawn, capture, despawn, failure
 * and kill, each switched on or off by its own flag under Message-Settings. Every broadcast method
 * reads a list of permission strings and picks one for each name the server returns: the first
 * held entry in list order, else the default entry, else none. That string is then the key for the
 * player's message text. Placeholders such as %pokemon%, %player% and %biome% are filled from
 * LegendaryInfoGetters and formatted through FancyText. Spawn messages can go to several channels
 * named by Display-Type and also set the shared bossBarText, while the other four send chat text,
 * with a hover form when the text holds %pokemon-hover%.
 */
package com.valmerix.legendarygenerator.Handlers;

import com.google.common.reflect.TypeToken;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.Utils.FancyText;
import com.valmerix.legendarygenerator.Utils.LegendaryInfoGetters;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketTitle;
import net.minecraft.util.text.TextComponentString;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class MessageHandlers {

    /**
     * Assigned by doSpawnMessage to the formatted Boss-Bar text just before
     * BossBarHandler.displayBossBar is called for a player. Being one static field, it holds the
     * text of whichever player was processed last, and it stays null until a Boss-Bar spawn
     * message has run.
     */
    public static TextComponentString bossBarText;

    /**
     * Reads the Enable-Spawn-Broadcasts boolean under Message-Settings on every call, so a config
     * change takes effect on the next broadcast; doSpawnMessage returns at once when it is false.
     * The four readers below follow the same shape, one key each.
     */
    public static boolean spawnsEnabled() {

        return ConfigManager.getConfigNode(0, "Message-Settings", "Enable-Spawn-Broadcasts").getBoolean();

    }

    public static boolean capturesEnabled() {

        return ConfigManager.getConfigNode(0, "Message-Settings", "Enable-Capture-Broadcasts").getBoolean();

    }

    public static boolean failsEnabled() {

        return ConfigManager.getConfigNode(0, "Message-Settings", "Enable-Fail-Broadcasts").getBoolean();

    }

    public static boolean despawnsEnabled() {

        return ConfigManager.getConfigNode(0, "Message-Settings", "Enable-Despawn-Broadcasts").getBoolean();

    }

    public static boolean killsEnabled() {

        return ConfigManager.getConfigNode(0, "Message-Settings", "Enable-Kill-Broadcasts").getBoolean();

    }

    /**
     * For each name, a group is chosen from Broadcast-Messages > Groups, and that group's
     * Display-Type decides which channels get a message, each with its own Text node. Nothing here
     * catches exceptions from placeholder lookups, so one throwing lookup ends the loop and later
     * players get nothing.
     */
    public static void doSpawnMessage() throws ObjectMappingException {

        if (!spawnsEnabled()) return;

        // Read once per call, before any player is reached; a node that cannot be mapped to a list
        // of strings raises ObjectMappingException to the caller.
        List<String> groups = ConfigManager.getConfigNode(2, "Broadcast-Messages", "Groups").getList(TypeToken.of(String.class));

        // Each name is resolved to an EntityPlayer and handled on its own, with group and
        // groupFound reset for every player.
        for (String playerName : LegendaryGenerator.server.func_71213_z()) {

            String group = null;
            boolean groupFound = false;
            EntityPlayer player = LegendaryGenerator.server.func_184103_al().func_152612_a(playerName);
            // Picks the first entry in list order that the player holds, with the default entry as
            // a fallback. Example: groups [vip, legendarygenerator.broadcast.default, staff],
            // player holding only staff. vip fails and is skipped, then the default entry scans
            // vip and staff, finds staff, and staff is used. Holding none gives the default, and
            // with no default entry in the list, group stays null.
            for (int i = 0; i < groups.size(); i ++) {

                String permission = groups.get(i);
                if (permission.equalsIgnoreCase("legendarygenerator.broadcast.default")) {

                    // A copy is scanned so the default entry is not itself tested as a held
                    // permission; remove drops only the first element equal to it,
                    // case-sensitively.
                    List<String> leftoverGroups = new ArrayList<>(groups);
                    leftoverGroups.remove(permission);

                    for (String leftoverGroup : leftoverGroups) {

                        if (PermissionHandler.hasPermission(player, leftoverGroup)) {

                            group = leftoverGroup;
                            groupFound = true;
                            break;

                        }

                    }
                    // Skips the fallback assignment. On the next iteration the non-null group
                    // reaches the break below, or the loop just ends if the default was last.
                    if (groupFound) continue;

                    // No other listed entry is held, so the default entry, spelled as in the
                    // config, becomes the key for the Messages lookup.
                    group = permission;
                    groupFound = true;

                } else if (!groupFound) {

                    // Reached only while no group is set yet. An entry held before the default
                    // entry wins outright, and unheld ones are skipped.
                    if (!PermissionHandler.hasPermission(player, permission)) continue;
                    group = permission;

                }
                // Stops at the first chosen group, so later entries never replace it.
                if (group != null) break;

            }
            // A player who holds no group and has no default gets nothing; the others still do.
            if (group == null) continue;

            // The chosen permission string is used verbatim as the key under Messages, so its
            // spelling in Groups and in Messages has to agree.
            String displayTypes = ConfigManager.getConfigNode(2, "Broadcast-Messages", "Messages", group, "Display-Type").getString();
            // A value such as "Chat-Message, Title-Message" splits into two types, each read from
            // its own Text node. The separator is comma plus space: "Chat-Message,Title-Message"
            // is not split, goes to the single-type path as one key, matches none of the type
            // names, and sends nothing.
            if (displayTypes.contains(", ")) {

                String[] types = displayTypes.split(", ");

                for (String display : types) {

                    // Text is fetched before the type is matched, so a type name matching no
                    // branch still costs a lookup but produces no output.
                    String text = ConfigManager.getConfigNode(2, "Broadcast-Messages", "Messages", group, display, "Text").getString();

                    // Fills %ana%, %pokemon%, %player% and %biome%; any %time% or %location% in
                    // this text stays as written. Underscores in the name become spaces, so
                    // Some_Name shows as Some Name, while %ana% receives only the article from
                    // getAna.
                    if (display.equalsIgnoreCase("Chat-Message")) {

                        // The %biome% value comes from the registry name reached through the
                        // entity from getPokemon at getSpawnPos, converted to a string and passed
                        // to getBiomeName.
                        String value = text.replace("%ana%", getAna(LegendaryInfoGetters.getLegendaryName()))
                                .replace("%pokemon%", LegendaryInfoGetters.getLegendaryName().replace("_", " "))
                                .replace("%player%", LegendaryInfoGetters.getSpawnedPlayer().func_70005_c_())
                                .replace("%biome%", LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString()));
                        player.func_145747_a(FancyText.getFancyText(value));

                    }
                    // Substitutes %pokemon-hover% rather than %pokemon%, then getHoverText
                    // combines the formatted text with the entity from getPokemon before it
                    // reaches the player.
                    if (display.equalsIgnoreCase("Chat-Message-Hover")) {

                        TextComponentString value = FancyText.getFancyText(text.replace("%ana%", getAna(LegendaryInfoGetters.getLegendaryName()))
                        .replace("%pokemon-hover%", LegendaryInfoGetters.getLegendaryName().replace("_", " "))
                        .replace("%player%", LegendaryInfoGetters.getSpawnedPlayer().func_70005_c_())
                        .replace("%biome%", LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString())));
                        player.func_145747_a(LegendaryInfoGetters.getHoverText(LegendaryInfoGetters.getPokemon(), value));

                    }
                    // Adds %time% but has no %ana% substitution, so an %ana% written in Action-Bar
                    // text appears literally.
                    if (display.equalsIgnoreCase("Action-Bar")) {

                        TextComponentString value = FancyText.getFancyText(text.replace("%pokemon%", LegendaryInfoGetters.getLegendaryName().replace("_", " "))
                                .replace("%time%", LegendaryInfoGetters.getTime())
                                .replace("%player%", LegendaryInfoGetters.getSpawnedPlayer().func_70005_c_())
                                .replace("%biome%", LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString())));

                        player.func_146105_b(value, true);

                    }
                    // Boss-Bar and Title-Message run only while LegendaryGenerator.minecraft is
                    // null; otherwise these types are skipped with no output. These two are the
                    // only types that also fill %location%.
                    if (display.equalsIgnoreCase("Boss-Bar") && LegendaryGenerator.minecraft == null) {

                        String value = text.replace("%pokemon%", LegendaryInfoGetters.getLegendaryName().replace("_", " "))
                                .replace("%time%", LegendaryInfoGetters.getTime())
                                .replace("%player%", LegendaryInfoGetters.getSpawnedPlayer().func_70005_c_())
                                .replace("%biome%", LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString()))
                        .replace("%location%", LegendaryInfoGetters.getSpawnLocationString());

                        // The field is set before displayBossBar runs for this player, and the
                        // next player's Boss-Bar text overwrites it.
                        bossBarText = FancyText.getFancyText(value);
                        BossBarHandler.displayBossBar(player);

                    }
                    // Fills all six placeholders: %ana%, %pokemon%, %time%, %player%, %biome% and
                    // %location%.
                    if (display.equalsIgnoreCase("Title-Message") && LegendaryGenerator.minecraft == null) {

                        String value = text.replace("%ana%", getAna(LegendaryInfoGetters.getLegendaryName()))
                                .replace("%pokemon%", LegendaryInfoGetters.getLegendaryName().replace("_", " "))
                                .replace("%time%", LegendaryInfoGetters.getTime())
                                .replace("%player%", LegendaryInfoGetters.getSpawnedPlayer().func_70005_c_())
                                .replace("%biome%", LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString()))
                        .replace("%location%", LegendaryInfoGetters.getSpawnLocationString());

                        // Goes out as an SPacketTitle of type TITLE. The cast throws
                        // ClassCastException for a resolved player that is not an EntityPlayerMP.
                        SPacketTitle title = new SPacketTitle(SPacketTitle.Type.TITLE, FancyText.getFancyText(value));
                        ((EntityPlayerMP) player).field_71135_a.func_147359_a(title);

                    }

                }

            } else {

                // Single-type path: the whole Display-Type value is the type key, and the branches
                // below use the same placeholder sets per type as the split path.
                String text = ConfigManager.getConfigNode(2, "Broadcast-Messages", "Messages", group, displayTypes, "Text").getString();
                if (displayTypes.equalsIgnoreCase("Chat-Message")) {

                    String value = text.replace("%ana%", getAna(LegendaryInfoGetters.getLegendaryName()))
                            .replace("%pokemon%", LegendaryInfoGetters.getLegendaryName().replace("_", " "))
                            .replace("%player%", LegendaryInfoGetters.getSpawnedPlayer().func_70005_c_())
                            .replace("%biome%", LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString()));
                    player.func_145747_a(FancyText.getFancyText(value));

                }
                if (displayTypes.equalsIgnoreCase("Chat-Message-Hover")) {

                    TextComponentString value = FancyText.getFancyText(text.replace("%ana%", getAna(LegendaryInfoGetters.getLegendaryName()))
                            .replace("%pokemon-hover%", LegendaryInfoGetters.getLegendaryName().replace("_", " "))
                            .replace("%player%", LegendaryInfoGetters.getSpawnedPlayer().func_70005_c_())
                            .replace("%biome%", LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString())));
                    player.func_145747_a(LegendaryInfoGetters.getHoverText(LegendaryInfoGetters.getPokemon(), value));

                }
                if (displayTypes.equalsIgnoreCase("Action-Bar")) {

                    TextComponentString value = FancyText.getFancyText(text.replace("%pokemon%", LegendaryInfoGetters.getLegendaryName().replace("_", " "))
                            .replace("%time%", LegendaryInfoGetters.getTime())
                            .replace("%player%", LegendaryInfoGetters.getSpawnedPlayer().func_70005_c_())
                            .replace("%biome%", LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString())));

                    player.func_146105_b(value, true);

                }
                // The minecraft-null guard applies here too, so a lone Boss-Bar or Title-Message
                // type sends nothing when that field is set.
                if (displayTypes.equalsIgnoreCase("Boss-Bar") && LegendaryGenerator.minecraft == null) {

                    String value = text.replace("%pokemon%", LegendaryInfoGetters.getLegendaryName().replace("_", " "))
                            .replace("%time%", LegendaryInfoGetters.getTime())
                            .replace("%player%", LegendaryInfoGetters.getSpawnedPlayer().func_70005_c_())
                            .replace("%biome%", LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString()))
                    .replace("%location%", LegendaryInfoGetters.getSpawnLocationString());

                    bossBarText = FancyText.getFancyText(value);
                    BossBarHandler.displayBossBar(player);

                }
                if (displayTypes.equalsIgnoreCase("Title-Message") && LegendaryGenerator.minecraft == null) {

                    String value = text.replace("%ana%", getAna(LegendaryInfoGetters.getLegendaryName()))
                            .replace("%pokemon%", LegendaryInfoGetters.getLegendaryName().replace("_", " "))
                            .replace("%time%", LegendaryInfoGetters.getTime())
                            .replace("%player%", LegendaryInfoGetters.getSpawnedPlayer().func_70005_c_())
                            .replace("%biome%", LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString()))
                    .replace("%location%", LegendaryInfoGetters.getSpawnLocationString());

                    SPacketTitle title = new SPacketTitle(SPacketTitle.Type.TITLE, FancyText.getFancyText(value));
                    ((EntityPlayerMP) player).field_71135_a.func_147359_a(title);

                }

            }

        }

    }

    /**
     * Uses the same group choice as doSpawnMessage over Capture-Messages > Groups. %player% comes
     * from captor rather than the spawned player, and each group has one Text node with no
     * Display-Type.
     */
    public static void doCaptureMessage(EntityPlayer captor) throws ObjectMappingException {

        if (!capturesEnabled()) return;

        List<String> groups = ConfigManager.getConfigNode(2, "Capture-Messages", "Groups").getList(TypeToken.of(String.class));

        for (String playerName : LegendaryGenerator.server.func_71213_z()) {

            String group = null;
            boolean groupFound = false;
            EntityPlayer player = LegendaryGenerator.server.func_184103_al().func_152612_a(playerName);
            // Same selection as in doSpawnMessage: first held entry in list order, else the
            // default entry, else null.
            for (int i = 0; i < groups.size(); i ++) {

                String permission = groups.get(i);
                if (permission.equalsIgnoreCase("legendarygenerator.broadcast.default")) {

                    List<String> leftoverGroups = new ArrayList<>(groups);
                    leftoverGroups.remove(permission);

                    for (String leftoverGroup : leftoverGroups) {

                        if (PermissionHandler.hasPermission(player, leftoverGroup)) {

                            group = leftoverGroup;
                            groupFound = true;
                            break;

                        }

                    }
                    if (groupFound) continue;

                    group = permission;
                    groupFound = true;

                } else if (!groupFound) {

                    if (!PermissionHandler.hasPermission(player, permission)) continue;
                    group = permission;

                }
                if (group != null) break;

            }

            // Players without any group are skipped, as in the spawn broadcast.
            if (group == null) continue;
            String message = ConfigManager.getConfigNode(2, "Capture-Messages", "Messages", group, "Text").getString();
            // The text itself picks the form: any %pokemon-hover% switches to getHoverText, and in
            // that branch a plain %pokemon% is not replaced.
            if (message.contains("%pokemon-hover%")) {

                TextComponentString value = FancyText.getFancyText(message.replace("%ana%", MessageHandlers.getAna(LegendaryInfoGetters.getLegendaryName()))
                        .replace("%pokemon-hover%", LegendaryInfoGetters.getLegendaryName().replace("_", " "))
                        .replace("%player%", captor.func_70005_c_())
                .replace("%biome%", LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString())));
                player.func_145747_a(LegendaryInfoGetters.getHoverText(LegendaryInfoGetters.getPokemon(), value));

            } else {

                // Plain chat fills %ana%, %pokemon%, %player% and %biome%, with the name's
                // underscores turned into spaces.
                player.func_145747_a(FancyText.getFancyText(message.replace("%ana%", MessageHandlers.getAna(LegendaryInfoGetters.getLegendaryName()))
                        .replace("%pokemon%", LegendaryInfoGetters.getLegendaryName().replace("_", " "))
                        .replace("%player%", captor.func_70005_c_())
                .replace("%biome%", LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString()))));

            }

        }

    }

    /**
     * Despawn broadcast from Despawn-Messages. The name argument feeds %pokemon% only in the plain
     * branch; the hover branch reads the name from LegendaryInfoGetters instead.
     */
    public static void doDespawnMessage(String name) throws ObjectMappingException {

        if (!despawnsEnabled()) return;

        List<String> groups = ConfigManager.getConfigNode(2, "Despawn-Messages", "Groups").getList(TypeToken.of(String.class));

        for (String playerName : LegendaryGenerator.server.func_71213_z()) {

            String group = null;
            boolean groupFound = false;
            EntityPlayer player = LegendaryGenerator.server.func_184103_al().func_152612_a(playerName);
            // Same group selection as the spawn broadcast, over Despawn-Messages > Groups.
            for (int i = 0; i < groups.size(); i ++) {

                String permission = groups.get(i);
                if (permission.equalsIgnoreCase("legendarygenerator.broadcast.default")) {

                    List<String> leftoverGroups = new ArrayList<>(groups);
                    leftoverGroups.remove(permission);

                    for (String leftoverGroup : leftoverGroups) {

                        if (PermissionHandler.hasPermission(player, leftoverGroup)) {

                            group = leftoverGroup;
                            groupFound = true;
                            break;

                        }

                    }
                    if (groupFound) continue;

                    group = permission;
                    groupFound = true;

                } else if (!groupFound) {

                    if (!PermissionHandler.hasPermission(player, permission)) continue;
                    group = permission;

                }
                if (group != null) break;

            }
            if (group == null) continue;
            String message = ConfigManager.getConfigNode(2, "Despawn-Messages", "Messages", group, "Text").getString();

            // If reading the spawned player's name throws NullPointerException, %player% becomes
            // the literal players! instead.
            String tempPlayer;
            try {

                tempPlayer = LegendaryInfoGetters.getSpawnedPlayer().func_70005_c_();

            } catch (NullPointerException e) {

                tempPlayer = "players!";

            }

            // The hover branch still reads the name, biome and entity from LegendaryInfoGetters
            // without any guard, so a null among them throws here.
            if (message.contains("%pokemon-hover%")) {

                TextComponentString value = FancyText.getFancyText(message.replace("%ana%", MessageHandlers.getAna(LegendaryInfoGetters.getLegendaryName()))
                        .replace("%pokemon-hover%", LegendaryInfoGetters.getLegendaryName().replace("_", " "))
                        .replace("%player%", tempPlayer)
                .replace("%biome%", LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString())));
                player.func_145747_a(LegendaryInfoGetters.getHoverText(LegendaryInfoGetters.getPokemon(), value));

            } else {

                // Only %pokemon%, set to name as passed with underscores kept, and %player% are
                // replaced; %ana% and %biome% stay as written in the text.
                player.func_145747_a(FancyText.getFancyText(message.replace("%pokemon%", name)
                        .replace("%player%", tempPlayer)));

            }

        }

    }

    /**
     * Fail broadcast from Fail-Messages. Unlike the other broadcasts, each substitution value is
     * computed with its own fallback word, so the message can still be built when legendary data
     * is absent.
     */
    public static void doFailMessage() throws ObjectMappingException {

        if (!failsEnabled()) return;

        List<String> groups = ConfigManager.getConfigNode(2, "Fail-Messages", "Groups").getList(TypeToken.of(String.class));

        for (String playerName : LegendaryGenerator.server.func_71213_z()) {

            String group = null;
            boolean groupFound = false;
            EntityPlayer player = LegendaryGenerator.server.func_184103_al().func_152612_a(playerName);
            for (int i = 0; i < groups.size(); i ++) {

                String permission = groups.get(i);
                if (permission.equalsIgnoreCase("legendarygenerator.broadcast.default")) {

                    List<String> leftoverGroups = new ArrayList<>(groups);
                    leftoverGroups.remove(permission);

                    for (String leftoverGroup : leftoverGroups) {

                        if (PermissionHandler.hasPermission(player, leftoverGroup)) {

                            group = leftoverGroup;
                            groupFound = true;
                            break;

                        }

                    }
                    if (groupFound) continue;

                    group = permission;
                    groupFound = true;

                } else if (!groupFound) {

                    if (!PermissionHandler.hasPermission(player, permission)) continue;
                    group = permission;
                    groupFound = true;

                }
                if (group != null) break;

            }
            if (group == null) continue;
            String message = ConfigManager.getConfigNode(2, "Fail-Messages", "Messages", group, "Text").getString();

            // getAna throws NullPointerException on a null name, and then %ana% becomes the word
            // legendary rather than an article.
            String legendary;
            try {

                legendary = getAna(LegendaryInfoGetters.getLegendaryName());

            } catch (NullPointerException e) {

                legendary = "legendary";

            }

            String tempPlayer;
            try {

                tempPlayer = LegendaryInfoGetters.getSpawnedPlayer().func_70005_c_();

            } catch (NullPointerException e) {

                tempPlayer = "players!";

            }

            // A null name and a NullPointerException from the getter both give Pokemon, so the
            // later underscore replace always has a string.
            String tempPokemon;
            try {

                if (LegendaryInfoGetters.getLegendaryName() == null) {

                    tempPokemon = "Pokemon";

                } else {

                    tempPokemon = LegendaryInfoGetters.getLegendaryName();

                }

            } catch (NullPointerException e) {

                tempPokemon = "Pokemon";

            }

            // Any NullPointerException along the biome chain, from the entity through the registry
            // name, gives the word biome.
            String tempBiome;
            try {

                tempBiome = LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString());

            } catch (NullPointerException e) {

                tempBiome = "biome";

            }

            // The getHoverText call with getPokemon() sits outside any try, so a
            // NullPointerException from it propagates out of the method.
            if (message.contains("%pokemon-hover%")) {

                TextComponentString value = FancyText.getFancyText(message.replace("%ana%", legendary)
                        .replace("%pokemon-hover%", tempPokemon.replace("_", " "))
                        .replace("%player%", tempPlayer)
                        .replace("%biome%", tempBiome));
                player.func_145747_a(LegendaryInfoGetters.getHoverText(LegendaryInfoGetters.getPokemon(), value));

            } else {

                // If building or sending the plain text throws NullPointerException, the four
                // values are logged at info level and the raw message is sent with its
                // placeholders unreplaced.
                try {

                    player.func_145747_a(FancyText.getFancyText(message.replace("%ana%", legendary)
                            .replace("%pokemon%", tempPokemon.replace("_", " "))
                            .replace("%player%", tempPlayer)
                            .replace("%biome%", tempBiome)));

                } catch (NullPointerException e) {

                    LegendaryGenerator.logger.info("Legendary Generator encountered a null value despite steps being taken to specifically prevent this happening!");
                    LegendaryGenerator.logger.info("legendary == " + legendary);
                    LegendaryGenerator.logger.info("tempPokemon == " + tempPokemon);
                    LegendaryGenerator.logger.info("tempPlayer == " + tempPlayer);
                    LegendaryGenerator.logger.info("tempBiome == " + tempBiome);

                    player.func_145747_a(FancyText.getFancyText(message));

                }

            }

        }

    }

    /**
     * Kill broadcast from Kill-Messages. Like capture, it chooses hover or plain by
     * %pokemon-hover%, but %player% is the spawned player's name and no value has a fallback.
     */
    public static void doKillMessage() throws ObjectMappingException {

        if (!killsEnabled()) return;

        List<String> groups = ConfigManager.getConfigNode(2, "Kill-Messages", "Groups").getList(TypeToken.of(String.class));

        for (String playerName : LegendaryGenerator.server.func_71213_z()) {

            String group = null;
            boolean groupFound = false;
            EntityPlayer player = LegendaryGenerator.server.func_184103_al().func_152612_a(playerName);
            // Same group selection as the spawn broadcast, over Kill-Messages > Groups.
            for (int i = 0; i < groups.size(); i ++) {

                String permission = groups.get(i);
                if (permission.equalsIgnoreCase("legendarygenerator.broadcast.default")) {

                    List<String> leftoverGroups = new ArrayList<>(groups);
                    leftoverGroups.remove(permission);

                    for (String leftoverGroup : leftoverGroups) {

                        if (PermissionHandler.hasPermission(player, leftoverGroup)) {

                            group = leftoverGroup;
                            groupFound = true;
                            break;

                        }

                    }
                    if (groupFound) continue;

                    group = permission;
                    groupFound = true;

                } else if (!groupFound) {

                    if (!PermissionHandler.hasPermission(player, permission)) continue;
                    group = permission;

                }
                if (group != null) break;

            }
            if (group == null) continue;
            String message = ConfigManager.getConfigNode(2, "Kill-Messages", "Messages", group, "Text").getString();

            if (message.contains("%pokemon-hover%")) {

                TextComponentString value = FancyText.getFancyText(message.replace("%ana%", MessageHandlers.getAna(LegendaryInfoGetters.getLegendaryName()))
                        .replace("%pokemon-hover%", LegendaryInfoGetters.getLegendaryName().replace("_", " "))
                        .replace("%player%", LegendaryInfoGetters.getSpawnedPlayer().func_70005_c_())
                .replace("%biome%", LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString())));
                player.func_145747_a(LegendaryInfoGetters.getHoverText(LegendaryInfoGetters.getPokemon(), value));

            } else {

                player.func_145747_a(FancyText.getFancyText(message.replace("%ana%", MessageHandlers.getAna(LegendaryInfoGetters.getLegendaryName()))
                        .replace("%pokemon%", LegendaryInfoGetters.getLegendaryName().replace("_", " "))
                        .replace("%player%", LegendaryInfoGetters.getSpawnedPlayer().func_70005_c_())
                .replace("%biome%", LegendaryInfoGetters.getBiomeName(LegendaryInfoGetters.getPokemon().field_70170_p.func_180494_b(LegendaryInfoGetters.getSpawnPos()).getRegistryName().toString()))));

            }

        }

    }

    /**
     * Lowercases the name and tests its first letter: Elk gives An, Bear gives A, Yak gives An.
     * Only the capitalised article is returned, and the message text decides where it goes. An
     * empty name throws ArrayIndexOutOfBoundsException and a null name throws
     * NullPointerException.
     */
    private static String getAna (String name) {

        char[] characters = name.toLowerCase().toCharArray();
        if (isVowel(characters[0])) {

            return "An";

        }
        return "A";

    }

    /**
     * Counts y as a vowel besides a, e, i, o and u. Only lowercase letters match, so callers must
     * lowercase first, as getAna does.
     */
    private static boolean isVowel (char letter) {

        return letter == 'a' || letter == 'e' || letter == 'i' || letter == 'o' || letter == 'u' || letter == 'y';

    }

}
