/*
 * Static cache of animation data parsed from per-pack JSON files and stored under pack@name keys.
 * loadAnimation reads a pack's JSON once, building Frame and FramePose data and an empty group
 * Array for the pack. findAnimation and getByKey look entries up, and unloadAnimation drops a
 * pack's entries and unloads the texture packs listed in its group. All state is static and
 * shared, so a pack must be loaded before it can be unloaded.
 */
package com.sg.raltaria.actor;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.brironor.util.StringSplitter;
import com.sg.a.a.reward.AssetPaths;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.RandomUtil;

import java.util.Iterator;

/** 全局动画缓存 */
public final class AnimationCache {

	/** 动画名称 */
	private static ObjectMap<String, AnimationData> animations = new ObjectMap<String, AnimationData>();
	/** 同组的动画包 */
	private static ObjectMap<String, Array> animationGroups = new ObjectMap<String, Array>();

	
	private static FrameListener listener;	
	/** 默认动画数据加载类 */
	private static FrameListener defaultListener;	

	/** 
	 * 根据动画名称获取该组下的动画
	 * @param animationName 同组下的动画名称的前缀
	 * */
	public static Array getPackList(String animationName) {
		// Null for a pack name that was never loaded.
		return animationGroups.get(animationName);
	}

	/**得到动画加载类{@link FrameListener}*/
	public static FrameListener getListener() {
		return listener;
	}
	/**
	 * <p>拼接动画包名与动画名，得到缓存的键
	 * 
	 * @param animationName
	 *            动画包名
	 * @param animName
	 *            动画名称
	 * @return 包名@动画名
	 */
	protected static String joinKey(String animationName, String animName) {
		// Example: pack hero and animation run give hero@run; unloadAnimation relies on this
		// separator.
		return animationName + "@" + animName;
	}

	/**设置动画加载类{@link FrameListener}*/
	public static void setListener(FrameListener listener) {
		AnimationCache.listener = listener;
	}

	/**转换动画数据*/
	private static String[][] parseScripts(String[] scripts) {
		// Returns null for no input. Otherwise each line loses its first character and is split on
		// spaces, and lines that split to null are left out.
		if (scripts == null || scripts.length == 0) {
			return null;
		}
		Array<String[]> array = new Array();
		String[] values;
		for (int i = 0; i < scripts.length; i++) {
			values = StringSplitter.split(scripts[i]);
			if (values != null) {
				array.add(values);
			}
		}
		// Array.toArray with String[].class gives a String[][] holding exactly the kept rows.
		return array.toArray(String[].class);
	}

	/**
	 * <p>
	 * 查找指定包下的动画
	 * 
	 * @param animationName 动画包名
	 * @param text 动画名称
	 * @return {@link AnimationData}
	 */
	protected static AnimationData findAnimation(String animationName, String text) {
		return getByKey(joinKey(animationName, text));
	}

	public static FrameListener getDefaultListener() {
		return defaultListener;
	}

	/** 根据动画名称的前缀卸载动画 */
	public static void unloadAnimation(String animationName) {
		String key;
		// The keys iterator's remove lets entries be dropped while iterating.
		for (Iterator<String> iter = animations.keys().iterator(); iter.hasNext();) {
			key = iter.next();
			// The prefix includes the "@", so "hero" does not remove "hero2@..." entries.
			if (key.startsWith(animationName + "@")) {
				iter.remove();
			}
		}
		
		// Throws NullPointerException for an unknown pack. The group is created empty and FrameNode
		// adds each texture pack to it as it loads it, so only packs that were drawn are unloaded.
		Array group = getPackList(animationName);
		
		// Unloads pack name plus .pack for each group entry; the group itself stays in
		// animationGroups.
		for (Iterator<String> iter = group.iterator(); iter.hasNext();) {
			key = iter.next();
			// 卸载动画的纹理包
			Assets.unload(key + ".pack");
			System.out.println("animation unload texture _____________ " +key + ".pack");
		}
	}

