/*
 * This action step runs after the confirm delay: it resets the map to its start state and opens
 * the next guide step, whose release is handled by ReturnToMapListener.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class FadeOutCallback implements ActionStep {
   final ConfirmClickListener parent;

   FadeOutCallback(ConfirmClickListener parent) {
      this.parent = parent;
   }

   public final boolean run(float delta, Actor source) {
      // The map position and timer are written to the shared static fields before refreshMap and
      // showMapPanel run, so those calls see the reset values.
      Config.mapPosX = 588;
      Config.mapPosY = 0;
      Config.mapTimer = 1000;
      // Each effect is released and nulled only if present, so when neither effect exists those
      // two blocks do nothing.
      if(this.parent.parent.owner.owner.ui.mapEffect != null) {
         this.parent.parent.owner.owner.ui.mapEffect.release();
         this.parent.parent.owner.owner.ui.mapEffect = null;
      }

      if(this.parent.parent.owner.owner.ui.mapOverlayEffect != null) {
         this.parent.parent.owner.owner.ui.mapOverlayEffect.release();
         this.parent.parent.owner.owner.ui.mapOverlayEffect = null;
      }

      SceneManager.clearLayer(Layer.map);
      this.parent.parent.owner.owner.ui.state = 0;
      this.parent.parent.owner.owner.ui.refreshMap();
      this.parent.parent.owner.owner.ui.showMapPanel();
      ReturnToMapListener returnListener = new ReturnToMapListener(this);
      Config.showGuide(this.parent.parent.owner.owner.ui, this.parent.parent.owner.owner.ui.dialogAtlas, "017", 602.0F, 413.0F, returnListener);
      return true;
   }
}
