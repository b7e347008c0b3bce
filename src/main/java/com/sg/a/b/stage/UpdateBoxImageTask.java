/*
 * Action step that turns a box image into its opened form. It adds a new blend group to the most
 * layer and stops the image's actions and rotation. It then swaps in the atlas region for the box
 * index at full region size and 0.75 scale, and spawns the box-open effect below the image.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.BlendGroup;
import com.sg.belnerel.ImageActor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

final class UpdateBoxImageTask implements ActionStep {
   final int boxIndex;
   final ImageActor boxImage;
   final BattleResultScreen screen;

   UpdateBoxImageTask(BattleResultScreen screen, ImageActor boxImage, int boxIndex) {
      this.screen = screen;
      this.boxImage = boxImage;
      this.boxIndex = boxIndex;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      BlendGroup effectGroup = new BlendGroup();
      SceneManager.addToLayer(Layer.most, effectGroup);
      this.boxImage.clearActions();
      this.boxImage.setRotation(0.0F);
      this.boxImage.setOrigin(this.boxImage.getWidth() / 2.0F, this.boxImage.getHeight());
      // the opened-box regions are numbered from 58 upwards
      this.boxImage.setRegion(this.screen.atlas.findRegion("" + (this.boxIndex + 58)));
      // For example, box index 2 uses region "60" for the picture, the width and the height.
      this.boxImage.setWidth((float)this.screen.atlas.findRegion("" + (this.boxIndex + 58)).getRegionWidth());
      this.boxImage.setHeight((float)this.screen.atlas.findRegion("" + (this.boxIndex + 58)).getRegionHeight());
      this.boxImage.setScale(0.75F);
      // An image 80 tall puts the effect at getY() minus 30, which is half its height after the
      // 0.75 scale.
      this.screen.boxOpenPool.spawnIn(this.boxImage.getX(), this.boxImage.getY() - this.boxImage.getHeight() / 2.0F * 0.75F, effectGroup);
      return true;
   }
}
