/*
 * Closes a dialog on click, either at once or after an animation. With closeAll set, the group and
 * target leave the most layer immediately, the listener's flags go into the screen's pending
 * fields and the screen resumes its steps. Otherwise only the group shrinks to zero scale over 0.3
 * seconds with pow3Out easing, and SlideOutTask then removes both and handles the remaining flags.
 * Pressing plays the button sound and returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.ShapeGroup;

final class SlideOutClickListener extends ButtonListener {
   final Group group;
   final ShapeGroup target;
   final boolean pauseOnClose;
   final boolean closeAll;
   final boolean restoreHint;
   final BattleResultScreen screen;

   SlideOutClickListener(BattleResultScreen screen, boolean closeAll, Group group, ShapeGroup target, boolean restoreHint) {
      this.screen = screen;
      this.closeAll = closeAll;
      this.group = group;
      this.target = target;
      this.restoreHint = restoreHint;
      // pauseOnClose is fixed to false, so the immediate path clears exitPending.
      this.pauseOnClose = false;
   }

   @Override
   public final boolean onPress() {
      SoundPlayer.play("u_buttom.ogg");
      return true;
   }

   @Override
   public final void onClick(InputEvent event) {
      if(this.closeAll) {
         SceneManager.removeFromLayer(Layer.most, this.group);
         SceneManager.removeFromLayer(Layer.most, this.target);
         this.screen.restartPending = this.restoreHint;
         this.screen.exitPending = this.pauseOnClose;
         // continuePending always becomes true on this path, since the branch runs only when
         // closeAll is set.
         this.screen.continuePending = this.closeAll;
         this.screen.resumeStep();
      } else {
         SlideOutTask finishTask = new SlideOutTask(this);
         Action finish = ConditionalAction.of(finishTask);
         ScaleToAction shrink = Actions.scaleTo(0.0F, 0.0F, 0.3F, Interpolation.pow3Out);
         SequenceAction sequence = Actions.sequence(shrink, finish);
         this.group.addAction(sequence);
      }

   }
}
