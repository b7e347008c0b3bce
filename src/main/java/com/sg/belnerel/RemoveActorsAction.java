/*
 * Step that removes up to two image-and-label pairs from the stage root; the first pair is skipped
 * when its image is null.
 */
package com.sg.belnerel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.stage.BattleResultScreen;
import com.sg.brironor.action.ActionStep;

final class RemoveActorsAction implements ActionStep
{
	final ImageActor first;
	final NumberLabel firstLabel;
	final ImageActor second;
	final NumberLabel secondLabel;

	RemoveActorsAction(ImageActor first, NumberLabel firstLabel, ImageActor second, NumberLabel secondLabel) {
		this.first = first;
		this.firstLabel = firstLabel;
		this.second = second;
		this.secondLabel = secondLabel;
	}

	@Override
	public final boolean run(float delta, Actor target) {
		// Only the image is null-checked: firstLabel's removal depends on first, and the second
		// pair is removed unconditionally.
		if(first != null){
			BattleResultScreen.stageRoot.removeActor(first);
			BattleResultScreen.stageRoot.removeActor(firstLabel);
		}
		BattleResultScreen.stageRoot.removeActor(second);
		BattleResultScreen.stageRoot.removeActor(secondLabel);
		return true;
	}
}
