/*
 * Closes the item panel. A click plays the button sound and nudges the panel by (3, 2). It then
 * fades the screen's itemGroup to transparent over 0.5 seconds and only after that runs
 * ShakeFinishTask through a ConditionalAction. Pressing returns true.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

final class ShakeClickListener extends ButtonListener {
   final ButtonActor panel;
   final BattleResultScreen screen;

   ShakeClickListener(BattleResultScreen screen, ButtonActor panel) {
      this.screen = screen;
      this.panel = panel;
   }

   @Override
   public final boolean onPress() {
      return true;
   }

   @Override
   public final void onClick(InputEvent event) {
      SoundPlayer.play("u_buttom.ogg");
      this.panel.setPosition(this.panel.getX() + 3.0F, this.panel.getY() + 2.0F);
      Action finish = ConditionalAction.of(new ShakeFinishTask(this));
      // The sequence makes the finish step wait until the fade has ended.
      SequenceAction sequence = Actions.sequence(Actions.alpha(0.0F, 0.5F), finish);
      this.screen.itemGroup.addAction(sequence);
   }
}
