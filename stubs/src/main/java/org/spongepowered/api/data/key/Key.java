// Stand-in for SpongeAPI's Key: names a value held by a data holder.
package org.spongepowered.api.data.key;

public final class Key<E> {

    private final String id;

    public Key(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
