/*
 * Action step that starts up to four actions at once by handing each one to its own actor, then
 * returns true.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class ParallelActions implements ActionStep {
	final ImageActor firstActor;
	final Action firstAction;
	final NumberLabel secondActor;
	final Action secondAction;
	final ImageActor thirdActor;
	final Action thirdAction;
	final NumberLabel fourthActor;
	final Action fourthAction;

	ParallelActions(ImageActor a, Action s, NumberLabel l, Action f, ImageActor a2, Action s2, NumberLabel l2, Action f2) {
		this.firstActor = a;
		this.firstAction = s;
		this.secondActor = l;
		this.secondAction = f;
		this.thirdActor = a2;
		this.thirdAction = s2;
		this.fourthActor = l2;
		this.fourthAction = f2;
	}

	@Override
	public boolean run(float dt, Actor pool) {
		this.firstActor.addAction(this.firstAction);
		this.secondActor.addAction(this.secondAction);
		// The second pair is optional and is chosen on the third actor alone; when the third actor
		// is set, the fourth label must be set too, or addAction throws.
		if (this.thirdActor != null) {
			this.thirdActor.addAction(this.thirdAction);
			this.fourthActor.addAction(this.fourthAction);
		}
		return true;
	}
}
