/*
 * One-shot action step that puts a random entry from tips into the label and places it at y 440.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.a.a.reward.RandomUtil;
import com.sg.brironor.action.ActionStep;

final class RandomTipUpdater implements ActionStep{

	final Label label;
final String[] tips;

		 RandomTipUpdater(Label label, String[] tips) {
			this.label = label;
			this.tips = tips;
		}

		@Override
		public final boolean run(float delta, Actor actor) {
			// 随机选一条提示，右对齐显示
			String text = tips[RandomUtil.random(0, tips.length-1)];
			label.setText(text);
			// Subtracting the label's minimum width puts its right edge at x 848: a 200-wide tip
			// starts at x 648.
			label.setPosition(848 - label.getMinWidth(), 440);
			return true;
		}
	}
