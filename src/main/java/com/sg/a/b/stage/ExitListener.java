/*
 * Resets the battle after exit. It releases both exit effects, clears every layer, reloads
 * background music and resets effects, stage, boss and hero. It then shows dialog "017" at 602,413
 * with an ExitDoneListener, plus image "029" from the UI atlas.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.belnerel.GameContext;
import com.sg.belnerel.ImageActor;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;

// 退出时清理特效并重置音乐
final class ExitListener extends InputListener {
	
	ExitListener(final OpenPanelCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean touchDown(InputEvent e, float x, float y,
			int pointer, int button) {
		return true;
	}

	@Override
	public final void touchUp(InputEvent e, float x, float y, int pointer,
			int button) {
		// Each effect is released once and then nulled, so a second tap skips it instead of
		// releasing it again.
		if (owner.owner.screen.firstExitEffect != null) {
			owner.owner.screen.firstExitEffect.release();
			owner.owner.screen.firstExitEffect = null;
		}
		if (owner.owner.screen.secondExitEffect != null) {
			owner.owner.screen.secondExitEffect.release();
			owner.owner.screen.secondExitEffect = null;
		}
		SceneManager.clearAll();
		// The track is loaded and stopped first, playState becomes 2, and playback restarts only
		// if music is on in the saved data.
		SoundPlayer.loadMusic("u_bgm.ogg");
		SoundPlayer.stopMusic();
		Config.playState = 2;
		if (GameContext.gameData.isMusicOn())
			SoundPlayer.playMusic();
		// The resets run after clearAll, so they rebuild on empty layers.
		owner.owner.screen.resetEffects();
		owner.owner.screen.resetStage();
		owner.owner.screen.resetBoss();
		owner.owner.screen.resetHero();
		ExitDoneListener exitDone = new ExitDoneListener(this);
		Config.showGuide(owner.owner.screen, owner.owner.screen.dialogAtlas, "017",
				602, 413, exitDone);
		// Region "029" from uiAtlas, placed at 375,302.
		ImageActor lackImageActor = new ImageActor(owner.owner.screen.uiAtlas
				.findRegion("029"), 375, 302, 0);
		// The extra image is added to guideGroup after showGuide, so it is drawn on top of the
		// dialog and removed along with it.
		owner.owner.screen.guideGroup.addActor(lackImageActor);
	}
	
	final OpenPanelCallback owner;

}
