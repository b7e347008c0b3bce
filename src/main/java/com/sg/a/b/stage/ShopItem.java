package com.sg.a.b.stage;

/**
 * Result of a PK match as the result panel shows it.
 */
final class ShopItem {
	int gold;
	int experience;
	int reward;
	boolean win;
	String title;
	int prestige;
	int prestigeGain;
	int cardId;

	int getGold() {
		return gold;
	}

	int getExperience() {
		return experience;
	}

	int getReward() {
		return reward;
	}

	boolean isWin() {
		return win;
	}

	String getTitle() {
		return title;
	}

	int getPrestige() {
		return prestige;
	}

	int getPrestigeGain() {
		return prestigeGain;
	}

	int getCardId() {
		return cardId;
	}
}
