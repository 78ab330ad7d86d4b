// Stand-in for the Paper server's class of this name: only what this project calls, written from its callers.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * The top-level keys of a YAML file.
 */
public class YamlConfiguration {

    private final Map<String, Object> values;

    private YamlConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try (InputStream in = new FileInputStream(file)) {
            Map<String, Object> values = new Yaml().load(in);
            // An empty file holds no document, so every key falls back to its default.
            return new YamlConfiguration(values == null ? Map.of() : values);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getString(String path, String def) {
        // Only top-level keys; Bukkit reads dotted paths into nested sections.
        Object value = values.get(path);
        return value == null ? def : value.toString();
    }

    public double getDouble(String path, double def) {
        return values.get(path) instanceof Number number ? number.doubleValue() : def;
    }

    public int getInt(String path, int def) {
        return values.get(path) instanceof Number number ? number.intValue() : def;
    }
}
