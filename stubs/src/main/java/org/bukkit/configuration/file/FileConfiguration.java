// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

    private final Object root;

    public FileConfiguration(Object root) { this.root = root; }

    /**
     * Missing paths give null, with no defaults consulted as Bukkit would.
     */
    public String getString(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null ? null : value.toString();
    }
}
