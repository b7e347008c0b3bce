package com.sg.a.b.stage;

/**
 * One saved PK record: fifteen values in the order GameSave reads and writes them. The PK list
 * reads the int slots as role, stake and the month..second the record was made, with the
 * seconds it stays valid; the second flag marks it finished (claimable). The PK result panel
 * reads the name as the opponent's title, the role as its card, the stake as the reward, and
 * level, count, attack and defense as gold, experience, prestige and prestige gain.
 */
public final class ItemRecord {
	private String name;
	private boolean owned;
	private int type;
	private int level;
	private int count;
	private int price;
	private boolean equipped;
	private int attack;
	private int defense;
	private int hitPoints;
	private int speed;
	private int critical;
	private int dodge;
	private int bonus;
	private int duration;

	public ItemRecord(String name, boolean owned, int type, int level, int count, int price, boolean equipped,
			int attack, int defense, int hitPoints, int speed, int critical, int dodge, int bonus, int duration) {
		this.name = name;
		this.owned = owned;
		this.type = type;
		this.level = level;
		this.count = count;
		this.price = price;
		this.equipped = equipped;
		this.attack = attack;
		this.defense = defense;
		this.hitPoints = hitPoints;
		this.speed = speed;
		this.critical = critical;
		this.dodge = dodge;
		this.bonus = bonus;
		this.duration = duration;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return name;
	}

	public boolean isOwned() {
		return owned;
	}

	public boolean isWin() {
		return owned;
	}

	public int getType() {
		return type;
	}

	public int getRoleIndex() {
		return type;
	}

	public int getCardId() {
		return type;
	}

	public int getLevel() {
		return level;
	}

	public int getGold() {
		return level;
	}

	public int getCount() {
		return count;
	}

	public int getExperience() {
		return count;
	}

	public int getPrice() {
		return price;
	}

	public int getStake() {
		return price;
	}

	public int getReward() {
		return price;
	}

	public boolean isEquipped() {
		return equipped;
	}

	public boolean isFinished() {
		return equipped;
	}

	public boolean isClaimable() {
		return equipped;
	}

	public void advance() {
		equipped = true;
	}

	public void finish() {
		equipped = true;
	}

	public int getAttack() {
		return attack;
	}

	public int getPrestige() {
		return attack;
	}

	public int getDefense() {
		return defense;
	}

	public int getPrestigeGain() {
		return defense;
	}

	public int getHitPoints() {
		return hitPoints;
	}

	public int getMonth() {
		return hitPoints;
	}

	public int getSpeed() {
		return speed;
	}

	public int getDay() {
		return speed;
	}

	public int getCritical() {
		return critical;
	}

	public int getHour() {
		return critical;
	}

	public int getDodge() {
		return dodge;
	}

	public int getMinute() {
		return dodge;
	}

	public int getBonus() {
		return bonus;
	}

	public int getSecond() {
		return bonus;
	}

	public int getDuration() {
		return duration;
	}

	public int getValidSeconds() {
		return duration;
	}
}
