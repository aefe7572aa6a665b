// Stand-in for Minecraft 1.12.2's SPacketTitle: a title shown on the player's screen.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

/**
 * Carries no fade-in, stay or fade-out times, unlike Minecraft's title packet.
 */
public class SPacketTitle implements Packet<Object> {

    public enum Type {
        TITLE, SUBTITLE, ACTIONBAR, TIMES, CLEAR, RESET
    }

    private final Type type;
    private final ITextComponent message;

    public SPacketTitle(Type type, ITextComponent message) {
        this.type = type;
        this.message = message;
    }

    public Type func_179807_a() {
        return type;
    }

    public ITextComponent func_179805_b() {
        return message;
    }
}
