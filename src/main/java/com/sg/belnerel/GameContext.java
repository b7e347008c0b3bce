/*
 * Loads the game's tables into static maps, lists and raw JSON trees, and keeps the live save in
 * gameData. Keyed tables go through fill, which turns each top-level key into an Integer and reads
 * the row into the given class with the shared Json instance. List tables are read as arrays in
 * file order. Map segments go through readLayer, which loads the shared types from mapTypes before
 * the first segment. gameData stays null until loadSave runs.
 */
package com.sg.belnerel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.b.stage.LevelInfo;
import com.sg.brironor.play.RangeEntry;
import com.sg.talrolor.game.StagePoint;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static home of the save and of the loaded tables. Every table is the JSON file
 * data/table/&lt;name&gt;.json; keyed tables are objects whose keys are the row ids, list tables are
 * arrays. Map segments are tables too: {"width": px, "rows": [{"typeId", "x", "y"}]}, with the
 * object types, part types and star groups they use in the table "mapTypes".
 */
public final class GameContext {
	private static final String TABLE_DIR = "data/table/";
	private static final String SAVE_FILE = "sg_game_branodor0";
	/**
	 * One Json instance maps each row's keys to the same-named fields of the target class, for
	 * every table.
	 */
	private static final Json json = new Json();

	public static GameSave gameData;

	public static final HashMap<Integer, PetRole> petRoles = new HashMap<Integer, PetRole>();
	/**
	 * Holds the same parts array that each PetRole has, not a copy, keyed by role id.
	 */
	public static final HashMap<Integer, int[]> roleParts = new HashMap<Integer, int[]>();
	public static final HashMap<Integer, StageData> mountDefs = new HashMap<Integer, StageData>();
	public static final HashMap<Integer, BossData> bossData = new HashMap<Integer, BossData>();
	public static final HashMap<Integer, LevelData2> levels = new HashMap<Integer, LevelData2>();
	public static final HashMap<Integer, LevelInfo> stageInfos = new HashMap<Integer, LevelInfo>();
	public static final ArrayList<Achievement> achievements = new ArrayList<Achievement>();
	public static final HashMap<Integer, GameHelper> skills = new HashMap<Integer, GameHelper>();
	public static final ArrayList<LevelData> luck = new ArrayList<LevelData>();
	public static final HashMap<Integer, RangeEntry> levelRanges = new HashMap<Integer, RangeEntry>();
	public static final ArrayList<StagePoint> stagePoints = new ArrayList<StagePoint>();
	public static final HashMap<Integer, SceneData> scenes = new HashMap<Integer, SceneData>();
	public static JsonValue medals;
	public static JsonValue wishes;
	public static JsonValue tasks;
	public static JsonValue lottery;

	public static final HashMap<Integer, LayerData> layersByIndex = new HashMap<Integer, LayerData>();
	public static final HashMap<String, LayerData> layersByName = new HashMap<String, LayerData>();
	public static final HashMap<Integer, ItemData> objectTypes = new HashMap<Integer, ItemData>();
	public static final HashMap<Integer, ItemData> partTypes = new HashMap<Integer, ItemData>();
	public static final HashMap<String, AnimationData> composites = new HashMap<String, AnimationData>();

	public static final ArrayList droppedItems = new ArrayList();
	public static final ArrayList eatenItems = new ArrayList();
	public static final ArrayList spawnedItems = new ArrayList();
	public static final ArrayList rewardCache = new ArrayList();
	public static final ArrayList itemCache = new ArrayList();
	public static final ArrayList effectCache = new ArrayList();
	public static final HashMap items = new HashMap();

	private static JsonValue read(String name) {
		return new JsonReader().parse(Gdx.files.internal(TABLE_DIR + name + ".json"));
	}

	private static <T> void fill(HashMap<Integer, T> table, Class<T> type, String name) {
		// The map is not cleared, so rows add to or overwrite what is already there; a key such as
		// "12" becomes 12, and a non-numeric key makes Integer.valueOf throw.
		for (JsonValue row = read(name).child; row != null; row = row.next) {
			table.put(Integer.valueOf(row.name), json.readValue(type, row));
		}
	}

	private static <T> void fill(ArrayList<T> table, Class<T> type, String name) {
		// Lists are cleared first, so loading a list table again replaces its rows instead of
		// doubling them.
		table.clear();
		for (JsonValue row = read(name).child; row != null; row = row.next) {
			table.add(json.readValue(type, row));
		}
	}

