// Stand-in for Pixelmon Reforged's storage manager: one party per player UUID, made on first use.
package com.pixelmonmod.pixelmon.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PixelmonStorageManager {

    private final Map<UUID, PlayerPartyStorage> parties = new HashMap<>();

    public PlayerPartyStorage getParty(UUID uuid) {
        return parties.computeIfAbsent(uuid, PlayerPartyStorage::new);
    }
}
