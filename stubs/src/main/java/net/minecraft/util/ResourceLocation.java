// Stand-in for Minecraft 1.12.2's ResourceLocation: a "domain:path" id.
package net.minecraft.util;

public class ResourceLocation {

    private final String domain;
    private final String path;

    public ResourceLocation(String id) {
        int colon = id.indexOf(':');
        // Lowercases with the default locale, where Minecraft's ResourceLocation uses Locale.ROOT.
        this.domain = colon < 0 ? "minecraft" : id.substring(0, colon).toLowerCase();
        this.path = (colon < 0 ? id : id.substring(colon + 1)).toLowerCase();
    }

    public String func_110623_a() {
        return path;
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