	/** 加载动画 */
	public static void loadAnimation(String packName) {
		// Linear scan over every cached entry; any entry from this pack means its JSON was already
		// read, so the call does nothing.
		boolean has = false;
		// 动画指定的结构体对象是否存在
		for (Iterator<AnimationData> iter = animations.values().iterator(); iter.hasNext();) {
			if (iter.next().packName.equals(packName)) {
				has = true;
				break;
			}
		}
		//不存在时
		if (!has) {
			// 包名第一次出现的包，新建列表
			JsonValue root = new JsonReader().parse(AssetPaths.readText(AssetPaths.basePath(packName) + ".json"));
			
			// The root is read as an array with one element per animation, each carrying name,
			// origin, size, script and frames.
			int					animationCount = root.size;
			JsonValue			animationCacheNode;
			JsonValue			rect;
			JsonValue			sub;
			String				name;
			float				originX, originY, width, height;
			String[]	    	scripts;
			JsonValue			frameNode;
			int					frameCount;
			Frame[]				frames;
			JsonValue			element;
			FramePose[][]		elements;

			for (int i = 0; i < animationCount; i++) {
				animationCacheNode = root.get(i);

				name = animationCacheNode.getString("name");
				
				// 已存在同名动画时停止加载
				if (animations.containsKey(name)) {
					return;
				}

				originX = animationCacheNode.getFloat("originX");
				originY = animationCacheNode.getFloat("originY");
				width = animationCacheNode.getFloat("w");
				height = animationCacheNode.getFloat("h");

				scripts = RandomUtil.parseList(animationCacheNode.get("script"));

				frameNode = animationCacheNode.get("frames");
				frameCount = frameNode.size;
				frames = new Frame[frameCount];
				// elements parallels frames: elements[k] holds the posed parts of frame k.
				elements = new FramePose[frameCount][];

				for (int k = 0; k < frameCount; k++) {
					rect = frameNode.get(k);
					// Read as float but truncated when the Frame is built, so 2.7 becomes 2.
					float delay = rect.getFloat("delay");
					element = rect.get("elements");
					elements[k] = new FramePose[element.size];
					for (int j = 0; j < element.size; j++) {
						sub = element.get(j);
						FramePose part = elements[k][j] = new FramePose();

						part.packName = sub.getString("res_dir");
						part.name = sub.getString("res_name");
						part.kind = (byte) sub.getInt("res_type");
						
						// 资源类型为 2 时资源位于本动画包
						if(part.kind == 2){
							part.packName = packName;
						}
						
						part.time = sub.getInt("curFrame");
						part.x = sub.getFloat("x");
						part.y = sub.getFloat("y");
						part.width = sub.getFloat("w");
						part.height = sub.getFloat("h");
						part.originX = sub.getFloat("originX");
						part.originY = sub.getFloat("originY");
						part.scaleX = sub.getFloat("scaleX");
						part.scaleY = sub.getFloat("scaleY");
						part.rotation = sub.getFloat("rotation");
						part.flip = (byte) sub.getInt("transMode");
						part.tint = sub.getInt("argb");
						
						// 按翻转模式（位1：水平，位2：垂直）修正旋转角度和原点
						if (part.flip != 0) {
							// Example: flip 3 sets both bits; rotation 30 becomes 330 and then 30
							// again, while both origins are mirrored within the part's width and
							// height.
							boolean trfx = (part.flip & 1) != 0;
							boolean trfy = (part.flip & 2) != 0;
							if (trfx) {
								part.rotation = 360f - part.rotation;
								part.originX = part.width - part.originX;
							}
							if (trfy) {
								part.rotation = 360f - part.rotation;
								part.originY = part.height - part.originY;
							}
						}
					}
					String[] script = RandomUtil.parseList(rect.get("script"));
					frames[k] = new Frame((int) delay, parseScripts(script));
				}

				// The key is pack@name, so the same animation name in two packs does not collide.
				animations.put(joinKey(packName, name), new AnimationData(packName, name, originX, originY, width, height, parseScripts(scripts), frames,
						elements));

				// Runs once per animation, each time replacing the pack's group with a new empty
				// Array.
				animationGroups.put(packName, new Array());
			}
		}

	}

	/**取得动画的名称列表*/
	public static String[] getAnimationNames() {
		// Returns the full pack@name keys, not bare animation names.
		return animations.keys().toArray().toArray(String.class);
	}

	/**
	 * 根据动画名称取得动画.
	 * 
	 * @param key 动画包名@动画名称
	 * @return 动画对象
	 */
	protected static AnimationData getByKey(String key) {
		// Null when no entry exists for the key.
		return animations.get(key);
	}
}
