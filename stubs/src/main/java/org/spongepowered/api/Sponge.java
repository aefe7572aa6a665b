// Stand-in for SpongeAPI's Sponge: hands out the running server.
package org.spongepowered.api;

public final class Sponge {

    private static final Server SERVER = new Server();

    public static Server getServer() {
        return SERVER;
    }
}
