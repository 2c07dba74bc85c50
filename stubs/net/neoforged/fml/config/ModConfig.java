// Stand-in for NeoForge's ModConfig: the kinds of config file a mod can register.
package net.neoforged.fml.config;

public class ModConfig {
	public enum Type {
		COMMON, CLIENT, SERVER, STARTUP
	}
}
