// Stand-in for GooeyLibs2's Button: what a menu slot shows and does when clicked.
package ca.landonjw.gooeylibs2.api.button;

import java.util.List;
import net.minecraft.item.ItemStack;

public interface Button {

    ItemStack getDisplay();

    List<String> getLore();

    void onClick(ButtonAction action);
}
