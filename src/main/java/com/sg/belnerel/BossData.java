/*
 * Holds one pet row as GameContext.initPetData reads it with libGDX Json, which fills these
 * private fields from JSON keys of the same names, so renaming a field changes the key it reads.
 * Each getter returns one field, and several getters share a field, so every alias of a bonus
 * reports the same value. getGrade alone converts, casting the float petType to int.
 */
package com.sg.belnerel;

/**
 * Pet definition (table "petData"). The pet screens and the save read the same seven bonuses
 * under several names, in this order: score, coin, speed, magnet level, fly, shield, soul.
 */
public final class BossData {
	private int id;
	private String name;
	private String imageKey;
	private String sprite;
	private int quality;
	/**
	 * Kept as a float: getStar returns it unchanged and getGrade truncates it.
	 */
	private float petType;
	private int mode;
	private int slotCount;
	private int scoreBonus;
	private int coinBonus;
	private float speedBonus;
	/**
	 * The magnet bonus is a whole level, unlike the float speed, fly, shield and soul bonuses.
	 */
	private int magnetLevel;
	private float flyBonus;
	private float shieldBonus;
	private float soulBonus;

	public int getId() {
		return id;
	}

	public int getIndex() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImageKey() {
		return imageKey;
	}

	public String getIconName() {
		return imageKey;
	}

	public String getSpriteName() {
		return sprite;
	}

	public String getSkin() {
		return sprite;
	}

	public int getQuality() {
		return quality;
	}

	public int getStars() {
		return quality;
	}

	public float getPetType() {
		return petType;
	}

	/**
	 * The cast drops the fraction toward zero, so a petType of 2.7 gives grade 2 and -0.5 gives 0.
	 */
	public int getGrade() {
		return (int) petType;
	}

	public float getStar() {
		return petType;
	}

	public int getMode() {
		return mode;
	}

	public int getSlotCount() {
		return slotCount;
	}

	public int getScoreBonus() {
		return scoreBonus;
	}

	public int getAttackBonus() {
		return scoreBonus;
	}

	public int getCountBonus() {
		return scoreBonus;
	}

	public int getCoinBonus() {
		return coinBonus;
	}

	public int getDefenseBonus() {
		return coinBonus;
	}

	public int getIntervalBonus() {
		return coinBonus;
	}

	public float getSpeedBonus() {
		return speedBonus;
	}

	public float getRateBonus() {
		return speedBonus;
	}

	public int getMagnetLevel() {
		return magnetLevel;
	}

	public int getBonusLevel() {
		return magnetLevel;
	}

	public float getFlyBonus() {
		return flyBonus;
	}

	public float getHpBonus() {
		return flyBonus;
	}

	public float getRatioBonus() {
		return flyBonus;
	}

	public float getShieldBonus() {
		return shieldBonus;
	}

	public float getCritBonus() {
		return shieldBonus;
	}

	public float getTimeLimitBonus() {
		return shieldBonus;
	}

	public float getSoulBonus() {
		return soulBonus;
	}

	public float getDodgeBonus() {
		return soulBonus;
	}

	public float getScaleBonus() {
		return soulBonus;
	}
}
