// Stand-in for the Forge dedicated server that loads the mod: it calls the @Mod class's lifecycle
// handlers as a dedicated server, then plays each line of standard input as an act of a player,
// the console or the game, and prints what players see. Options: --mods a,b,c (mods that count
// as loaded), --spigot (the log shows Spigot's API line), --mod <class> (the @Mod class).
package standin;

import ca.landonjw.gooeylibs2.api.UIManager;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.BattleStartedEvent;
import com.pixelmonmod.pixelmon.api.events.BeatWildPixelmonEvent;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonSpec;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.enums.EnumNature;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.valmerix.gottacatchemsmall.Config.ConfigGetters;
import com.valmerix.gottacatchemsmall.Utils.TierHandler;
import com.valmerix.pixelboosters.BoosterTasks.LegendaryTask;
import com.valmerix.pixelboosters.Config.ConfigManager;
import com.valmerix.pixelskills.Utils.AccountsHandler;
import io.github.nucleuspowered.nucleus.api.NucleusAPI;
import io.github.nucleuspowered.nucleus.api.service.NucleusAFKService;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;
import org.spongepowered.api.data.key.Keys;

public class StandInServer {

    public final MinecraftServer server;
    private final WorldServer world;

    /**
     * Starts a server in the working folder with these mods counted as loaded, then loads the mod:
     * its four lifecycle handlers run in order, as on a dedicated server.
     */
    public StandInServer(String modClass, List<String> mods, boolean spigot) throws Exception {
        File logs = new File("logs");
        logs.mkdirs();
        String log = "[Server thread/INFO]: Starting minecraft server version 1.12.2\n";
        if (spigot) {
            log += "[Server thread/INFO]: This server is running CraftBukkit (Implementing API version 1.12.2-R0.1-SNAPSHOT)\n";
        }
        // Only these start-up lines are written to logs/latest.log, once, whereas a real server
        // keeps appending its log output there.
        Files.write(new File(logs, "latest.log").toPath(), log.getBytes(StandardCharsets.UTF_8));
        Loader.loadedMods.clear();
        Loader.loadedMods.addAll(mods);
        NucleusAPI.afkService = mods.contains("nucleus") ? new NucleusAFKService() : null;
        server = new MinecraftServer(new File("."));
        world = (WorldServer) server.func_130014_f_();
        FMLCommonHandler.instance().setMinecraftServerInstance(server);
        // Both permission commands exist whatever --mods names, whereas on a real server each
        // comes only with its plugin (LuckPerms or ForgeEssentials) installed.
        server.func_71187_D().func_71560_a(new PermissionCommand("lp", 4));
        server.func_71187_D().func_71560_a(new PermissionCommand("p", 3));
        Class<?> type = Class.forName(modClass);
        if (!type.isAnnotationPresent(Mod.class)) {
            throw new IllegalArgumentException(modClass + " is not a @Mod class");
        }
        Object mod = type.getDeclaredConstructor().newInstance();
        // FML also sends FMLInitializationEvent between pre- and post-initialization, and other
        // lifecycle events besides; only these four reach the mod here, so an @EventHandler for
        // any other is never called.
        handle(mod, new FMLPreInitializationEvent(Side.SERVER));
        handle(mod, new FMLPostInitializationEvent(Side.SERVER));
        handle(mod, new FMLServerStartingEvent(Side.SERVER, server));
        handle(mod, new FMLServerStartedEvent(Side.SERVER));
        MinecraftServer.print("Done! The server is ready.");
    }

