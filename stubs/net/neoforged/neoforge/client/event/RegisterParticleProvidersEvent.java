// Stand-in for NeoForge's RegisterParticleProvidersEvent: gives each particle type a provider built with the sprite
// set that its particle JSON lists, failing when the JSON or a listed texture is missing.
package net.neoforged.neoforge.client.event;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
	private final ParticleEngine particleEngine;

	public RegisterParticleProvidersEvent(ParticleEngine particleEngine) {
		this.particleEngine = particleEngine;
	}

	public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
		ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
		List<ResourceLocation> textures = new ArrayList<>();
		// Reads the JSON and checks each texture at registration time; Minecraft fills a sprite
		// set later, when it loads resources.
		try (InputStreamReader reader = new InputStreamReader(open("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json"), StandardCharsets.UTF_8)) {
			for (JsonElement texture : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("textures")) {
				ResourceLocation textureId = ResourceLocation.parse(texture.getAsString());
				open("assets/" + textureId.getNamespace() + "/textures/particle/" + textureId.getPath() + ".png").close();
				textures.add(textureId);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		particleEngine.register(type, registration.create(random -> textures.get(random.nextInt(textures.size()))));
	}

	private static InputStream open(String path) throws IOException {
		InputStream in = RegisterParticleProvidersEvent.class.getClassLoader().getResourceAsStream(path);
		if (in == null)
			throw new IOException("Missing particle resource " + path);
		return in;
	}
}
