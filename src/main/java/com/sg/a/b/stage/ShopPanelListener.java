/*
 * Closes the shop panel on click: the left and center banners slide 848 units left and the detail
 * layer slides 848 units right, each over 0.3 seconds with pow3In easing. The close step is queued
 * on the target behind a 0.3 second delay that matches the slides, so the state and particles are
 * reset once the slides end.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;
import com.sg.ui.widget.ShapeGroup;

final class ShopPanelListener extends ButtonListener {
   final Config host;
   final ShapeGroup target;

   ShopPanelListener(Config host, ShapeGroup target) {
      this.host = host;
      this.target = target;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.host.leftBanner.addAction(Actions.sequence(Actions.moveBy(-848.0F, 0.0F, 0.3F, Interpolation.pow3In)));
      this.host.centerBanner.addAction(Actions.sequence(Actions.moveBy(-848.0F, 0.0F, 0.3F, Interpolation.pow3In)));
      this.host.detailLayer.addAction(Actions.sequence(Actions.moveBy(848.0F, 0.0F, 0.3F, Interpolation.pow3In)));
      Action action = ConditionalAction.of(new ShopPanelCloseCallback(this));
      this.target.addAction(Actions.sequence(Actions.delay(0.3F), action));
   }

   @Override
   public final boolean onPress() {
      // The button sound plays on press, before the click arrives.
      SoundPlayer.play("u_buttom.ogg");
      return true;
   }
}
