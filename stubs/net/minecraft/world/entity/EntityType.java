// Stand-in for Minecraft's EntityType: an id and a hitbox size, with tags read from the data packs on the classpath.
package net.minecraft.world.entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class EntityType<T extends Entity> {
	private final ResourceLocation id;
	private final float width;
	private final float height;

	public EntityType(ResourceLocation id, float width, float height) {
		this.id = id;
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public boolean is(TagKey<EntityType<?>> tag) {
		return contains(tag.registry().location().getPath(), tag.location());
	}

	private boolean contains(String folder, ResourceLocation tag) {
		// Reads only the first matching tag file on the classpath, and does so on every call;
		// Minecraft merges a tag from all data packs when it loads them.
		InputStream in = EntityType.class.getClassLoader().getResourceAsStream("data/" + tag.getNamespace() + "/tags/" + folder + "/" + tag.getPath() + ".json");
		if (in == null)
			return false;
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			for (JsonElement entry : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
				String value = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
				if (value.startsWith("#") ? contains(folder, ResourceLocation.parse(value.substring(1))) : ResourceLocation.parse(value).equals(id))
					return true;
			}
			return false;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
