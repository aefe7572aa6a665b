// Stand-in for Minecraft 1.12.2's BossInfo.
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

public abstract class BossInfo {

    public enum Color {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
    }

    public enum Overlay {
        PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
    }

    protected ITextComponent field_186745_a;
    protected Color field_186749_e;
    protected Overlay field_186750_f;

    /**
     * Minecraft's constructor also takes a UUID first, but this one does not.
     */
    public BossInfo(ITextComponent name, Color color, Overlay overlay) {
        this.field_186745_a = name;
        this.field_186749_e = color;
        this.field_186750_f = overlay;
    }

    public ITextComponent func_186744_e() {
        return field_186745_a;
    }
}
