// Stand-in for Bukkit's YAML configuration.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Map<String, Object> root = new LinkedHashMap<String, Object>();

	public boolean contains(String path) {
		return getString(path) != null;
	}

	/**
	 * No default values are consulted, unlike Bukkit.
	 */
	public String getString(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null ? null : value.toString();
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public void load(Path file) {
		try {
			// A missing file keeps the current map here, whereas Bukkit's load throws
			// FileNotFoundException.
			if (Files.exists(file)) {
				root = new Yaml().load(new String(Files.readAllBytes(file), "UTF-8"));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(Path file) {
		try {
			Files.createDirectories(file.getParent());
			Files.write(file, new Yaml().dumpAsMap(root).getBytes("UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
