/*
 * Drag-scrolls the host's detail layer up and down, then on release lets it glide on or springs it
 * back into range. Once the layer has moved more than 5 units it sets the host's dragging flag,
 * which the reward and shop listeners read to ignore the tap that ends a drag.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class ScrollListener extends InputListener {
   final Config host;

   ScrollListener(Config host) {
      this.host = host;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      this.host.touchStartY = y;
      this.host.panelStartY = this.host.detailLayer.getY();
      return true;
   }

   @Override
   public final void touchDragged(InputEvent event, float x, float y, int pointer) {
      // Movement is measured from the layer's y at touch down, so a jitter of up to 5 units either
      // way still counts as a tap.
      if (this.host.detailLayer.getY() - this.host.panelStartY > 5.0F || this.host.detailLayer.getY() - this.host.panelStartY < -5.0F) {
         this.host.dragging = true;
      }

      // dragDelta keeps the most recent move, which touchUp uses as the fling speed.
      this.host.dragDelta = y - this.host.touchStartY;
      this.host.detailLayer.setPosition(0.0F, this.host.detailLayer.getY() + this.host.dragDelta);
   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      this.host.dragging = false;
      // the panel scrolls between 0 and -4369; a fling carries on by 20 times the last drag step
      if (this.host.detailLayer.getY() > 0.0F) {
         MoveToAction moveAction = Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.swingOut);
         this.host.detailLayer.addAction(moveAction);
      } else if (this.host.detailLayer.getY() < 0.0F && this.host.detailLayer.getY() > -4369.0F) {
         // Example: at -1000 with a last move of -30 the target is -1000 - 600 = -1600, inside the
         // range, so the layer eases by -600; at -100 with a move of 10 the target is 100, past 0,
         // so it snaps to 0 instead.
         if (this.host.detailLayer.getY() + this.host.dragDelta * 20.0F > 0.0F) {
            MoveToAction moveAction = Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.swingOut);
            this.host.detailLayer.addAction(moveAction);
         } else if (this.host.detailLayer.getY() + this.host.dragDelta * 20.0F < -4369.0F) {
            MoveToAction moveAction = Actions.moveTo(0.0F, -4369.0F, 0.5F, Interpolation.swingOut);
            this.host.detailLayer.addAction(moveAction);
         } else {
            MoveByAction moveAction = Actions.moveBy(0.0F, this.host.dragDelta * 20.0F, 0.5F, Interpolation.pow5Out);
            this.host.detailLayer.addAction(moveAction);
         }
      } else if (this.host.detailLayer.getY() < -4369.0F) {
         MoveToAction moveAction = Actions.moveTo(0.0F, -4369.0F, 0.5F, Interpolation.swingOut);
         this.host.detailLayer.addAction(moveAction);
      }

      // Cleared so that a later tap without a drag does not fling with an old move.
      this.host.dragDelta = 0.0F;
   }
}
