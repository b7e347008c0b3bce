/*
 * Routes taps on the menu buttons named sit, role, pet and xunbao. The first three check an unlock
 * flag and show a locked tip when it is zero. Otherwise, and always for xunbao, the menu is hidden
 * and cleared, and a 0.3 second delay followed by the step for the matching panel is queued on the
 * game stage. The sit and role buttons share unlock flag 2.
 */
package com.sg.a.b.stage;

import com.sg.belnerel.GameContext;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.sg.belnerel.ButtonActor;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

final class PetButtonListener extends InputListener {
	final Config owner;

	PetButtonListener(Config owner) {
		this.owner = owner;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// Only touches that land on a ButtonActor are accepted, so touchUp runs for buttons alone.
		return event.getTarget() instanceof ButtonActor;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// Only the first pointer triggers a button, so extra fingers in multi-touch are ignored.
		if (event.getPointer() == 0) {
			Actor target=event.getTarget();
			// All four steps are built on every release, but the names are distinct, so at most
			// one is queued. That is why the single delay instance is used by one sequence only.
			DelayAction delay=Actions.delay(0.3f);
			Action sit=ConditionalAction.of(new OpenMapListener(this));
			Action role=ConditionalAction.of(new ReturnMapListener(this)); 
			Action pet=ConditionalAction.of(new ToggleMapListener(this)); 
			Action xunbao=ConditionalAction.of(new ShowXunbaoListener(this)); 
			if (target.getName().equals("sit")) {
				// a zero flag means the feature is still locked
				if(GameContext.gameData.getUnlocks()[2]==0){
					owner.showLockedTip(2);
				}else{
					owner.hideMenu();
					owner.clearMenu();
					Config.gameStage.addAction(Actions.sequence(delay,sit));
				}
				// For sit the sound plays after the unlock check; the other buttons play it first.
				SoundPlayer.play("u_buttom.ogg");
			}
			if (target.getName().equals("role")) {
				SoundPlayer.play("u_buttom.ogg");
				if(GameContext.gameData.getUnlocks()[2]==0){
					owner.showLockedTip(2);
				}else{
					owner.hideMenu();
					owner.clearMenu();
					Config.gameStage.addAction(Actions.sequence(delay,role));
				}
			}
			if (target.getName().equals("pet")) {
				SoundPlayer.play("u_buttom.ogg");
				if(GameContext.gameData.getUnlocks()[5]==0){
					owner.showLockedTip(6);
				}else{
					owner.hideMenu();
					owner.clearMenu();
					Config.gameStage.addAction(Actions.sequence(delay,pet));
				}
			}
			if (target.getName().equals("xunbao")) {
				SoundPlayer.play("u_buttom.ogg");
				owner.hideMenu();
				owner.clearMenu();
				Config.gameStage.addAction(Actions.sequence(delay,xunbao));
			}
		}
	}	
}
