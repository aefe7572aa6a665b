/*
 * Each test writes one trigger with a given activation limit and Requirements block, then saves
 * the trigger list and reloads it. Each check clears the "fired" node, right-clicks the trigger
 * and removes the node again, so every check starts clean. Some tests switch to luckperms mode
 * with Sponge flagged, or turn on the PixelSkills flag. The after-each hook empties the static
 * skill levels.
 */
package com.valmerix.legendarygenerator.Handlers;

import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Config.CustomTriggerConfigsManager;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.ServerTest;
import com.valmerix.pixelskills.Utils.AccountsHandler;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each section of a trigger's Requirements, checked by right-clicking a trigger whose only command
 * grants the node "fired".
 */
class RequirementHandlerTest extends ServerTest {

    @AfterEach
    void resetSkills() {

        // Levels are static, so the fishing level set by the skills test would otherwise satisfy
        // later tests.
        AccountsHandler.levels.clear();

    }

    @Test
    void permissionSectionNeedsTrueNodesAndLacksFalseNodes() throws Exception {

        luckPerms();
        EntityPlayerMP steve = join("Steve", false);
        // The player must hold shrine.use and must not hold shrine.banned.
        trigger(0, "Permission { \"shrine.use\" = true, \"shrine.banned\" = false }");
        // Steve holds neither node yet, so the true requirement fails.
        assertFalse(fires(steve));
        host.act("perm Steve shrine.use");
        assertTrue(fires(steve));
        // Gaining the false-marked node refuses the trigger even with shrine.use held.
        host.act("perm Steve shrine.banned");
        assertFalse(fires(steve));

    }

    @Test
    void timeAndWeatherSectionsMatchTheWorld() throws Exception {

        EntityPlayerMP steve = join("Steve", false);
        trigger(0, "Time = [\"NIGHT\"]");
        // Time 1000 fails the NIGHT requirement and 14000 passes it.
        host.act("time 1000");
        assertFalse(fires(steve));
        host.act("time 14000");
        assertTrue(fires(steve));
        // With time "always", only the weather rule can fail, so the clear-weather click is
        // refused and the rainy one passes.
        trigger(0, "Time = [\"always\"], Weather = [\"rain\"]");
        assertFalse(fires(steve));
        host.act("weather rain");
        assertTrue(fires(steve));
        host.act("weather clear");
        // With Weather "none", the trigger fires in clear weather.
        trigger(0, "Weather = [\"none\"]");
        assertTrue(fires(steve));

    }

    @Test
    void dexPercentComparesTheCaughtShareOfThePokedex() throws Exception {

        // a name no other test uses, so the Pokedex starts empty
        EntityPlayerMP dexter = join("Dexter", false);
        // A fresh Pokedex has nothing caught, so ">= 50" fails.
        trigger(0, "Dex-Percent = [\">= 50\"]");
        assertFalse(fires(dexter));
        // 404 of 807 is 50.06 percent
        for (int i = 1; i <= 404; i++) {

            // Dex numbers 1 through 404 are marked caught, pushing the share just past 50 percent.
            Pixelmon.storageManager.getParty(dexter.func_110124_au()).pokedex.setCaught(i);

        }
        assertTrue(fires(dexter));

    }

    @Test
    void inventoryNeedsTheAmountInOneStackOfTheRightMetadata() throws Exception {

        EntityPlayerMP steve = join("Steve", false);
        // At least 3 stained glass panes with metadata 14 are needed in one stack, and they are
        // taken on use.
        trigger(0, "Inventory { \"minecraft:stained_glass_pane\" { Amount = \"3\", Metadata = \"14\", Sacrifice = \"true\" } }");
        // Two stacks of 2 at metadata 14 total 4 but none holds 3, and the 5 panes have metadata
        // 0, so nothing qualifies.
        host.act("item Steve minecraft:stained_glass_pane 2 14");
        host.act("item Steve minecraft:stained_glass_pane 2 14");
        host.act("item Steve minecraft:stained_glass_pane 5 0");
        assertFalse(fires(steve));
        // A stack of 4 at metadata 14 qualifies, and 3 are taken from it, leaving 1.
        host.act("item Steve minecraft:stained_glass_pane 4 14");
        assertTrue(fires(steve));
        // Only the fourth slot is reduced, 4 to 1; the other stacks keep 2, 2 and 5.
        assertEquals(List.of(2, 2, 5, 1), List.of(count(steve, 0), count(steve, 1), count(steve, 2), count(steve, 3)));

    }

    @Test
    void pokemonSectionAllowsOnlyListedSpeciesInTheirSlotAndSacrificesThem() throws Exception {

        EntityPlayerMP steve = join("Steve", false);
        PlayerPartyStorage party = Pixelmon.storageManager.getParty(steve.func_110124_au());
        // Pikachu is allowed only in Slot "1" and is given up on use.
        trigger(0, "Pokemon { Pikachu { Slot = \"1\", Sacrifice = \"true\" } }");
        host.act("party Steve Pikachu");
        host.act("party Steve Eevee");
        // Eevee is not listed, so its presence in the party refuses the trigger.
        assertFalse(fires(steve));
        // Both slots are emptied, then Pikachu is placed in the second slot, so only the slot rule
        // can fail.
        party.set(1, null);
        party.set(0, null);
        party.set(1, new Pokemon(EnumSpecies.Pikachu));
        assertFalse(fires(steve));
        party.set(1, null);
        host.act("party Steve Pikachu");
        // Pikachu in the first party slot satisfies Slot "1", so Slot "1" maps to index 0, and it
        // is removed on use.
        assertTrue(fires(steve));
        assertNull(party.get(0));
        // only the species marked Sacrifice gives up a member, and only one
        trigger(0, "Pokemon { Pikachu { Sacrifice = \"true\" }, Eevee { } }");
        host.act("party Steve Pikachu");
        host.act("party Steve Pikachu");
        host.act("party Steve Eevee");
        // With two Pikachu and an Eevee, only the Pikachu in the first slot is taken; the second
        // Pikachu and the Eevee stay.
        assertTrue(fires(steve));
        assertNull(party.get(0));
        assertEquals("Pikachu", party.get(1).getLocalizedName());

    }

