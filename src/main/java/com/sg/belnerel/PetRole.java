package com.sg.belnerel;

/**
 * Role definition (table "roleData"): name, image key, base values, the skill ids of each
 * rank, the per-level stat rows and the per-grade maxima and advance costs.
 */
public final class PetRole {
	private String name;
	private String imageKey;
	private int baseA;
	private int baseB;
	private int[] skillsA;
	private int[] skillsB;
	private int[] skillsC;
	private int[] skillsD;
	private float[][] stageTable;
	private float[][] statTable;
	private int[] advanceCosts;
	int[] parts;

	public String getName() {
		return name;
	}

	public String getImageKey() {
		return imageKey;
	}

	public int getBaseA() {
		return baseA;
	}

	public int getBaseB() {
		return baseB;
	}

	public int[] getSkillsA() {
		return skillsA;
	}

	public int[] getSkillsB() {
		return skillsB;
	}

	public int[] getSkillsC() {
		return skillsC;
	}

	public int[] getSkillsD() {
		return skillsD;
	}

	/** Row = level - 1; columns 1..9 are read by StageConfig.applyStage. */
	public float[][] getStageTable() {
		return stageTable;
	}

	/** Row = grade - 1; columns 3..7 are the maxima of the five stat bars. */
	public float[][] getStatTable() {
		return statTable;
	}

	/** Per grade: [grade*2] fragments needed, [grade*2+1] coin price. */
	public int[] getAdvanceCosts() {
		return advanceCosts;
	}
}
