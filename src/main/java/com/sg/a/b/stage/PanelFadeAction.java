/*
 * Button listener that dismisses a panel. On click the button fades to alpha 0.1 over 0.3 s while
 * the panel slides to (0, -480) easing out, and PanelFadeCallback then takes both off the top
 * layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.ButtonListener;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.ShapeGroup;

final class PanelFadeAction extends ButtonListener {
   final Group panel;
   final ShapeGroup button;
   final Config screen;

   PanelFadeAction(Config screen, ShapeGroup button, Group panel) {
      this.screen = screen;
      this.button = button;
      this.panel = panel;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The callback is the sequence's second step, so it runs only after the slide has finished.
      SequenceAction sequence = Actions.sequence(Actions.moveTo(0.0F, -480.0F, 0.3F, Interpolation.pow3Out), ConditionalAction.of(new PanelFadeCallback(this)));
      this.button.addAction(Actions.alpha(0.1F, 0.3F));
      this.panel.addAction(sequence);
   }

   @Override
   public final boolean onPress() {
      return false;
   }
}
