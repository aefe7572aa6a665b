// Stand-in for Nucleus's NucleusAPI: the AFK service, present only once the host has set it
// (Nucleus loaded).
package io.github.nucleuspowered.nucleus.api;

import io.github.nucleuspowered.nucleus.api.service.NucleusAFKService;
import java.util.Optional;

public final class NucleusAPI {

    public static NucleusAFKService afkService;

    public static Optional<NucleusAFKService> getAFKService() {
        return Optional.ofNullable(afkService);
    }
}
