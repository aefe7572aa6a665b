// Stand-in for SpongeAPI's Keys.
package org.spongepowered.api.data.key;

public final class Keys {

    public static final Key<Boolean> VANISH = new Key<>("sponge:vanish");
}
