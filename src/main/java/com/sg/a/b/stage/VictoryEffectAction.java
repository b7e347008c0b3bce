/*
 * One-shot action step for the rank list's win moment: it plays a sound at full volume and bursts
 * coin particles. After one second it hands off to the next action, and shortly after that it
 * removes the effect and header groups.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticlePool;

final class VictoryEffectAction implements ActionStep {

		final RankListScreen screen;
		final ShapeGroup header;
		final ParticlePool coinLeft;
		final Group effectGroup;

		final Action nextAction;
final ParticlePool coinCenter;
final ParticlePool coinRight;


				VictoryEffectAction(RankListScreen screen, ShapeGroup header, ParticlePool coinLeft, Group effectGroup, 
						ParticlePool coinRight,
						ParticlePool coinCenter,
						Action nextAction) {
			this.screen = screen;
			this.header = header;
			this.coinLeft = coinLeft;
			this.effectGroup = effectGroup;
			this.coinRight = coinRight;
			this.coinCenter = coinCenter;
			this.nextAction = nextAction;
		}


		@Override
		public final boolean run(float dt, Actor actor) {
			// 音量设为 1，播放 cool.ogg 音效
			SoundPlayer.setVolume(1);
			SoundPlayer.play("cool.ogg");
			// 去除 header 的所有监听器
			header.clearListeners();

			// The left and right coins both start at (424, 220); the centre pool's two bursts land
			// at (224, 270) and (624, 170), 200 units either side of x 424.
			coinLeft.spawnIn(424, 220, effectGroup);
			coinRight.spawnIn(424, 220, effectGroup);
			// coinCenter 在两个位置各生成一次
			coinCenter.spawnIn(224, 270, effectGroup);
			coinCenter.spawnIn(624, 170, effectGroup);

			// All three delays count from this run: nextAction fires at 1 s, the effect group is
			// removed at 1.3 s and the header at 1.5 s.
			effectGroup.addAction(Actions.delay(1, nextAction));

			effectGroup.addAction(Actions.delay(1.3f, Actions.removeActor()));
			header.addAction(Actions.delay(1.5f, Actions.removeActor()));

			return true;
		}
	}
