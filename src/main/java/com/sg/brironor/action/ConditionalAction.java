/*
 * Wraps an ActionStep as a pooled scene2d Action.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ConditionalAction extends Action {
	private ActionStep step;

	/**
	 * 创建一个动作, 按传入的步骤{@code step}执行.
	 * 
	 * @param step 一个步骤回调
	 * @return 一个Action.
	 */
	public static Action of(ActionStep step) {
		ConditionalAction action = Actions.action(ConditionalAction.class);
		action.step = step;
		return action;
	}

	@Override
	public boolean act(float delta) {
		// The step's result becomes the act result, so true finishes the action.
		return step.run(delta, actor);
	}

}
