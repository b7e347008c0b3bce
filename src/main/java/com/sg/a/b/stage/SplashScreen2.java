/*
 * Splash screen that shows a one-shot logo particle effect on the top layer, waits three seconds
 * and then moves to the game screen. The delay ends in a SplashTimeout step that sets finished.
 * Because update polls that flag each frame, the switch happens on the first update after the
 * timer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.brironor.GameMain;
import com.sg.belnerel.BlendGroup;
import com.sg.a.a.reward.AssetPaths;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.Loader;
import com.sg.brironor.core.reward.PlatformCallback;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.particle.ParticlePool;

public final class SplashScreen2 extends BaseScreen {

	/**
	 * Public static flag read by LoadingScreen2, which holds off leaving for the menu while it is
	 * true.
	 */
	public static boolean started = false;

	private BlendGroup logoGroup;
	private  ParticlePool logoEffect;
	@Override
	public final void init() {
		Flags.loading = false;
		// 尚未加载时，加载 particle.pack 图集
		if(!Assets.isLoaded(AssetPaths.resolve("particle.pack"))){
			// The atlas is checked first, so an already loaded one is not queued again.
			Assets.load("particle.pack");
		}
		
		Config.backgroundColor = new Color(469216);

		logoEffect = new ParticlePool("logoNS.p", "particle.pack", 1, 1);
		logoEffect.setContinuous(false);
		
		logoGroup = new BlendGroup();
		logoEffect.spawnIn(424, 240, logoGroup);

		// 3s 后标记为可以切换场景
		SequenceAction delayAction = Actions.sequence(
				Actions.delay(3),
				ConditionalAction.of(new SplashTimeout(this))
				);
		logoGroup.addAction(delayAction);
		
		SceneManager.addToLayer(Layer.top, logoGroup);

		if(Flags.showIntro) {
			PlatformCallback platform = GameMain.currentStage;
		}

		Loader.load(new int[0], new SplashCallback(this));
	}

	/**
	 * Package-private so SplashTimeout can set it; update clears it before switching, so the
	 * switch fires once.
	 */
	boolean finished;
	@Override
	public final void update() {
		if(finished) {
			finished = false;
			switchTo(GameMain.gameScreen);
		}
	}

	@Override
	public final void dispose() {
		// The logo group is cleared and removed before the layers are wiped.
		logoGroup.clearAndRemove();
		
		SceneManager.clearAll();
	}

}
