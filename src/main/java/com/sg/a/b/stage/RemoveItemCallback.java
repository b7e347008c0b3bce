/*
 * Action step that ends a reward message: it resets the fade alpha shared with the fade step,
 * detaches the message group, icon and label, and releases the group from Layer.most.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.action.ActionStep;

final class RemoveItemCallback implements ActionStep {
   final ImageActor icon;
   final Label label;

   RemoveItemCallback(ImageActor icon, Label label) {
      this.icon = icon;
      this.label = label;
   }

   @Override
   public final boolean run(float delta, Actor actor) {
      Config.resetFade();
      Config.messageGroup.remove();
      this.icon.remove();
      this.label.remove();
      SceneManager.releaseFromLayer(Layer.most, Config.messageGroup);
      return true;
   }
}
