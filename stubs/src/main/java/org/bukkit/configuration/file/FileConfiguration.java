// Stand-in for Bukkit's FileConfiguration: a YAML file's values by dotted path, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfiguration(File file) {
		this.file = file;
		// Unlike Bukkit, which loads with load(File), this stub reads its file when built; a
		// missing file leaves it empty.
		try {
			if (file.exists()) {
				read("", new Yaml().load(Files.readString(file.toPath())));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void read(String prefix, Map<?, ?> section) {
		section.forEach((key, value) -> {
			if (value instanceof Map) {
				read(prefix + key + ".", (Map<?, ?>) value);
			} else {
				values.put(prefix + key, value);
			}
		});
	}

	public FileConfigurationOptions options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/** The file's value, else the default. */
	public String getString(String path) {
		Object value = values.getOrDefault(path, defaults.get(path));
		return value == null ? null : value.toString();
	}

	/** Writes the values as nested YAML, with copyDefaults adding the defaults that are missing. */
	@SuppressWarnings("unchecked")
	public void save() {
		// Bukkit saves with save(File); this stub writes back to the file it read.
		if (options.copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		Map<String, Object> root = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			String[] keys = entry.getKey().split("\\.");
			Map<String, Object> section = root;
			for (int i = 0; i < keys.length - 1; i++) {
				section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
			}
			section.put(keys[keys.length - 1], entry.getValue());
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml(dumper).dump(root));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