    @Test
    void pokemonRulesReadThePartyMembersOwnData() throws Exception {

        EntityPlayerMP steve = join("Steve", false);
        // Level "50" refuses a level-40 Mewtwo and passes a level-70 one, so it is a minimum.
        trigger(0, "Pokemon { Mewtwo { Level = \"50\" } }");
        host.act("party Steve Mewtwo level=40");
        assertFalse(fires(steve));
        // The first Mewtwo is cleared so the level-70 one goes into slot 0.
        Pixelmon.storageManager.getParty(steve.func_110124_au()).set(0, null);
        host.act("party Steve Mewtwo level=70");
        assertTrue(fires(steve));
        // a Pokemon with three moves: its empty fourth slot reads "none"
        trigger(0, "Pokemon { Mewtwo { Move-4 = \"none\" } }");
        // Clearing the fourth move slot makes that move read as "none".
        Pixelmon.storageManager.getParty(steve.func_110124_au()).get(0).getMoveset().set(3, null);
        assertTrue(fires(steve));

    }

    @Test
    void skillsUnderATriggersRequirementsAreCheckedWithPixelSkills() throws Exception {

        EntityPlayerMP steve = join("Steve", false);
        trigger(0, "Skills { fishing = 5 }");
        // without PixelSkills the section is not checked
        assertTrue(fires(steve));
        // Once PixelSkills is flagged, a player with no fishing level is refused.
        LegendaryGenerator.isPixelSkillsLoaded = true;
        assertFalse(fires(steve));
        // A level of exactly 5 passes the "fishing = 5" rule.
        AccountsHandler.setLevel("Steve", "fishing", 5);
        assertTrue(fires(steve));

    }

    @Test
    void activationLimitGrantsOneCountPerUseAndThenRefuses() throws Exception {

        luckPerms();
        EntityPlayerMP steve = join("Steve", false);
        // A limit of 2: each use grants lg.shrine.N for the next count, 1 then 2, and the third
        // use is refused.
        trigger(2, "");
        assertTrue(fires(steve));
        assertTrue(steve.permissions.contains("lg.shrine.1"));
        assertTrue(fires(steve));
        assertTrue(steve.permissions.contains("lg.shrine.2"));
        assertFalse(fires(steve));
        // with a limit of 4, the third use adds only the third count
        trigger(4, "");
        assertTrue(fires(steve));
        assertFalse(steve.permissions.contains("lg.shrine.4"));
        // the forgeessentials form grants the same node
        ConfigManager.getConfigNode(0, "Misc-Settings", "Permission-Mode").setValue("forgeessentials");
        EntityPlayerMP alex = join("Alex", false);
        assertTrue(fires(alex));
        assertTrue(alex.permissions.contains("lg.shrine.1"), alex.permissions.toString());

    }

    private static void luckPerms() {

        ConfigManager.getConfigNode(0, "Misc-Settings", "Permission-Mode").setValue("luckperms");
        LegendaryGenerator.isSpongeLoaded = true;

    }

    /**
     * The only trigger becomes shrine.conf at world,1,64,1 with these requirements.
     */
    private static void trigger(int maxActivations, String requirements) throws Exception {

        // The limit and the requirements are written into the same file as the fixed location and
        // command. Most tests pass 0 and fire repeatedly without being refused.
        Files.write(LegendaryGenerator.getDir().resolve("triggers").resolve("shrine.conf"), ("Basic-Settings {\n"
                + "    Trigger-Locations = [\"world,1,64,1\"]\n"
                + "    Trigger-Execution = [\"lp user %player% permission set fired true\"]\n"
                + "}\n"
                + "Max-Activation-Amount = " + maxActivations + "\n"
                + "Requirements { " + requirements + " }\n").getBytes(StandardCharsets.UTF_8));
        ConfigManager.getConfigNode(6, "Names-Of-Triggers").setValue(List.of("shrine.conf"));
        ConfigManager.save();
        CustomTriggerConfigsManager.load();

    }

    private static boolean fires(EntityPlayerMP player) throws Exception {

        // Clearing first keeps a node from an earlier click from counting as a fire.
        player.permissions.remove("fired");
        host.act("rightclick " + player.func_70005_c_() + " 1 64 1");
        // `remove` returns true only if this click granted the node, and it leaves the player
        // without it for the next check.
        return player.permissions.remove("fired");

    }

    private static int count(EntityPlayerMP player, int slot) {

        // Reads the stack size in a main inventory slot; the item acts above fill slots 0 to 3 in
        // order.
        return player.field_71071_by.field_70462_a.get(slot).func_190916_E();

    }

}
