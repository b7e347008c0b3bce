/*
 * This action step spawns the hint effect in the ground group, offset from the stored point: a
 * point of (100, 300) puts it at (135, 280).
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;

final class ShowPanelCallback implements ActionStep {
   final Config ui;
   final int positionX;
   final int positionY;

   ShowPanelCallback(Config ui, int positionX, int positionY) {
      this.ui = ui;
      this.positionX = positionX;
      this.positionY = positionY;
   }

   public final boolean run(float delta, Actor source) {
      this.ui.hintF.spawn(this.positionX + 35, this.positionY - 20, this.ui.groundGroup);
      return true;
   }
}
