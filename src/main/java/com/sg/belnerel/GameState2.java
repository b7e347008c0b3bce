/*
 * Keeps the active power-ups as flags, some with a time, level or amount. applyItem turns an item
 * id into one of these settings, copySkills copies a whole state across, and the getters and
 * setters let other code read or clear them one at a time.
 */
package com.sg.belnerel;

public class GameState2 {
	private boolean speedBoost;
	private boolean magnet;
	private boolean shield;
	private boolean doubleCoins;
	private boolean freeze;
	private boolean bomb;
	private boolean extraLife;
	private boolean ghost;
	private boolean rapidFire;
	/**
	 * Set to 5, 10, 15 or 20 by items 18 to 21.
	 */
	private int rapidFireTime;
	private boolean slow;
	private int slowLevel;
	private boolean timeBonus;
	/**
	 * Set to 400, 1000, 1500 or 2000 by items 8 to 11.
	 */
	private int timeBonusAmount;
	private boolean scoreBoost;
	private int scoreBoostLevel;
	/**
	 * Set to 15, 25, 40, 50, 65 or 75 by items 28 to 33; no flag goes with it.
	 */
	private int scoreGoal;
	/**
	 * Set to 5, 10 or 15 by items 25 to 27; no flag goes with it.
	 */
	private int bonusLevel;
	private boolean penalty;
	/**
	 * Set to 1000 by item 12 and by resetPenaltyTime.
	 */
	private int penaltyTime;
	private boolean bonusTime;
	/**
	 * Set to 1000 by item 13 and by resetBonusTimeAmount.
	 */
	private int bonusTimeAmount;

	public final void setRapidFireTime(int rapidFireTime) {
		this.rapidFireTime = rapidFireTime;
	}

	public final void setSpeedBoost(boolean speedBoost) {
		this.speedBoost = speedBoost;
	}

	public final boolean isSpeedBoost() {
		return this.speedBoost;
	}

	public final void setSlowLevel(int slowLevel) {
		this.slowLevel = slowLevel;
	}

	public final void setMagnet(boolean magnet) {
		this.magnet = magnet;
	}

	public final boolean isMagnet() {
		return this.magnet;
	}

	public final void setTimeBonusAmount(int timeBonusAmount) {
		this.timeBonusAmount = timeBonusAmount;
	}

	public final void setShield(boolean shield) {
		this.shield = shield;
	}

	public final boolean isShield() {
		return this.shield;
	}

	public final void setScoreBoostLevel(int scoreBoostLevel) {
		this.scoreBoostLevel = scoreBoostLevel;
	}

	public final void setDoubleCoins(boolean doubleCoins) {
		this.doubleCoins = doubleCoins;
	}

	public final boolean isDoubleCoins() {
		return this.doubleCoins;
	}

	/**
	 * Only turns settings on or raises amounts, and never clears another power-up, so effects from
	 * several items stack. Ids with no case, such as 24, negative ids or ids above 33, leave the
	 * state unchanged.
	 */
	protected final void applyItem(int itemId) {
		switch (itemId) {
			case 0: {
				this.speedBoost = true;
				break;
			}
			case 1: {
				this.magnet = true;
				break;
			}
			case 2: {
				this.shield = true;
				break;
			}
			case 3: {
				this.doubleCoins = true;
				break;
			}
			case 4: {
				this.freeze = true;
				break;
			}
			case 5: {
				this.bomb = true;
				break;
			}
			case 6: {
				this.extraLife = true;
				break;
			}
			case 7: {
				this.ghost = true;
				break;
			}
			// Items 8 to 11 are tiers of one effect and share a flag, so a later item replaces the
			// amount of an earlier one.
			case 8: {
				this.timeBonus = true;
				this.timeBonusAmount = 400;
				break;
			}
			case 9: {
				this.timeBonus = true;
				this.timeBonusAmount = 1000;
				break;
			}
			case 10: {
				this.timeBonus = true;
				this.timeBonusAmount = 1500;
				break;
			}
			case 11: {
				this.timeBonus = true;
				this.timeBonusAmount = 2000;
				break;
			}
			case 12: {
				this.penalty = true;
				this.penaltyTime = 1000;
				break;
			}
			case 13: {
				this.bonusTime = true;
				this.bonusTimeAmount = 1000;
				break;
			}
			// Items 14 to 17 set levels 1 to 4 in id order.
			case 14: {
				this.scoreBoost = true;
				this.scoreBoostLevel = 1;
				break;
			}
			case 15: {
				this.scoreBoost = true;
				this.scoreBoostLevel = 2;
				break;
			}
			case 16: {
				this.scoreBoost = true;
				this.scoreBoostLevel = 3;
				break;
			}
			case 17: {
				this.scoreBoost = true;
				this.scoreBoostLevel = 4;
				break;
			}
			// Items 18 to 21 add five more to the time at each tier.
			case 18: {
				this.rapidFire = true;
				this.rapidFireTime = 5;
				break;
			}
			case 19: {
				this.rapidFire = true;
				this.rapidFireTime = 10;
				break;
			}
			case 20: {
				this.rapidFire = true;
				this.rapidFireTime = 15;
				break;
			}
			case 21: {
				this.rapidFire = true;
				this.rapidFireTime = 20;
				break;
			}
			// Items 22 and 23 both set level 1.
			case 22: {
				this.slow = true;
				this.slowLevel = 1;
				break;
			}
			case 23: {
				this.slow = true;
				this.slowLevel = 1;
				break;
			}
			// Items 25 and up change a number only and raise no flag.
			case 25: {
				this.bonusLevel = 5;
				break;
			}
			case 26: {
				this.bonusLevel = 10;
				break;
			}
			case 27: {
				this.bonusLevel = 15;
				break;
			}
			case 28: {
				this.scoreGoal = 15;
				break;
			}
			case 29: {
				this.scoreGoal = 25;
				break;
			}
			case 30: {
				this.scoreGoal = 40;
				break;
			}
			case 31: {
				this.scoreGoal = 50;
				break;
			}
			case 32: {
				this.scoreGoal = 65;
				break;
			}
			case 33: {
				this.scoreGoal = 75;
				break;
			}
		}
	}