	public static void initRoleData(String name) {
		fill(petRoles, PetRole.class, name);
		// Runs over every role in the map, including ones from earlier calls, and puts each role's
		// parts into roleParts.
		for (Integer id : petRoles.keySet()) {
			roleParts.put(id, petRoles.get(id).parts);
		}
	}

	public static void initMountData(String name) {
		fill(mountDefs, StageData.class, name);
	}

	public static void initPetData(String name) {
		fill(bossData, BossData.class, name);
	}

	public static void initMedal(String name) {
		medals = read(name);
	}

	public static void initBigMapPlace(String name) {
		fill(stagePoints, StagePoint.class, name);
	}

	public static void initOpenWish(String name) {
		wishes = read(name);
	}

	/** Levels come in two tables, "levelData0" and "levelData1". */
	public static void loadLevelData(int part) {
		// Both parts fill the one levels map because fill does not clear it; if a level key
		// appears in both tables, the part loaded last wins.
		fill(levels, LevelData2.class, "levelData" + part);
	}

	public static void loadSceneData(String name) {
		fill(scenes, SceneData.class, name);
	}

	public static void loadMainQuests(String name) {
		fill(stageInfos, LevelInfo.class, name);
	}

	public static void loadDropRanks(String name) {
		fill(levelRanges, RangeEntry.class, name);
	}

	/** Each achievement is its own table, named by its id. */
	public static void loadAchievement(String name) {
		// The whole file is one achievement, appended without clearing, so loading the same id
		// twice lists it twice.
		achievements.add(json.readValue(Achievement.class, read(name)));
	}

	public static void loadTasks(String name) {
		tasks = read(name);
	}

	public static void loadRoleSkills(String name) {
		fill(skills, GameHelper.class, name);
	}

	public static void loadLuck(String name) {
		fill(luck, LevelData.class, name);
	}

	public static void loadAssets(String name) {
		lottery = read(name);
	}

	/** Loads the segments by position (0, 1, 2 ...). */
	public static void loadMaps(String[] names) {
		for (int i = 0; i < names.length; i++) {
			// The key is the position in names, so segment 0 is names[0] whatever its file name.
			layersByIndex.put(Integer.valueOf(i), readLayer(names[i]));
		}
	}

	/** Loads one segment by name. */
	public static void loadMap(String name) {
		layersByName.put(name, readLayer(name));
	}

	private static LayerData readLayer(String name) {
		// The shared types load with the first segment only, and later calls see objectTypes
		// filled and skip this. If mapTypes has no objectTypes rows, the map stays empty and
		// mapTypes is read again for each segment.
		if (objectTypes.isEmpty()) {
			JsonValue types = read("mapTypes");
			for (JsonValue row = types.get("objectTypes").child; row != null; row = row.next) {
				objectTypes.put(Integer.valueOf(row.name), json.readValue(ItemData.class, row));
			}
			for (JsonValue row = types.get("partTypes").child; row != null; row = row.next) {
				partTypes.put(Integer.valueOf(row.name), json.readValue(ItemData.class, row));
			}
			for (JsonValue row = types.get("composites").child; row != null; row = row.next) {
				composites.put(row.name, json.readValue(AnimationData.class, row));
			}
		}
		return json.readValue(LayerData.class, read(name));
	}

	/**
	 * Reads the save file back through GameSave's own reader; without a file a new save is made
	 * and written once.
	 */
	public static void loadSave() {
		// Level 1 starts unlocked; the level map looks for the first unlocked level.
		int[] unlocked = new int[100];
		unlocked[0] = 1;
		// The defaults are built before any read, so a missing file still leaves a full save;
		// save.read then fills this same object from the stream.
		GameSave save = new GameSave(new ArrayList(), new int[100], new int[100], new int[100], unlocked,
				new int[10], new int[200], "", new int[8], new ArrayList());
		FileHandle file = Gdx.files.local(SAVE_FILE);
		if (file.exists()) {
			DataInputStream in = new DataInputStream(file.read());
			try {
				save.read(in);
			} catch (IOException e) {
				// A failed read is only printed, and this same save object still becomes gameData.
				e.printStackTrace();
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			// Only a run with no save file yet writes the fresh defaults out.
			SaveManager.saveRecord(save);
		}
		gameData = save;
		// Stats are refreshed on every path, after gameData points at the new save.
		save.refreshStats();
	}
}
