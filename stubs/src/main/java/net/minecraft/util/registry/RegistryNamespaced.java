// Stand-in for Minecraft 1.12.2's RegistryNamespaced: objects registered under an id and a name.
package net.minecraft.util.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RegistryNamespaced<K, V> implements Iterable<V> {

    private final Map<K, V> byName = new HashMap<>();
    private final Map<V, K> names = new HashMap<>();
    private final Map<Integer, V> byId = new HashMap<>();
    private final List<V> values = new ArrayList<>();

    public void func_177775_a(int id, K key, V value) {
        byName.put(key, value);
        names.put(value, key);
        byId.put(id, value);
        values.add(value);
    }

    public V func_82594_a(K key) {
        return byName.get(key);
    }

    public K func_177774_c(V value) {
        return names.get(value);
    }

    public V func_148754_a(int id) {
        return byId.get(id);
    }

    @Override
    public Iterator<V> iterator() {
        // Iterates in registration order, whereas Minecraft's registry iterates by numeric id.
        return values.iterator();
    }
}
