// Stand-in for Bukkit's FileConfiguration: YAML settings read by dotted paths such as load.signs.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	/**
	 * A missing path or a non-boolean value gives false here, whereas Bukkit's getBoolean first
	 * falls back to a registered default.
	 */
	public boolean getBoolean(String path) {
		Object value = values;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return Boolean.TRUE.equals(value);
	}

	/** Reads YAML over the values already here, keeping the keys that it lacks. */
	public void load(InputStream in) throws IOException {
		Map<String, Object> read = new Yaml().load(in);
		in.close();
		if (read != null)
			merge(values, read);
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> e : from.entrySet())
			if (into.get(e.getKey()) instanceof Map && e.getValue() instanceof Map)
				merge((Map<String, Object>) into.get(e.getKey()), (Map<String, Object>) e.getValue());
			else
				into.put(e.getKey(), e.getValue());
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Writer out = new FileWriter(file);
		new Yaml().dump(values, out);
		out.close();
	}
}
