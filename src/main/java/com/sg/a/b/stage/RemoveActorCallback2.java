/*
 * Action step that detaches the actor it runs on from its parent, then has the host build its
 * lightning scene into scene2Group.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

		final class RemoveActorCallback2 implements ActionStep {
			final CutsceneScreen host;
			
			RemoveActorCallback2(CutsceneScreen host){
				this.host=host;
			}
			
			@Override
			public final boolean run(float delta, Actor actor) {
				actor.remove();
				host.buildLightningScene(host.scene2Group);
				return true;
			}
		}
