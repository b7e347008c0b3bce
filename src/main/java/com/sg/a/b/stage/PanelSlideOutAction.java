/*
 * Button listener that slides a panel to (0, -480) with an ease-in over 0.3 s, then hands off to
 * PanelSlideOutCallback for cleanup; the button itself is not faded.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.ShapeGroup;

final class PanelSlideOutAction extends ButtonListener {
   final ClearableGroup panel;
   final ShapeGroup button;
   final Config screen;

   PanelSlideOutAction(Config screen, ShapeGroup button, ClearableGroup panel) {
      this.screen = screen;
      this.button = button;
      this.panel = panel;
   }

   @Override
   public final void onClick(InputEvent event) {
      // Wrapping the callback after the move in one sequence makes the cleanup wait until the
      // panel is off screen.
      SequenceAction sequence = Actions.sequence(Actions.moveTo(0.0F, -480.0F, 0.3F, Interpolation.pow3In), ConditionalAction.of(new PanelSlideOutCallback(this)));
      this.panel.addAction(sequence);
   }

   @Override
   public final boolean onPress() {
      // Pressing plays the button sound and returns true, unlike the listeners here that return
      // false.
      SoundPlayer.play("u_buttom.ogg");
      return true;
   }
}
