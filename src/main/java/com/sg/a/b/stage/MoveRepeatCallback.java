/*
 * Places a trap on map layer 1, shifted right by the current scroll distance, marks it done, sets
 * it moving without end unless the game is over, and then discards the actor passed in at
 * construction.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.sg.brironor.action.ActionStep;
import com.sg.belnerel.Player;
import com.sg.belnerel.TrapActor;

final class MoveRepeatCallback implements ActionStep {
	final TrapActor mover;
	final Actor actor;

	MoveRepeatCallback(TrapActor mover, Actor actor) {
		this.mover = mover;
		this.actor = actor;
	}

	@Override
	public final boolean run(float delta, Actor target) {
		this.mover.setPosition(this.mover.getX() + BattleResultScreen.scrollDistance, this.mover.getY());
		BattleResultScreen.mapList.getLayer(1).addActor(this.mover);
		this.mover.markDone();
		// A zero-duration moveBy applies its whole offset each time the repeat runs it, so the
		// trap moves scrollSpeed - 1.5 in x per run; e.g. a scrollSpeed of 4 moves it 2.5.
		RepeatAction moveAction = Actions.repeat(-1, Actions.moveBy(BattleResultScreen.scrollSpeed - 1.5f, 0f, 0f));
		// After game over the trap is still placed, but it stays still.
		if(!Player.isGameOver()) {
			this.mover.addAction(moveAction);
		}

		this.actor.clear();
		this.actor.remove();
		BattleResultScreen.stageRoot.removeActor(this.actor);
		return true;
	}
}
