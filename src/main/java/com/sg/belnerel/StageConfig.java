/*
 * Holds a role's stage settings: the constructor looks up the role by id, copies its name and two
 * base values, applies one of four skill lists, then loads the stage row. Stage numbers index the
 * role's stage table, and applyStage can be called again to switch stage in place.
 */
package com.sg.belnerel;

public final class StageConfig extends GameState2
{
	private int stage;
	private int count;
	private int interval;
	private float rate;
	private int power;
	private float ratio;
	private float timeLimit;
	private float scale;
	private int cost;
	private int reward;
	private int id;
	private PetRole data;
	private String name;
	private int baseA;
	private int baseB;

	public StageConfig(int roleId, int stage, int anim) {
		id = roleId;
		// roleId must map to a PetRole; a missing entry fails at getName.
		data = (PetRole) GameContext.petRoles.get(roleId);
		name = data.getName();
		baseA = data.getBaseA();
		baseB = data.getBaseB();
		int i;
		// anim 0 to 3 selects skill list A to D; any other value applies no skills.
		switch(anim){
			case 0:
				for(i = 0; i < data.getSkillsA().length; ++i)
					applyItem(data.getSkillsA()[i]);
				break;
			case 1:
				for(i = 0; i < data.getSkillsB().length; ++i)
					applyItem(data.getSkillsB()[i]);
				break;
			case 2:
				for(i = 0; i < data.getSkillsC().length; ++i)
					applyItem(data.getSkillsC()[i]);
				break;
			case 3:
				for(i = 0; i < data.getSkillsD().length; ++i)
					applyItem(data.getSkillsD()[i]);
				break;
		}
		// Stage fields are filled last, after all skill items are applied.
		applyStage(stage);
	}

	public final int getBaseA() {
		return baseA;
	}

	public final int getBaseB() {
		return baseB;
	}

	public final int getStage() {
		return stage;
	}

	public final int getCount() {
		return count;
	}

	public final int getInterval() {
		return interval;
	}

	public final float getRate() {
		return rate;
	}

	public final int getPower() {
		return power;
	}

	public final float getRatio() {
		return ratio;
	}

	public final float getTimeLimit() {
		return timeLimit;
	}

	public final float getScale() {
		return scale;
	}

	/** Extra score percent from the role's skills (ids 28 to 33). */
	public final int getCountBonus() {
		return getScoreGoal();
	}

	/** Extra coin percent from the role's skills (ids 25 to 27). */
	public final int getIntervalBonus() {
		return getBonusLevel();
	}

	public final int getCost() {
		return cost;
	}

	public final int getReward() {
		return reward;
	}

	// stage numbers start at 1, table rows at 0
	public final void applyStage(int newStage) {
		stage = newStage;
		// Reads row newStage − 1, columns 1 to 9; column 0 is not read here, and a stage below 1
		// or past the table's rows throws.
		count = (int) data.getStageTable()[newStage - 1][1];
		interval = (int) data.getStageTable()[newStage - 1][2];
		rate = data.getStageTable()[newStage - 1][3];
		power = (int) data.getStageTable()[newStage - 1][4];
		ratio = data.getStageTable()[newStage - 1][5];
		timeLimit = data.getStageTable()[newStage - 1][6];
		scale = data.getStageTable()[newStage - 1][7];
		// Integer fields are truncated by the cast, e.g. 12.9 becomes 12.
		cost = (int) data.getStageTable()[newStage - 1][8];
		reward = (int) data.getStageTable()[newStage - 1][9];
	}

	public final String getName() {
		return name;
	}

	public final int getId() {
		return id;
	}
}
