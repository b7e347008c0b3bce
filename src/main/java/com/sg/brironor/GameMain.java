/*
 * Application entry point. create runs once at startup: it records the window size in static
 * fields, prepares the sprite buffer, registers AreaPropertyLoader as the animation frame
 * listener, initialises the scene manager and sets pow5Out as the default interpolation, then
 * shows the first screen chosen by Flags. The screen objects are static and built when the class
 * loads, so every reference to one shares a single instance.
 */
package com.sg.brironor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.sg.raltaria.actor.AnimationCache;
import com.sg.brironor.engine.tween.InterpolationDefaults;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.GameApp;
import com.sg.brironor.core.reward.PlatformCallback;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.a.b.stage.CutsceneScreen;
import com.sg.a.b.stage.Config;
import com.sg.a.b.stage.Flags;
import com.sg.a.b.stage.LoadingScreen;
import com.sg.a.b.stage.LoadingScreen2;
import com.sg.a.b.stage.SplashScreen;
import com.sg.a.b.stage.SplashScreen2;
import com.sg.belnerel.AreaPropertyLoader;
import com.sg.belnerel.SpriteBuffer;

/**
 * 游戏主入口.
 */
public final class GameMain extends GameApp {

	/**
	 * Only create writes these, so a later window resize does not change them.
	 */
	public static float screenWidth;
	public static float screenHeight;
	public static PlatformCallback currentStage;

	//调试
	public static boolean debug = false;

	public static BaseScreen introScreen = new BattleResultScreen();
	public static BaseScreen menuScreen  = new Config();
	public static BaseScreen playScreen  = new CutsceneScreen();
	public static BaseScreen loadingScreen = new SplashScreen2();
	public static BaseScreen gameScreen  = new LoadingScreen();
	public static BaseScreen resultScreen  = new LoadingScreen2();

	@Override
	public final void create () {
		//获取窗口宽高
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		
		new SpriteBuffer();
		AnimationCache.setListener(new AreaPropertyLoader());
		// 场景管理.
		SceneManager.init();
		//默认插值.
		InterpolationDefaults.setDefault(Interpolation.pow5Out);

		// showSplash takes priority over showSecondSplash; with neither set, play starts at
		// gameScreen.
		if (Flags.showSplash)
            setScreen(new SplashScreen());
        else if (Flags.showSecondSplash)
            setScreen(loadingScreen);
		else
            setScreen(gameScreen);
	}

}
