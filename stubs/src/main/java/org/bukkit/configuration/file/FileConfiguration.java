// Stand-in for Bukkit's YAML config.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final File file;
	final Map<String, Object> defaults = new LinkedHashMap<>();
	final Map<String, Object> values;
	boolean copyDefaults;
	public FileConfiguration(File file) throws IOException {
		this.file = file;
		Map<String, Object> loaded = new Yaml().load(file.exists() ? new String(Files.readAllBytes(file.toPath())) : "");
		values = loaded == null ? new LinkedHashMap<>() : loaded;
	}
	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}
	public FileConfiguration options() {
		return this;
	}
	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}
	public boolean getBoolean(String path) {
		return getBoolean(path, Boolean.TRUE.equals(defaults.get(path)));
	}
	public boolean getBoolean(String path, boolean fallback) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value instanceof Boolean ? (Boolean) value : fallback;
	}
	public void save() {
		// Only two-level default paths such as Quit.kill_on_quit are merged, and existing values
		// win, while Bukkit merges defaults at any depth.
		if (copyDefaults) {
			defaults.forEach((path, value) -> {
				String[] keys = path.split("\\.");
				((Map<String, Object>) values.computeIfAbsent(keys[0], key -> new LinkedHashMap<>())).putIfAbsent(keys[1], value);
			});
		}
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			new Yaml().dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
