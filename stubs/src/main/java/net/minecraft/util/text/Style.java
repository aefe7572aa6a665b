// Stand-in for Minecraft 1.12.2's Style: colour and hover of a text component.
package net.minecraft.util.text;

import net.minecraft.util.text.event.HoverEvent;

public class Style {

    private TextFormatting color;
    private HoverEvent hoverEvent;

    public Style func_150209_a(HoverEvent event) {
        this.hoverEvent = event;
        return this;
    }

    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }

    public HoverEvent func_150210_i() {
        return hoverEvent;
    }

    public TextFormatting func_150215_a() {
        return color;
    }
}
