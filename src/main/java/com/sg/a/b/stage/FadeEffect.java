/*
 * An ActionStep that, when run, queues a fade on the given panel: alpha rises to 1 over 0.2 s,
 * then after a 0.1 s delay falls back to 0 over 0.2 s.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.widget.ShapeGroup;

/** 动画效果 */
final class FadeEffect implements ActionStep {
	final RankListScreen owner;
	final ShapeGroup panel;

	FadeEffect(RankListScreen owner, ShapeGroup panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		panel.addAction(Actions.sequence(Actions.alpha(1.0f, 0.2f),
				Actions.delay(0.1f, Actions.alpha(0.0f, 0.2f))));
		return true;
	}
}