    private static void handle(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                method.invoke(mod, event);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        String modClass = "com.valmerix.legendarygenerator.LegendaryGenerator";
        List<String> mods = Collections.emptyList();
        boolean spigot = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--mods")) {
                mods = Arrays.asList(args[++i].split(","));
            } else if (args[i].equals("--spigot")) {
                spigot = true;
            } else if (args[i].equals("--mod")) {
                modClass = args[++i];
            }
        }
        StandInServer host = new StandInServer(modClass, mods, spigot);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            MinecraftServer.print("> " + line);
            try {
                host.act(line.trim());
            } catch (Exception e) {
                MinecraftServer.print("Could not play '" + line + "': " + e);
                MinecraftServer.printCause(e);
            }
        }
        MinecraftServer.print("Stopping the server");
        System.exit(0);
    }

    /**
     * Plays one act; see the README for the words.
     */
    public void act(String line) throws Exception {
        String[] w = line.split(" ");
        if (w[0].endsWith(":")) {
            server.func_71187_D().func_71556_a(player(w[0].substring(0, w[0].length() - 1)), line.substring(w[0].length() + 1));
            return;
        }
        switch (w[0]) {
            case "join":
                EntityPlayerMP joined = new EntityPlayerMP(server, world, w[1]);
                // Op level comes only from a trailing "op" word, 4 or 0, rather than from the
                // server's ops list.
                joined.opLevel = w.length > 2 && w[2].equals("op") ? 4 : 0;
                joined.func_70107_b(0.5, WorldServer.GROUND, 0.5);
                server.func_184103_al().func_72377_c(joined);
                MinecraftServer.print(w[1] + " joined the game (" + joined.func_110124_au() + ")");
                break;
            case "move":
                EntityPlayerMP moved = player(w[1]);
                moved.func_70107_b(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                if (w.length > 5) {
                    world.setBiome(moved.func_180425_c(), Biome.field_185377_q.func_82594_a(new ResourceLocation(w[5])));
                }
                break;
            case "time":
                world.func_72877_b(Long.parseLong(w[1]));
                break;
            case "weather":
                world.field_73007_j.clear();
                if (!w[1].equals("clear")) {
                    Entity effect = new Entity(world);
                    effect.func_96094_a(w[1]);
                    world.field_73007_j.add(effect);
                }
                break;
            case "perm":
                player(w[1]).permissions.add(w[2]);
                break;
            case "afk":
                NucleusAPI.getAFKService().orElseThrow(() -> new IllegalStateException("nucleus is not loaded")).afkPlayers.add(player(w[1]).func_70005_c_());
                break;
            case "vanish":
                player(w[1]).data.put(Keys.VANISH, true);
                break;
            case "tier":
                if (ConfigGetters.getIndexFromString(w[2]) < 0) {
                    ConfigGetters.tiers.add(w[2]);
                }
                ConfigGetters.difficulties.put(player(w[1]).func_70005_c_(), w[2]);
                if (w.length > 3 && w[3].equals("restricted")) {
                    TierHandler.restricted.add(ConfigGetters.getIndexFromString(w[2]));
                }
                break;
            case "boosters":
                ConfigManager.getBoosterNode(7, "Options", "Use-Option").setValue(Integer.parseInt(w[1]));
                ConfigManager.getBoosterNode(7, "Option-1-Settings", "Default-Chance").setValue(Double.parseDouble(w[2]));
                break;
            case "boost":
                LegendaryTask.playerList.add(player(w[1]).func_110124_au());
                break;
            case "skill":
                AccountsHandler.setLevel(player(w[1]).func_70005_c_(), w[2], Integer.parseInt(w[3]));
                break;
            case "party":
                Pokemon pokemon = new Pokemon(EnumSpecies.getFromNameAnyCase(w[2]));
                for (int i = 3; i < w.length; i++) {
                    String[] pair = w[i].split("=");
                    switch (pair[0]) {
                        case "level": pokemon.setLevel(Integer.parseInt(pair[1])); break;
                        case "shiny": pokemon.setShiny(Boolean.parseBoolean(pair[1])); break;
                        case "form": pokemon.setForm(Integer.parseInt(pair[1])); break;
                        case "nature": pokemon.setNature(EnumNature.valueOf(pair[1])); break;
                        case "ot": pokemon.setOriginalTrainer(pair[1]); break;
                        case "texture": pokemon.setCustomTexture(pair[1]); break;
                        case "friendship": pokemon.setFriendship(Integer.parseInt(pair[1])); break;
                        case "ivs":
                            String[] ivs = pair[1].split(",");
                            StatsType[] stats = {StatsType.HP, StatsType.Attack, StatsType.Defence, StatsType.SpecialAttack, StatsType.SpecialDefence, StatsType.Speed};
                            for (int s = 0; s < stats.length; s++) {
                                pokemon.getStats().ivs.setStat(stats[s], Integer.parseInt(ivs[s]));
                            }
                            break;
                        default: throw new IllegalArgumentException("unknown party key " + pair[0]);
                    }
                }
                Pixelmon.storageManager.getParty(player(w[1]).func_110124_au()).add(pokemon);
                break;
            case "item":
                ItemStack stack = new ItemStack(Item.func_111206_d(w[2]), Integer.parseInt(w[3]), w.length > 4 ? Integer.parseInt(w[4]) : 0);
                player(w[1]).field_71071_by.func_70441_a(stack);
                break;
            case "rightclick":
                BlockPos pos = new BlockPos(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
                MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player(w[1]), EnumHand.MAIN_HAND, pos));
                break;
            case "interact":
                MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player(w[1]), EnumHand.MAIN_HAND, entity(w[2])));
                break;
            case "battle":
                BattleControllerBase bc = new BattleControllerBase(new PlayerParticipant(player(w[1])), new WildPixelmonParticipant((EntityPixelmon) entity(w[2])));
                MinecraftServer.print(Pixelmon.EVENT_BUS.post(new BattleStartedEvent(bc)) ? "[battle] cancelled" : "[battle] started");
                break;
            case "capture":
                EntityPixelmon wild = (EntityPixelmon) entity(w[2]);
                // Unless StartCapture is cancelled, the catch always succeeds; there is no
                // catch-rate roll as with a thrown Poké Ball in Pixelmon.
                if (Pixelmon.EVENT_BUS.post(new CaptureEvent.StartCapture(player(w[1]), wild))) {
                    MinecraftServer.print("[capture] the ball bounces off");
                    break;
                }
                Pixelmon.EVENT_BUS.post(new CaptureEvent.SuccessfulCapture(player(w[1]), wild));
                wild.func_70106_y();
                Pixelmon.storageManager.getParty(player(w[1]).func_110124_au()).add(wild.getPokemonData());
                MinecraftServer.print("[capture] " + w[1] + " caught " + wild.getPokemonName());
                break;
            case "defeat":
                EntityPixelmon beaten = (EntityPixelmon) entity(w[2]);
                Pixelmon.EVENT_BUS.post(new BeatWildPixelmonEvent(player(w[1]), new WildPixelmonParticipant(beaten)));
                beaten.func_70106_y();
                break;
            case "naturalspawn":
                EntityPixelmon natural = PokemonSpec.from(w[1]).create(world);
                natural.func_70107_b(0.5, WorldServer.GROUND, 0.5);
                if (new SpawnAction<>(() -> natural).doSpawn() == null) {
                    MinecraftServer.print("[spawner] the spawn of " + w[1] + " was cancelled");
                }
                break;
            case "remove":
                entity(w[1]).func_70106_y();
                break;
            case "click":
                UIManager.click(player(w[1]), Integer.parseInt(w[2]));
                break;
            case "wait":
                Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
                break;
            default:
                server.func_71187_D().func_71556_a(server, line);
        }
    }

    private EntityPlayerMP player(String name) {
        EntityPlayerMP player = server.func_184103_al().func_152612_a(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private Entity entity(String uuid) {
        Entity entity = world.func_175733_a(UUID.fromString(uuid));
        if (entity == null) {
            throw new IllegalArgumentException("no entity " + uuid);
        }
        return entity;
    }

    /**
     * The permission plugin's command ("lp user <name> permission set <node> true" for LuckPerms,
     * "p user <name> allow <node>" for ForgeEssentials): grants the node to an online player.
     */
    private static class PermissionCommand extends CommandBase {

        private final String name;
        private final int nodeIndex;

        PermissionCommand(String name, int nodeIndex) {
            this.name = name;
            this.nodeIndex = nodeIndex;
        }

        @Override
        public String func_71517_b() {
            return name;
        }

        @Override
        public String func_71518_a(ICommandSender sender) {
            return "/" + name + " user <name> ...";
        }

        @Override
        public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
            // Only the player name and the word at nodeIndex are read: "lp user <name> permission
            // set a.b false" splits to user, <name>, permission, set, a.b, false, so args[4] = a.b
            // is still granted. The sender's own rights are not checked, and an offline player is
            // skipped without a message, unlike LuckPerms, which can edit offline users.
            EntityPlayerMP player = server.func_184103_al().func_152612_a(args[1]);
            if (player != null) {
                player.permissions.add(args[nodeIndex]);
                MinecraftServer.print("[permissions] " + args[1] + " now has " + args[nodeIndex]);
            }
        }
    }
}
