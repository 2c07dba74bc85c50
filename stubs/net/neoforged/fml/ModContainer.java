// Stand-in for NeoForge's ModContainer: a loaded mod and the configs it registered, kept in TOML files.
package net.neoforged.fml;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
	private final String modId;
	private final Map<String, ModConfigSpec> configs = new LinkedHashMap<>();

	public ModContainer(String modId) {
		this.modId = modId;
	}

	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
		configs.put(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml", spec);
	}

	/**
	 * Reads each registered config from its file in the config folder, and writes the file back when an entry was
	 * missing or invalid.
	 */
	public void loadConfigs(Path configDir) throws IOException {
		Files.createDirectories(configDir);
		Config.setInsertionOrderPreserved(true);
		for (Map.Entry<String, ModConfigSpec> config : configs.entrySet()) {
			try (CommentedFileConfig file = CommentedFileConfig.builder(configDir.resolve(config.getKey()), TomlFormat.instance()).sync().build()) {
				file.load();
				if (config.getValue().load(file))
					file.save();
			}
		}
	}
}
