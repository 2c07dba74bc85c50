// Stand-in for NeoForge's ModConfigSpec: config entries in the order they are defined, each with its comment and
// default, and their values as read from a config file.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.CommentedConfig;

public class ModConfigSpec {
	private final List<ConfigValue<?>> values;

	private ModConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	/**
	 * Reads every value from the config, putting the default and its comment in place of a missing entry or one of
	 * another type. Returns whether the config was changed.
	 */
	public boolean load(CommentedConfig config) {
		boolean changed = false;
		for (ConfigValue<?> value : values)
			changed |= value.load(config);
		return changed;
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public Builder comment(String comment) {
			this.comment = comment;
			return this;
		}

		public <T> ConfigValue<T> define(String path, T defaultValue) {
			ConfigValue<T> value = new ConfigValue<>(path, comment, defaultValue);
			values.add(value);
			comment = null;
			return value;
		}

		public ModConfigSpec build() {
			return new ModConfigSpec(List.copyOf(values));
		}
	}

	public static class ConfigValue<T> {
		private final String path;
		private final String comment;
		private final T defaultValue;
		private T value;

		private ConfigValue(String path, String comment, T defaultValue) {
			this.path = path;
			this.comment = comment;
			this.defaultValue = defaultValue;
		}

		public T get() {
			if (value == null)
				throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
			return value;
		}

		@SuppressWarnings("unchecked")
		private boolean load(CommentedConfig config) {
			Object read = config.get(path);
			boolean valid = defaultValue.getClass().isInstance(read);
			if (!valid) {
				config.set(path, defaultValue);
				config.setComment(path, comment);
			}
			value = valid ? (T) read : defaultValue;
			return !valid;
		}
	}
}
