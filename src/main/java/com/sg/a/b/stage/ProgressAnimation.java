/*
 * Per-frame action step that keeps several rank list labels laid out while their text changes, for
 * a little over 2.1 seconds.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.brironor.action.ActionStep;

final class ProgressAnimation implements ActionStep {

		final RankListScreen screen;
		ProgressAnimation(RankListScreen screen, ImageActor icon, NumberLabel progressBar,
				ImageActor titleLabel, ImageActor badge, NumberLabel bar) {
			this.screen = screen;
			this.icon = icon;
			this.progressBar = progressBar;
			this.titleLabel = titleLabel;
			this.badge = badge;
			this.bar = bar;
			elapsed = 0;
		}

		@Override
		public final boolean run(float dt, Actor actor) {
			elapsed += dt;
			// The icon sits 30 units left of the progress label's text end and 14 below the title
			// label, so it follows the text as it grows.
			icon.setPosition(progressBar.getX() + progressBar.getTextWidth() - 30, titleLabel.getY() - 14);

			float w1 = badge.getWidth();
			float w2 = bar.getTextWidth();
			float totalWidth = w1 + w2;
			// badge 与 bar 整体以 424 为中心，再左移 160
			badge.setX(424 - totalWidth / 2 - 160);
			float barX = badge.getX() + badge.getWidth();
			bar.setX(barX);
			// The layout is recomputed every frame; the step ends once elapsed passes 2.1 s.
			return elapsed > 2.1f;
		}
	
final NumberLabel bar;

final ImageActor badge;

		final ImageActor titleLabel;
final NumberLabel progressBar;

 final ImageActor icon;float elapsed;
	}
