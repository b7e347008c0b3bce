package com.sg.belnerel;

/**
 * Role skill row (table "roleSkill"): id, icon region and description.
 */
public final class GameHelper {
	private int id;
	private String iconName;
	private String description;

	public int getId() {
		return id;
	}

	public String getIconName() {
		return iconName;
	}

	public String getDescription() {
		return description;
	}
}
