/*
 * Runs 0.3 seconds after the confirm tap. It clears the map and sprite layers, makes the boss
 * visible and shows panel "p009" at 550,387, with a ShakeListener that shakes the boss.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

// 延时结束后
// 清理图层并弹出面板
final class ShowPanelStep implements ActionStep {

	ShowPanelStep(final ConfirmListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean run(float delta, Actor actor) {
		SceneManager.clearLayer(Layer.map);
		SceneManager.clearLayer(Layer.sprite);
		// The boss is made visible before ShakeListener is attached, because that listener rotates
		// bossImage.
		Config.setBossVisible(owner.owner.owner.screen, true);
		ShakeListener shl = new ShakeListener(this);
		Config.showGuide(owner.owner.owner.screen, owner.owner.owner.screen.dialogAtlas,
				"p009", 550, 387, shl);
		return true;
	}
	
	final ConfirmListener owner;

}
