/*
 * One-shot action step for the rank list screen: when its actor runs it, it spawns one effect from
 * the banner particle pool into the given group and returns true at once, so it never repeats.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.particle.ParticlePool;

 final class BannerShowAction implements ActionStep {

	 final RankListScreen screen;
	 final ParticlePool banner;
		final Group group;

		 BannerShowAction(
				 RankListScreen screen,
				ParticlePool banner, Group group) {
			this.screen = screen;
			this.banner = banner;
			this.group = group;
		}

		@Override
		public final boolean run(float delta, Actor actor) {
			// 将 banner 粒子生成在坐标 (304, 90) 处
			banner.spawnIn(304, 90, group);
			return true;
		}
	}
