package com.sg.a.a.reward;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

/**
 * 资源路径: turns a bare file name into its internal path under src/main/assets, by extension.
 */
public class AssetPaths {

	/**
	 * The internal path of a file name; a name that already holds a folder is left alone.
	 */
	public static String resolve(String name) {
		if (name.indexOf('/') >= 0)
			return name;
		String ext = name.substring(name.lastIndexOf('.') + 1);
		if (ext.equals("pack"))
			return "data/pack/" + name;
		if (ext.equals("fnt"))
			return "data/font/" + name;
		if (ext.equals("png") || ext.equals("jpg"))
			return "data/image/" + name;
		if (ext.equals("ogg"))
			return "data/sound/" + name;
		if (ext.equals("p") || ext.equals("px"))
			return "data/particle/" + name;
		if (ext.equals("ini"))
			return "data/" + name;
		return name;
	}

	public static String packPath(String name) {
		return resolve(name);
	}

	public static String fontPath(String name) {
		return resolve(name);
	}

	public static String imagePath(String name) {
		return resolve(name);
	}

	public static String soundPath(String name) {
		return resolve(name);
	}

	public static String particlePath(String name) {
		return resolve(name);
	}

	public static String path(String name) {
		return resolve(name);
	}

	public static String read(String name) {
		return resolve(name);
	}

	public static FileHandle getFile(String name) {
		return Gdx.files.internal(resolve(name));
	}

	/** Path of an animation's data, without extension. */
	public static String basePath(String animName) {
		return "data/anim/" + animName;
	}

	public static String readText(String path) {
		return getFile(path).readString("UTF-8");
	}

	public static BitmapFont loadFont(String name) {
		return Assets.loadFont(name);
	}

	/** A part of src, x pixels from its left edge, turned like src. */
	public static AtlasRegion cropRegion(AtlasRegion src, int x, int width, int height) {
		AtlasRegion region = new AtlasRegion(src);
		region.setRegionX(src.getRegionX() + x);
		region.setRegionWidth(width);
		region.setRegionHeight(height);
		return region;
	}
}
