/*
 * Loading screen that rebuilds LoadingScreen's static scene and queues its packs, particles and
 * sounds. It then pumps the asset manager each frame, and once loading ends it frees the shared
 * transition and moves to the menu.
 */
package com.sg.a.b.stage;

import com.sg.brironor.GameMain;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.Loader;
import com.sg.a.a.reward.SceneManager;

public final class LoadingScreen2 extends BaseScreen {

	@Override
	public final void init() {
		Flags.loading = false;
		LoadingScreen.buildScene();
		LoadingScreen.preloadPacks();
		LoadingScreen.preloadParticles();
		LoadingScreen.preloadSounds();

		GameContext.initMedal("medal");

		GameContext.initBigMapPlace("bigMapPlace");
		GameContext.initOpenWish("openWish");

		Loader.load(new int[0], new LoadingCallback(this));
	}

	@Override
	public final void update() {
		Assets.update();
		if(LoadingScreen.progressBar != null) {
			// The progress is cut to an int, and the bar may be absent, hence the null check.
			LoadingScreen.progressBar.setValue((int)Assets.getProgress());
		}
		// 资源加载完成且启动画面未在运行时，进入菜单
		if(Assets.isFinished()) {
			if(!SplashScreen2.started) {
				// The shared transition is released and its static reference cleared before the
				// switch, so nothing uses it again.
				LoadingScreen.transition.release();
				LoadingScreen.transition = null;
				switchTo(GameMain.menuScreen);
			}
		}
	}

	@Override
	public final void dispose() {
		SceneManager.clearAll();
	}

}
