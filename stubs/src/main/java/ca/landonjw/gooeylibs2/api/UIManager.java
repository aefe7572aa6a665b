// Stand-in for GooeyLibs2's UIManager: opens a page on a player (kept in openPage, shown as text
// lines: the title, then each slot whose display has a custom name). click is the host's entry
// point for a player clicking a slot of their open page.
package ca.landonjw.gooeylibs2.api;

import ca.landonjw.gooeylibs2.api.button.Button;
import ca.landonjw.gooeylibs2.api.button.ButtonAction;
import ca.landonjw.gooeylibs2.api.page.GooeyPage;
import ca.landonjw.gooeylibs2.api.template.types.ChestTemplate;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;

public final class UIManager {

    public static void openUIForcefully(EntityPlayerMP player, GooeyPage page) {
        player.openPage = page;
        player.see("menu: " + TextFormatting.func_110646_a(page.getTitle()));
        ChestTemplate template = page.getTemplate();
        for (int i = 0; i < template.getSize(); i++) {
            Button button = template.getSlot(i).getButton();
            if (button == null || button.getDisplay() == null || !button.getDisplay().func_82837_s()) {
                continue;
            }
            ItemStack display = button.getDisplay();
            StringBuilder line = new StringBuilder("slot " + i + ": " + TextFormatting.func_110646_a(display.func_82833_r()));
            List<String> lore = new ArrayList<>();
            for (String text : button.getLore()) {
                lore.add(TextFormatting.func_110646_a(text));
            }
            if (!lore.isEmpty()) {
                line.append(" | ").append(String.join(" | ", lore));
            }
            player.see(line.toString());
        }
    }

    /**
     * The player clicks a slot of their open page: runs that button's click action, if any.
     */
    public static void click(EntityPlayerMP player, int slot) {
        if (!(player.openPage instanceof GooeyPage)) {
            return;
        }
        ChestTemplate template = ((GooeyPage) player.openPage).getTemplate();
        if (slot < 0 || slot >= template.getSize() || template.getSlot(slot).getButton() == null) {
            return;
        }
        template.getSlot(slot).getButton().onClick(new ButtonAction(player));
    }
}
