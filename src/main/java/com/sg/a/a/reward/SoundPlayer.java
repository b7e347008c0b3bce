package com.sg.a.a.reward;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * 声音播放: one-shot sounds taken from Assets (loaded on demand) and one looping music track.
 */
public final class SoundPlayer {

	private static final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();
	private static Music music;
	/** Set when pauseAll paused the music, so resumeAll resumes only that. */
	private static boolean musicPaused;
	private static boolean soundOn = true;
	private static float volume = 1;

	public static void play(String name) {
		if (!soundOn)
			return;
		Sound sound = sounds.get(name);
		if (sound == null) {
			sound = Assets.fetch(name, null);
			sounds.put(name, sound);
		}
		sound.play(volume);
	}

	public static void playSound(String name) {
		play(name);
	}

	public static void loadSound(String name) {
		Assets.loadSound(name);
	}

	/** Drops the cached sound (Assets unloads it). */
	public static void disposeSound(String name) {
		sounds.remove(name);
	}

	public static void disposeAll() {
		sounds.clear();
	}

	/** Selects the looping music track. */
	public static void loadMusic(String name) {
		if (music != null)
			music.dispose();
		music = Gdx.audio.newMusic(AssetPaths.getFile(name));
		music.setLooping(true);
		musicPaused = false;
	}

	public static void setMusic(String name) {
		loadMusic(name);
	}

	public static void prepareMusic() {
		if (music != null)
			music.setLooping(true);
	}

	public static void playMusic() {
		if (music != null)
			music.play();
	}

	public static void play() {
		playMusic();
	}

	public static void stopMusic() {
		if (music != null)
			music.stop();
	}

	public static void pauseMusic() {
		if (music != null)
			music.pause();
	}

	public static void muteMusic() {
		pauseMusic();
	}

	public static void stopAll() {
		stopMusic();
		for (Sound sound : sounds.values())
			sound.stop();
	}

	public static void pauseAll() {
		musicPaused = music != null && music.isPlaying();
		if (musicPaused)
			music.pause();
		for (Sound sound : sounds.values())
			sound.pause();
	}

	public static void resumeAll() {
		if (musicPaused)
			music.play();
		musicPaused = false;
		for (Sound sound : sounds.values())
			sound.resume();
	}

	/** Sound effects on. */
	public static void playOn() {
		soundOn = true;
	}

	/** Sound effects off. */
	public static void playOff() {
		soundOn = false;
	}

	/** Volume of the sounds played from now on. */
	public static void setVolume(float volume) {
		SoundPlayer.volume = volume;
	}
}
