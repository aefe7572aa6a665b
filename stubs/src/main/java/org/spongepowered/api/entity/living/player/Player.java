// Stand-in for SpongeAPI's Player.
package org.spongepowered.api.entity.living.player;

import java.util.Optional;
import org.spongepowered.api.data.key.Key;
import org.spongepowered.api.world.World;

/**
 * Has no supertypes, unlike SpongeAPI's Player, which is also a DataHolder and Subject.
 */
public interface Player {

    String getName();

    World getWorld();

    boolean hasPermission(String permission);

    <E> Optional<E> get(Key<E> key);
}
