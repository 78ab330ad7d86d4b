// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package net.minecraft.network.syncher;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An entity's named data values, in the order they were first set.
 */
public class SynchedEntityData {

    /**
     * Keyed by name; Minecraft keys values by numeric id.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void set(String name, Object value) {
        values.put(name, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String name, T fallback) {
        return values.containsKey(name) ? (T) values.get(name) : fallback;
    }

    public List<DataValue<?>> packAll() {
        return values.entrySet().stream().<DataValue<?>>map(e -> new DataValue<>(e.getKey(), e.getValue())).toList();
    }

    public record DataValue<T>(String name, T value) {
    }
}
