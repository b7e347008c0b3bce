/*
 * Claim-button listener for the reward panel. A press plays the click sound, and a click queues on
 * the panel group an effect step, a three-second wait and then the claim step.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.ImageActor;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

final class RewardClickAction extends ButtonListener {
   final Actor actor;
   final int count;
   final Group group;
   final ImageActor page;
   final RewardPanel owner;
   final int rewardCount;
   final int stage;

   /**
    * RewardPanel.refresh passes iconId as stage, the second reward count as rewardCount, the first
    * as count, and a bare 848 by 480 actor as actor.
    */
   RewardClickAction(RewardPanel owner, ImageActor page, Group group, Actor actor, int stage, int rewardCount, int count) {
      this.owner = owner;
      this.page = page;
      this.group = group;
      this.actor = actor;
      this.stage = stage;
      this.rewardCount = rewardCount;
      this.count = count;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.group.addAction(Actions.sequence(ConditionalAction.of(new RewardEffectCallback(this)), Actions.delay(3.0F), ConditionalAction.of(new RewardClaimListener(this))));
   }

   @Override
   public final boolean onPress() {
      SoundPlayer.play("u_btn_click.ogg");
      return true;
   }
}
