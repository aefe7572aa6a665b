// Stand-in for Minecraft 1.12.2's client: a dedicated server has no client instance.
package net.minecraft.client;

public class Minecraft {

    private static Minecraft field_71432_P;

    public static Minecraft func_71410_x() {
        return field_71432_P;
    }
}
