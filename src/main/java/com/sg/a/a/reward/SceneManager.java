package com.sg.a.a.reward;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Comparator;
import java.util.Iterator;

/**
 * 场景管理: owns the one Stage (848x480, y down) and one group per Layer, drawn in the order of
 * the Layer values (bottom first, most last).
 */
public final class SceneManager {

	public static final int WIDTH = 848;
	public static final int HEIGHT = 480;

	/** Seconds per tick of the frame delays in the animation data. */
	public static final float FRAME_DURATION = 1 / 30f;

	public static float offsetX, offsetY;

	private static Stage stage;

	/** Filled from static initialisers (ParticlePool), so it is not made in init. */
	private static final ObjectMap<String, Updatable> updaters = new ObjectMap<String, Updatable>();

	public static void init() {
		OrthographicCamera camera = new OrthographicCamera();
		camera.setToOrtho(true, WIDTH, HEIGHT);
		stage = new Stage(new StretchViewport(WIDTH, HEIGHT, camera));
		for (Layer layer : Layer.values()) {
			PausableGroup group = new PausableGroup();
			layer.setGroup(group);
			stage.addActor(group);
		}
	}

	public static Stage getStage() {
		return stage;
	}

	public static float getInstance() {
		return FRAME_DURATION;
	}

	public static void register(String name, Updatable updatable) {
		updaters.put(name, updatable);
	}

	/** Runs the registered updaters once; one that returns true is dropped. */
	static void runUpdaters() {
		for (Iterator<Updatable> it = updaters.values().iterator(); it.hasNext();)
			if (it.next().update())
				it.remove();
	}

	public static PausableGroup getLayer(Layer layer) {
		return layer.getGroup();
	}

	public static PausableGroup get(Layer layer) {
		return getLayer(layer);
	}

	/** Adds the actor on top of the layer (moving it there if it is elsewhere). */
	public static void addToLayer(Layer layer, Actor actor) {
		layer.getGroup().addActor(actor);
	}

	public static void add(Layer layer, Actor actor) {
		addToLayer(layer, actor);
	}

	public static void showActor(Layer layer, Actor actor) {
		addToLayer(layer, actor);
	}

	public static void removeFromLayer(Layer layer, Actor actor) {
		layer.getGroup().removeActor(actor);
	}

	public static void removeActor(Layer layer, Actor actor) {
		removeFromLayer(layer, actor);
	}

	public static void remove(Layer layer, Actor actor) {
		removeFromLayer(layer, actor);
	}

	public static void releaseFromLayer(Layer layer, Actor actor) {
		removeFromLayer(layer, actor);
	}

	public static void clearLayer(Layer layer) {
		layer.getGroup().clear();
	}

	public static void clear(Layer layer) {
		clearLayer(layer);
	}

	public static void clearAll() {
		for (Layer layer : Layer.values())
			clearLayer(layer);
	}

	public static void clear() {
		clearAll();
	}

	public static void clearLayers() {
		clearAll();
	}

	public static void clearScenes() {
		clearAll();
	}

	public static void reset() {
		clearAll();
	}

	public static void resetLayers() {
		clearAll();
	}

	@SuppressWarnings("unchecked")
	public static void sortChildren(Group group, Comparator comparator) {
		group.getChildren().sort(comparator);
	}

	public static void sortGroup(Group group, Comparator comparator) {
		sortChildren(group, comparator);
	}
}
