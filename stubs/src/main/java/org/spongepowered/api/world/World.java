// Stand-in for SpongeAPI's World.
package org.spongepowered.api.world;

import java.util.Optional;
import java.util.UUID;

public interface World {

    String getName();

    Optional<?> getEntity(UUID uuid);
}
