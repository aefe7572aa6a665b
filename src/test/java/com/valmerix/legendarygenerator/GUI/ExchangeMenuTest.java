/*
 * Drives /lg menu with `click` acts and asserts on the menu pages and chat lines recorded in each
 * player's seen log. One test covers trading party legendaries in, with worth taken from IVs or
 * from Sell-Rates. The others cover buying from the exchange list, where a special prize runs
 * commands and the balance is checked again on confirm. `choose` opens the main menu, clicks slot
 * 15 to reach the exchange, then clicks the newest slot line matching the wanted entry.
 */
package com.valmerix.legendarygenerator.GUI;

import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Database.SQLManager;
import com.valmerix.legendarygenerator.ServerTest;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * /lg menu: the main menu, trading party legendaries in, and buying from the exchange list.
 */
class ExchangeMenuTest extends ServerTest {

    @Test
    void partyLegendariesAreTradedInForTheirWorthButNeverTheLastPokemon() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        // With the balance at 0, each later balance is the sum of the worths traded in so far.
        host.act("lg lp set Steve 0");
        // 31 * 5 of 186 IV points is 83 percent; Mewtwo's worth is named in Sell-Rates
        host.act("party Steve Articuno ivs=31,31,31,31,31,0");
        host.act("party Steve Mewtwo ivs=0,0,0,0,0,0");
        host.act("party Steve Zapdos");
        host.act("Steve: lg menu");
        // The main menu shows Party at slot 11, the balance at slot 13 and the exchange at slot
        // 15.
        assertTrue(seen(steve).contains("menu: Legendary Exchange Menu\nslot 11: Party\nslot 13: Current Points: 0\nslot 15: Exchange Menu"), seen(steve));
        host.act("click Steve 11");
        assertTrue(seen(steve).contains("menu: Your Party\nslot 10: Articuno | This Pokemon is worth 83 points! |  | Click me to redeem!"), seen(steve));
        // Slot 10 of the party page is the first party member, Articuno.
        host.act("click Steve 10");
        PlayerPartyStorage party = Pixelmon.storageManager.getParty(steve.func_110124_au());
        // The traded member's slot is left empty rather than the party being shifted up.
        assertNull(party.get(0));
        assertEquals(83, SQLManager.getLP(steve));
        assertTrue(seen(steve).contains("chat: You traded in your Articuno for points!\nmenu: Legendary Exchange Menu"), seen(steve));
        // The first click reopens the party page from the main menu, and the second trades in slot
        // 11, Mewtwo. Its Sell-Rates worth is 183 - 83 = 100 despite zero IVs.
        host.act("click Steve 11");
        host.act("click Steve 11");
        assertEquals(183, SQLManager.getLP(steve));
        // Slot 12 is Zapdos, now the only member, so the trade is refused and the balance stays at
        // 183.
        host.act("click Steve 11");
        host.act("click Steve 12");
        assertTrue(seen(steve).contains("chat: You can't trade in your last Pokemon!"), seen(steve));
        assertEquals("Zapdos", party.get(2).getLocalizedName());
        assertEquals(183, SQLManager.getLP(steve));
        // the Sell-Rates go missing between opening the page and the click: the Pokemon stays
        host.act("party Steve Mewtwo");
        host.act("click Steve 11");
        // Sell-Rates is cleared after the party page is open, so only the click sees it missing.
        // The asserts require that the throwing click leaves both the party and the 183 points
        // untouched.
        ConfigManager.getConfigNode(8, "Sell-Rates").setValue(null);
        assertThrows(NullPointerException.class, () -> host.act("click Steve 10"));
        assertEquals("Mewtwo", party.get(0).getLocalizedName());
        assertEquals(183, SQLManager.getLP(steve));

    }

    @Test
    void anAffordablePokemonIsBoughtOnConfirm() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        host.act("lg lp set Steve 600");
        // 600 points afford Mewtwo at 500 but not Lugia at 1000, and choosing Mewtwo opens the
        // confirm page.
        choose(steve, "Mewtwo | Costs: 500 points! | Click me to redeem!");
        assertTrue(seen(steve).contains("Lugia | Costs: 1000 points! | You don't have enough points for this!"), seen(steve));
        assertTrue(seen(steve).endsWith("menu: Confirm exchange?\nslot 3: CONFIRM\nslot 5: DENY"), seen(steve));
        // DENY goes back to the selection, and a second choice confirms
        host.act("click Steve 5");
        assertTrue(seen(steve).endsWith("slot 5: DENY\nmenu: Legendary Selection\nslot 0: Click me to go back to the main menu!\n"
                + "slot 1: Five Diamonds | Costs: 50 points! | Five diamonds, straight to your inventory.\n"
                + "slot 2: Mewtwo | Costs: 500 points! | Click me to redeem!\n"
                + "slot 3: Lugia | Costs: 1000 points! | You don't have enough points for this!"), seen(steve));
        // Slot 2 is Mewtwo again, and slot 3 on the confirm page is CONFIRM, leaving 600 - 500 =
        // 100.
        host.act("click Steve 2");
        host.act("click Steve 3");
        assertEquals("Mewtwo", Pixelmon.storageManager.getParty(steve.func_110124_au()).get(0).getLocalizedName());
        assertEquals(100, SQLManager.getLP(steve));
        assertTrue(seen(steve).contains("chat: You redeemed a Mewtwo using 500 points!"), seen(steve));

    }

    @Test
    void aSpecialPrizeRunsItsCommandsAndAShortBalanceIsRefused() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        host.act("lg lp set Steve 60");
        // 60 points cover the 50-point prize, leaving 10 after confirming.
        choose(steve, "Five Diamonds | Costs: 50 points!");
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // Only the confirm click is captured, so the /give line must come from the prize's own
        // command.
        System.setOut(new PrintStream(console, true));
        try {

            host.act("click Steve 3");

        } finally {

            System.setOut(out);

        }
        assertTrue(console.toString().contains("[server runs] /give Steve minecraft:diamond 5\n"), console.toString());
        assertEquals(10, SQLManager.getLP(steve));
        assertTrue(seen(steve).contains("chat: You bought five diamonds!"), seen(steve));

        // the balance falls short between choosing and confirming
        host.act("lg lp set Steve 50");
        choose(steve, "Five Diamonds | Costs: 50 points!");
        // The balance is cut to 49 after the confirm page opens, so the refusal shows the balance
        // is checked again on confirm and nothing is charged.
        host.act("lg lp set Steve 49");
        host.act("click Steve 3");
        assertTrue(seen(steve).endsWith("chat: Not enough points!"), seen(steve));
        assertEquals(49, SQLManager.getLP(steve));

    }

    /**
     * Opens the menu and its exchange, then clicks the entry whose line starts with the given
     * text, which opens the confirm menu.
     */
    private static void choose(EntityPlayerMP player, String entry) throws Exception {

        // The menu is opened as the player's own command, so the pages are recorded in that
        // player's seen log.
        host.act(player.func_70005_c_() + ": lg menu");
        host.act("click " + player.func_70005_c_() + " 15");
        List<String> seen = player.seen;
        // The scan runs from the newest line back, so the exchange page just opened wins over
        // older pages still in the log.
        for (int i = seen.size() - 1; i >= 0; i--) {

            String line = seen.get(i);
            // Only the text after "slot N: " is compared, as a prefix, so the entry can be given
            // without its trailing detail.
            if (line.startsWith("slot ") && line.substring(line.indexOf(": ") + 2).startsWith(entry)) {

                // The slot number is the text between "slot " and the first colon, e.g. "slot 2:
                // Mewtwo ..." gives click 2.
                host.act("click " + player.func_70005_c_() + " " + line.substring(5, line.indexOf(':')));
                return;

            }

        }
        // A missing entry fails the test with the whole log, so the layout the player actually saw
        // is visible.
        throw new AssertionError("the exchange shows no " + entry + ":\n" + seen(player));

    }

}
