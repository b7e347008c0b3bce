package com.sg.a.a.reward;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader.ParticleEffectParameter;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader.TextureAtlasParameter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * 资源管理: one AssetManager over internal files. Names are bare file names, resolved by
 * AssetPaths; the kind of asset follows from the extension. Atlases and fonts are loaded flipped
 * for the y-down stage. Every getter loads its asset on demand.
 */
public final class Assets {

	private static final String PARTICLE_PACK = "particle.pack";

	private static final AssetManager manager = new AssetManager();

	private static Class<?> typeOf(String name) {
		if (name.endsWith(".pack"))
			return TextureAtlas.class;
		if (name.endsWith(".fnt"))
			return BitmapFont.class;
		if (name.endsWith(".ogg"))
			return Sound.class;
		if (name.endsWith(".p") || name.endsWith(".px"))
			return ParticleEffect.class;
		return Texture.class;
	}

	/** Queues the asset unless it is loaded or queued; effects take their images from atlasPack. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static String queue(String name, String atlasPack) {
		String path = AssetPaths.resolve(name);
		if (manager.contains(path))
			return path;
		Class type = typeOf(name);
		AssetLoaderParameters params = null;
		if (type == TextureAtlas.class) {
			params = new TextureAtlasParameter(true);
		} else if (type == BitmapFont.class) {
			BitmapFontParameter font = new BitmapFontParameter();
			font.flip = true;
			params = font;
		} else if (type == ParticleEffect.class) {
			// The atlas is queued first, so the effect shares the flipped one.
			queue(atlasPack, PARTICLE_PACK);
			ParticleEffectParameter effect = new ParticleEffectParameter();
			effect.atlasFile = AssetPaths.resolve(atlasPack);
			params = effect;
		}
		manager.load(path, type, params);
		return path;
	}

	/** Loads the asset now if needed and returns it. */
	static <T> T fetch(String name, String atlasPack) {
		return manager.finishLoadingAsset(queue(name, atlasPack));
	}

	public static boolean isLoaded(String path) {
		return manager.isLoaded(path);
	}

	public static boolean exists(String path) {
		return isLoaded(path);
	}

	/** Advances the queued loads. */
	public static void update() {
		manager.update();
	}

	/** Percent of the queue loaded, 0 to 100. */
	public static float getProgress() {
		return manager.getProgress() * 100;
	}

	public static boolean isFinished() {
		return manager.isFinished();
	}

	/** Finishes every queued load. */
	public static void flush() {
		manager.finishLoading();
	}

	public static void load(String name) {
		queue(name, PARTICLE_PACK);
	}

	public static void loadSound(String name) {
		load(name);
	}

	public static void loadImage(String name) {
		load(name);
	}

	public static void loadParticle(String effect, String atlasPack) {
		queue(effect, atlasPack);
	}

	public static TextureAtlas loadAtlas(String name) {
		return fetch(name, PARTICLE_PACK);
	}

	public static TextureAtlas loadPack(String name) {
		return loadAtlas(name);
	}

	public static TextureAtlas get(String name) {
		return loadAtlas(name);
	}

	public static TextureAtlas getAtlas(String name) {
		return loadAtlas(name);
	}

	public static BitmapFont loadFont(String name) {
		return fetch(name, PARTICLE_PACK);
	}

	public static BitmapFont getFont(String name) {
		return loadFont(name);
	}

	public static Texture loadTexture(String name) {
		return fetch(name, PARTICLE_PACK);
	}

	public static Texture loadBackground(String name) {
		return loadTexture(name);
	}

	public static ParticleEffect loadParticleEffect(String name) {
		return fetch(name, PARTICLE_PACK);
	}

	/** Unloads the asset if it is loaded. */
	public static void unload(String name) {
		String path = AssetPaths.resolve(name);
		if (manager.isLoaded(path))
			manager.unload(path);
	}

	public static void unloadAtlas(String name) {
		unload(name);
	}

	public static void releasePack(String name) {
		unload(name);
	}

	public static void unloadFont(String name) {
		unload(name);
	}

	public static void unloadParticle(String name) {
		unload(name);
	}

	public static void unloadSound(String name) {
		unload(name);
	}

	public static void unloadTexture(String name) {
		unload(name);
	}

	public static void logMissing(String message) {
		Gdx.app.log("Assets", message);
	}

	public static String resolvePath(String effect, String atlasPack) {
		return AssetPaths.resolve(effect) + " (" + AssetPaths.resolve(atlasPack) + ")";
	}

	/** Has no effect. */
	public static void hold(Object asset) {
	}
}
