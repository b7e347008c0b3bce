/*
 * This leaves the main menu for the first map visit. On release it frees the two active effects,
 * resets every layer, restarts the background music and sets the static screen flags. It then
 * swaps the menu for the reward panel and opens a guide step whose tap is handled by
 * ConfirmClickListener.
 */
package com.sg.a.b.stage;

import com.sg.belnerel.GameContext;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;

final class MainMenuClickListener extends InputListener {
   final OpenPanelCallback owner;

   MainMenuClickListener(OpenPanelCallback owner) {
      this.owner = owner;
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      return true;
   }

   /**
    * Each effect handle is released and then nulled, so a later check never reaches an effect that
    * was already released.
    */
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      if(this.owner.owner.ui.activeEffect != null) {
         this.owner.owner.ui.activeEffect.release();
         this.owner.owner.ui.activeEffect = null;
      }

      if(this.owner.owner.ui.overlayEffect != null) {
         this.owner.owner.ui.overlayEffect.release();
         this.owner.owner.ui.overlayEffect = null;
      }

      SceneManager.resetLayers();
      SoundPlayer.setMusic("u_bgm.ogg");
      SoundPlayer.playMusic();
      Config.screenMode = 2;
      Config.mapShown = true;
      if(!GameContext.gameData.isMusicOn()) {
         SoundPlayer.muteMusic();
      }

      this.owner.owner.ui.hideMenu();
      this.owner.owner.ui.resetPanels();
      this.owner.owner.ui.showRewardPanel();
      ConfirmClickListener confirmListener = new ConfirmClickListener(this);
      Config.showGuide(this.owner.owner.ui, this.owner.owner.ui.uiAtlas, "6", 42.0F, 133.0F, confirmListener);
      ImageActor panel = new ImageActor(this.owner.owner.ui.commonAtlas.findRegion("030"), 197.0F, 145.0F, 0);
      // The label shows a value from RandomUtil.range(100000, 200000). The label and the panel go
      // into rewardGroup, which ConfirmClickListener later removes from the UI layer.
      NumberLabel rewardLabel = new NumberLabel(this.owner.owner.ui.uiAtlas.findRegion("14"), 98.0F, 217.0F, 0, -6.0F, RandomUtil.range(100000, 200000));
      this.owner.owner.ui.rewardGroup.addActor(panel);
      this.owner.owner.ui.rewardGroup.addActor(rewardLabel);
   }
}
