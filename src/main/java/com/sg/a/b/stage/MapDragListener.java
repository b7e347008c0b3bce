/*
 * This gives the level map horizontal drag scrolling with parallax. Touch-down records the start
 * point and the button layer's x. Each drag event shifts seven layers, four at full speed and
 * three at scaled rates, clamped between x = 0 and a left bound of -(hitArea width - 848). Release
 * adds a fling that eases the layers further. The shared dragging flag lets LevelButtonListener
 * ignore taps that end a scroll, and dragStartX, mapStartX and dragDeltaX live on the Config
 * instance.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

final class MapDragListener extends InputListener {
   final Config ui;

   MapDragListener(Config ui) {
      this.ui = ui;
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // dragStartX is the touch point in the listener's local coordinates, and mapStartX is the
      // button layer's x; touchDragged measures against both.
      this.ui.dragStartX = x;
      this.ui.mapStartX = this.ui.buttonLayer.getX();
      return true;
   }

   public final void touchDragged(InputEvent event, float x, float y, int pointer) {
      // Only a move of more than 10 units either way from the touch-down position marks the
      // gesture as a drag; smaller moves still scroll but leave the flag unset.
      if(this.ui.buttonLayer.getX() - this.ui.mapStartX > 10.0F || this.ui.buttonLayer.getX() - this.ui.mapStartX < -10.0F) {
         this.ui.dragging = true;
      }

      // The offset is taken from the touch-down point, not from the previous event, and the code
      // below adds it to the layers' current positions.
      this.ui.dragDeltaX = x - this.ui.dragStartX;
      // Nothing moves when the map is already at the left bound and moving left, or already at x =
      // 0 and moving right.
      if((this.ui.buttonLayer.getX() != -(this.ui.hitArea.getWidth() - 848.0F) || !(this.ui.dragDeltaX < 0.0F)) && (this.ui.buttonLayer.getX() != 0.0F || !(this.ui.dragDeltaX > 0.0F))) {
         // Worked bound: with a hitArea width of 2000 the left bound is -1152, so listGroupA goes
         // to about -101.4, cloudGroup to about -450.7 and hillGroup to -604.8, while the other
         // four layers sit at -1152.
         if(this.ui.buttonLayer.getX() + this.ui.dragDeltaX < -(this.ui.hitArea.getWidth() - 848.0F)) {
            this.ui.buttonLayer.setPosition(-(this.ui.hitArea.getWidth() - 848.0F), 0.0F);
            this.ui.fadeLayer.setPosition(-(this.ui.hitArea.getWidth() - 848.0F), 0.0F);
            this.ui.foregroundGroup.setPosition(-(this.ui.hitArea.getWidth() - 848.0F), 0.0F);
            this.ui.listGroupA.setPosition((float)(-(this.ui.hitArea.getWidth() - 848.0F) * 0.08799299), 0.0F);
            this.ui.cloudGroup.setPosition((float)(-(this.ui.hitArea.getWidth() - 848.0F) * 0.39123576), 0.0F);
            this.ui.hillGroup.setPosition((float)(-(this.ui.hitArea.getWidth() - 848.0F) * 0.525), 0.0F);
            this.ui.groundGroup.setPosition(-(this.ui.hitArea.getWidth() - 848.0F), 0.0F);
         } else if(this.ui.buttonLayer.getX() + this.ui.dragDeltaX > 0.0F) {
            this.ui.buttonLayer.setPosition(0.0F, 0.0F);
            this.ui.fadeLayer.setPosition(0.0F, 0.0F);
            this.ui.foregroundGroup.setPosition(0.0F, 0.0F);
            this.ui.listGroupA.setPosition(0.0F, 0.0F);
            this.ui.cloudGroup.setPosition(0.0F, 0.0F);
            this.ui.hillGroup.setPosition(0.0F, 0.0F);
            this.ui.groundGroup.setPosition(0.0F, 0.0F);
         } else {
            // In range, the full-speed layers move by the offset and the others by fractions of
            // it. An offset of -100 moves listGroupA by about -8.8, cloudGroup by about -39.1 and
            // hillGroup by -52.5.
            this.ui.buttonLayer.setPosition(this.ui.buttonLayer.getX() + this.ui.dragDeltaX, 0.0F);
            this.ui.fadeLayer.setPosition(this.ui.fadeLayer.getX() + this.ui.dragDeltaX, 0.0F);
            this.ui.foregroundGroup.setPosition(this.ui.foregroundGroup.getX() + this.ui.dragDeltaX, 0.0F);
            this.ui.listGroupA.setPosition((float)(this.ui.listGroupA.getX() + this.ui.dragDeltaX * 0.08799299), 0.0F);
            this.ui.cloudGroup.setPosition((float)(this.ui.cloudGroup.getX() + this.ui.dragDeltaX * 0.39123576), 0.0F);
            this.ui.hillGroup.setPosition((float)(this.ui.hillGroup.getX() + this.ui.dragDeltaX * 0.525), 0.0F);
            this.ui.groundGroup.setPosition(this.ui.groundGroup.getX() + this.ui.dragDeltaX, 0.0F);
         }

      }
   }

   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      // The flag is cleared on every release, even when the guard below skips the fling.
      this.ui.dragging = false;
      // This uses the same guard as touchDragged, so a release against a bound in the direction of
      // travel leaves the positions and the stored drag values untouched.
      if((this.ui.buttonLayer.getX() != -(this.ui.hitArea.getWidth() - 848.0F) || !(this.ui.dragDeltaX < 0.0F)) && (this.ui.buttonLayer.getX() != 0.0F || !(this.ui.dragDeltaX > 0.0F))) {
         TemporalAction mapAction;
         TemporalAction iconAction;
         TemporalAction overlayAction;
         TemporalAction farAction;
         TemporalAction midAction;
         TemporalAction nearAction;
         TemporalAction effectAction;
         // At this bound every layer is snapped to its scaled left bound.
         if(this.ui.buttonLayer.getX() < -(this.ui.hitArea.getWidth() - 848.0F)) {
            this.ui.buttonLayer.setPosition(-(this.ui.hitArea.getWidth() - 848.0F), 0.0F);
            this.ui.fadeLayer.setPosition(-(this.ui.hitArea.getWidth() - 848.0F), 0.0F);
            this.ui.foregroundGroup.setPosition(-(this.ui.hitArea.getWidth() - 848.0F), 0.0F);
            this.ui.listGroupA.setPosition((float)(-(this.ui.hitArea.getWidth() - 848.0F) * 0.08799299), 0.0F);
            this.ui.cloudGroup.setPosition((float)(-(this.ui.hitArea.getWidth() - 848.0F) * 0.39123576), 0.0F);
            this.ui.hillGroup.setPosition((float)(-(this.ui.hitArea.getWidth() - 848.0F) * 0.525), 0.0F);
            this.ui.groundGroup.setPosition(-(this.ui.hitArea.getWidth() - 848.0F), 0.0F);
         } else if(this.ui.buttonLayer.getX() > 0.0F) {
            this.ui.buttonLayer.setPosition(0.0F, 0.0F);
            this.ui.foregroundGroup.setPosition(0.0F, 0.0F);
            this.ui.fadeLayer.setPosition(0.0F, 0.0F);
            this.ui.listGroupA.setPosition(0.0F, 0.0F);
            this.ui.cloudGroup.setPosition(0.0F, 0.0F);
            this.ui.hillGroup.setPosition(0.0F, 0.0F);
            this.ui.groundGroup.setPosition(0.0F, 0.0F);
         } else {
            // Otherwise the last offset is applied once more, and a fling of 15 times that offset
            // is planned from the new position.
            this.ui.buttonLayer.setPosition(this.ui.buttonLayer.getX() + this.ui.dragDeltaX, 0.0F);
            this.ui.fadeLayer.setPosition(this.ui.fadeLayer.getX() + this.ui.dragDeltaX, 0.0F);
            this.ui.foregroundGroup.setPosition(this.ui.foregroundGroup.getX() + this.ui.dragDeltaX, 0.0F);
            this.ui.listGroupA.setPosition((float)(this.ui.listGroupA.getX() + this.ui.dragDeltaX * 0.08799299), 0.0F);
            this.ui.cloudGroup.setPosition((float)(this.ui.cloudGroup.getX() + this.ui.dragDeltaX * 0.39123576), 0.0F);
            this.ui.hillGroup.setPosition((float)(this.ui.hillGroup.getX() + this.ui.dragDeltaX * 0.525), 0.0F);
            this.ui.groundGroup.setPosition(this.ui.groundGroup.getX() + this.ui.dragDeltaX, 0.0F);
            // Worked fling: x = -500 with an offset of -20 gives x = -520 after the step above and
            // a target of -520 - 300 = -820. That lies inside (-5705, 0), so the full-speed layers
            // move by -300 and cloudGroup by about -117.4 over 0.5 s.
            if(this.ui.buttonLayer.getX() + this.ui.dragDeltaX + this.ui.dragDeltaX * 15.0F < 0.0F && this.ui.buttonLayer.getX() + this.ui.dragDeltaX + this.ui.dragDeltaX * 15.0F > -5705.0F) {
               mapAction = Actions.moveBy(this.ui.dragDeltaX * 15.0F, 0.0F, 0.5F, Interpolation.pow5Out);
               iconAction = Actions.moveBy(this.ui.dragDeltaX * 15.0F, 0.0F, 0.5F, Interpolation.pow5Out);
               overlayAction = Actions.moveBy(this.ui.dragDeltaX * 15.0F, 0.0F, 0.5F, Interpolation.pow5Out);
               farAction = Actions.moveBy((float)(this.ui.dragDeltaX * 15.0F * 0.08799299), 0.0F, 0.5F, Interpolation.pow5Out);
               midAction = Actions.moveBy((float)(this.ui.dragDeltaX * 15.0F * 0.39123576), 0.0F, 0.5F, Interpolation.pow5Out);
               nearAction = Actions.moveBy((float)(this.ui.dragDeltaX * 15.0F * 0.525), 0.0F, 0.5F, Interpolation.pow5Out);
               effectAction = Actions.moveBy(this.ui.dragDeltaX * 15.0F, 0.0F, 0.5F, Interpolation.pow5Out);
            } else if(this.ui.buttonLayer.getX() + this.ui.dragDeltaX + this.ui.dragDeltaX * 15.0F >= 0.0F) {
               mapAction = Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.pow5Out);
               iconAction = Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.pow5Out);
               overlayAction = Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.pow5Out);
               farAction = Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.pow5Out);
               midAction = Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.pow5Out);
               nearAction = Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.pow5Out);
               effectAction = Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.pow5Out);
            } else {
               mapAction = Actions.moveTo(-(this.ui.hitArea.getWidth() - 848.0F), 0.0F, 0.5F, Interpolation.pow5Out);
               iconAction = Actions.moveTo(-(this.ui.hitArea.getWidth() - 848.0F), 0.0F, 0.5F, Interpolation.pow5Out);
               overlayAction = Actions.moveTo(-(this.ui.hitArea.getWidth() - 848.0F), 0.0F, 0.5F, Interpolation.pow5Out);
               farAction = Actions.moveTo((float)(-(this.ui.hitArea.getWidth() - 848.0F) * 0.08799299), 0.0F, 0.5F, Interpolation.pow5Out);
               midAction = Actions.moveTo((float)(-(this.ui.hitArea.getWidth() - 848.0F) * 0.39123576), 0.0F, 0.5F, Interpolation.pow5Out);
               nearAction = Actions.moveTo((float)(-(this.ui.hitArea.getWidth() - 848.0F) * 0.525), 0.0F, 0.5F, Interpolation.pow5Out);
               effectAction = Actions.moveTo(-(this.ui.hitArea.getWidth() - 848.0F), 0.0F, 0.5F, Interpolation.pow5Out);
            }

            // Each of the seven layers gets its own action instance, since a scene2d action runs
            // on only one actor.
            this.ui.buttonLayer.addAction(mapAction);
            this.ui.fadeLayer.addAction(iconAction);
            this.ui.foregroundGroup.addAction(overlayAction);
            this.ui.listGroupA.addAction(farAction);
            this.ui.cloudGroup.addAction(midAction);
            this.ui.hillGroup.addAction(nearAction);
            this.ui.groundGroup.addAction(effectAction);
         }

         // Zeroing dragDeltaX means the bound guards treat the next gesture as having no direction
         // until a drag event sets it.
         this.ui.dragStartX = 0.0F;
         this.ui.dragDeltaX = 0.0F;
      }
   }
}