	/**
	 * Takes over every skill flag and amount of another state.
	 */
	protected final void copySkills(GameState2 from) {
		// All fields are primitives, so the copy is by value and later changes to from do not
		// reach this state. A field added to the class must also be added here, or it will not be
		// copied.
		this.speedBoost = from.speedBoost;
		this.magnet = from.magnet;
		this.shield = from.shield;
		this.doubleCoins = from.doubleCoins;
		this.freeze = from.freeze;
		this.bomb = from.bomb;
		this.extraLife = from.extraLife;
		this.ghost = from.ghost;
		this.rapidFire = from.rapidFire;
		this.rapidFireTime = from.rapidFireTime;
		this.slow = from.slow;
		this.slowLevel = from.slowLevel;
		this.timeBonus = from.timeBonus;
		this.timeBonusAmount = from.timeBonusAmount;
		this.scoreBoost = from.scoreBoost;
		this.scoreBoostLevel = from.scoreBoostLevel;
		this.scoreGoal = from.scoreGoal;
		this.bonusLevel = from.bonusLevel;
		this.penalty = from.penalty;
		this.penaltyTime = from.penaltyTime;
		this.bonusTime = from.bonusTime;
		this.bonusTimeAmount = from.bonusTimeAmount;
	}

	public final void setFreeze(boolean freeze) {
		this.freeze = freeze;
	}

	public final boolean isFreeze() {
		return this.freeze;
	}

	public final void setBomb(boolean bomb) {
		this.bomb = bomb;
	}

	public final boolean isBomb() {
		return this.bomb;
	}

	public final void setExtraLife(boolean extraLife) {
		this.extraLife = extraLife;
	}

	public final boolean isExtraLife() {
		return this.extraLife;
	}

	public final void setGhost(boolean ghost) {
		this.ghost = ghost;
	}

	public final boolean isGhost() {
		return this.ghost;
	}

	public final void setRapidFire(boolean rapidFire) {
		this.rapidFire = rapidFire;
	}

	public final boolean isRapidFire() {
		return this.rapidFire;
	}

	public final int getRapidFireTime() {
		return this.rapidFireTime;
	}

	public final void setSlow(boolean slow) {
		this.slow = slow;
	}

	public final boolean isSlow() {
		return this.slow;
	}

	public final void setTimeBonus(boolean timeBonus) {
		this.timeBonus = timeBonus;
	}

	public final int getSlowLevel() {
		return this.slowLevel;
	}

	public final void setScoreBoost(boolean scoreBoost) {
		this.scoreBoost = scoreBoost;
	}

	public final boolean isTimeBonus() {
		return this.timeBonus;
	}

	public final void setPenalty(boolean penalty) {
		this.penalty = penalty;
	}

	public final int getScoreGoal() {
		return this.scoreGoal;
	}

	public final void setBonusTime(boolean bonusTime) {
		this.bonusTime = bonusTime;
	}

	public final int getBonusLevel() {
		return this.bonusLevel;
	}

	public final int getTimeBonusAmount() {
		return this.timeBonusAmount;
	}

	public final boolean isScoreBoost() {
		return this.scoreBoost;
	}

	public final int getScoreBoostLevel() {
		return this.scoreBoostLevel;
	}

	public final boolean isPenalty() {
		return this.penalty;
	}

	public final int getPenaltyTime() {
		return this.penaltyTime;
	}

	/**
	 * Restores the same 1000 that item 12 sets; the penalty flag is left as it is.
	 */
	public final void resetPenaltyTime() {
		this.penaltyTime = 1000;
	}

	public final boolean isBonusTime() {
		return this.bonusTime;
	}

	public final int getBonusTimeAmount() {
		return this.bonusTimeAmount;
	}

	/**
	 * Restores the same 1000 that item 13 sets; the bonusTime flag is left as it is.
	 */
	public final void resetBonusTimeAmount() {
		this.bonusTimeAmount = 1000;
	}
}
