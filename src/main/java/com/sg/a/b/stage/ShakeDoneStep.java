/*
 * Runs partway through the boss shake. It plays a sound, adds one to the skill count and appends
 * skill 18 to the skill list. It then writes the list back, tells Config the skill was learned,
 * tracks event 25 and saves.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;

// 抖动中途获得技能
final class ShakeDoneStep implements ActionStep {
	
	ShakeDoneStep(final ShakeListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean run(float delta, Actor actor) {
		SoundPlayer.playSound("gongxinin.ogg");
		GameContext.gameData
				.setSkillCount(GameContext.gameData.getSkillCount() + 1);
		GameContext.gameData.getSkillList().add(18);
		// The list is changed in place and then passed back to its setter, so the setter receives
		// the list with 18 added.
		GameContext.gameData.setSkillList(GameContext.gameData.getSkillList());
		Config.learnSkill(owner.owner.owner.owner.owner.screen, 18);
		Config.trackEvent(25, 0);
		// Saving comes last, so the record holds both the new count and the new list.
		SaveManager.saveRecord(GameContext.gameData);
		return true;		
	}
	
	final ShakeListener owner;

}
