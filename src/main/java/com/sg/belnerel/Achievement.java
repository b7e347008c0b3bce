package com.sg.belnerel;

import com.sg.brironor.boss.RewardItem;

/**
 * One achievement (tables "1".."137"): the stat type it watches, the target value, its texts
 * and the state copied in from the save (0 reached, 1 in progress, other claimed). Its claim
 * button hands it to RewardClickListener as the reward (type 0 coins or 1 gems and amount come
 * from the row).
 */
public final class Achievement extends RewardItem {
	private int id;
	private int stat;
	private int target;
	private String title;
	private String description;
	private int status;

	public int getId() {
		return id;
	}

	/** Its slot in the save's achievement states is its id. */
	@Override
	public int getIndex() {
		return id;
	}

	public int getStat() {
		return stat;
	}

	public int getTarget() {
		return target;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
