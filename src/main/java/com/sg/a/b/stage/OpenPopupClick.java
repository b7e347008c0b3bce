/*
 * Button that, on click, spawns the item-slot effect 55px right of the upgrade arrow inside the
 * role group, keeps it in Config.currentEffect, and then upgrades the selected role.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.a.a.reward.SoundPlayer;

final class OpenPopupClick extends ButtonListener {

	final PagedView level;

	OpenPopupClick(PagedView level) {
		this.level = level;
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_btn_click.ogg");
		return false;
	}

	@Override
	public final void onClick(InputEvent event) {
		Config.currentEffect = Config.itemSlotF.spawn(level.upgradeArrow.getX() + 55, level.upgradeArrow.getY(), level.roleGroup);
		level.upgradeRole(level.selectedRole);
	}
}
