/*
 * This handles taps on the guide that MainMenuClickListener shows. On release it removes the
 * reward group, hides the main menu and, after a delay, hands off to FadeOutCallback, which
 * rebuilds the map.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ConditionalAction;

final class ConfirmClickListener extends InputListener {
   final MainMenuClickListener parent;

   ConfirmClickListener(MainMenuClickListener parent) {
      this.parent = parent;
   }

   /**
    * Returning true makes scene2d route the matching touchUp to this listener; returning false
    * would leave the tap unanswered.
    */
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      return true;
   }

   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      SceneManager.removeFromLayer(Layer.ui, this.parent.owner.owner.ui.rewardGroup);
      this.parent.owner.owner.ui.hideMainMenu();
      // The 0.3 second delay runs on the guide group tapped here, so it only advances while that
      // group is on stage and acting.
      SequenceAction action = Actions.sequence(Actions.delay(0.3F), ConditionalAction.of(new FadeOutCallback(this)));
      this.parent.owner.owner.ui.guideGroup.addAction(action);
   }
}
