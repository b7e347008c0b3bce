/*
 * Finishes the chest reward: removes the chest's shadow, plays the treasure box effect at a fixed
 * point on the stage root, adds 500 to the distance value, unloads the chest animation, resets the
 * chest and takes it off the UI layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.action.ActionStep;
import com.sg.raltaria.actor.AnimationCache;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;

final class RewardCallback implements ActionStep {
	final BattleResultScreen owner;

	RewardCallback(BattleResultScreen owner) {
		this.owner = owner;
	}

	@Override
	public final boolean run(float delta, Actor actor) {
		this.owner.chestActor.shadowSprite.remove();
		this.owner.chestActor.shadowSprite.clear();
		this.owner.treasureBoxEffect.spawnIn(424.0f, 240.0f, BattleResultScreen.stageRoot);
		BattleResultScreen.distanceValue += 500;
		AnimationCache.unloadAnimation("baoxiang");
		// Only on level index 8 is heroX set to 1 and pushed into the goal counter.
		if(BattleResultScreen.levelData.getIndex() == 8) {
			BattleResultScreen.heroX = 1;
			BattleResultScreen.goalCounter.setValue(BattleResultScreen.heroX);
		}

		this.owner.chestActor.reset();
		SceneManager.removeFromLayer(Layer.ui, this.owner.chestActor);
		return true;
	}
}
