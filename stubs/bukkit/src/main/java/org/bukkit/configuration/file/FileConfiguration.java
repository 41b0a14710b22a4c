// Stand-in for the server API's configuration file: values by dotted path over the jar's defaults, kept as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.introspector.BeanAccess;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	/** Reads YAML into the values, or into the defaults. */
	public void load(InputStream in, boolean asDefaults) {
		Map<String, Object> read = yaml().load(in);
		if (read != null) {
			(asDefaults ? defaults : values).putAll(read);
		}
	}

	/** Writes the values, not the defaults. */
	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			yaml().dump(values, out);
		}
	}

	/** Item stacks are written and read back by their fields. */
	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Yaml yaml = new Yaml(options);
		yaml.setBeanAccess(BeanAccess.FIELD);
		return yaml;
	}

	public Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	/** The value at the path, or the given default when there is none. */
	public Object get(String path, Object def) {
		Object value = get(path);
		return value != null ? value : def;
	}

	private static Object find(Object section, String path) {
		for (String key : path.split("\\.")) {
			section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		}
		return section;
	}

	/** Sets the value at the path; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@SuppressWarnings("rawtypes")
	public List getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List) value : null;
	}

	/** The list at the path, or an empty list. */
	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		// Elements are not converted here, unlike Bukkit, which turns numbers and booleans into
		// strings and drops other values.
		List<String> list = getList(path);
		return list != null ? list : new ArrayList<String>();
	}
}
