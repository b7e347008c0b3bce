package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class ResetAllAction implements ActionStep {

	final PagedView level;

	ResetAllAction(PagedView level) {
		this.level = level;
	}

	@Override
	public boolean run(float delta, Actor action) {
		level.clearBackground();
		level.clearTitleBar();
		level.clearRoleList();
		level.clearRoleInfo();
		level.clearPortrait();
		level.clearStats();
		level.clearSkills();
		level.clearUpgradeInfo();
		level.clearPriceInfo();
		level.clearCurrency();
		level.clearButtons();
		level.clearArrows();
		level.clearProgressBars();
		level.clearEffects();
		level.clearLabels();
		level.clearIcons();
		level.clearPopups();
		level.clearTips();
		level.clearGuide();
		level.clearListeners();

		PagedView.mode = 0;
		SceneManager.clear(Layer.top);
		level.onShown();
		return true;
	}
}
