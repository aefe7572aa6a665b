// Stand-in for GooeyLibs2's GooeyButton: a display stack with lore and an optional click action.
package ca.landonjw.gooeylibs2.api.button;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.item.ItemStack;

public class GooeyButton implements Button {

    private final ItemStack display;
    private final List<String> lore;
    private final Consumer<ButtonAction> onClick;

    private GooeyButton(ItemStack display, List<String> lore, Consumer<ButtonAction> onClick) {
        this.display = display;
        this.lore = lore;
        this.onClick = onClick;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ItemStack getDisplay() {
        return display;
    }

    @Override
    public List<String> getLore() {
        return lore;
    }

    @Override
    public void onClick(ButtonAction action) {
        if (onClick != null) {
            onClick.accept(action);
        }
    }

    public static class Builder {

        private ItemStack display;
        private List<String> lore = new ArrayList<>();
        private Consumer<ButtonAction> onClick;

        public Builder display(ItemStack display) {
            this.display = display;
            return this;
        }

        public Builder lore(List<String> lore) {
            this.lore = new ArrayList<>(lore);
            return this;
        }

        public Builder onClick(Consumer<ButtonAction> onClick) {
            this.onClick = onClick;
            return this;
        }

        public GooeyButton build() {
            return new GooeyButton(display, lore, onClick);
        }
    }
}
