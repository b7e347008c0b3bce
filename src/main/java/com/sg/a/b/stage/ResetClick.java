package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.belnerel.ButtonListener;
import com.sg.brironor.boss.GameData;
import com.sg.a.a.reward.SoundPlayer;

final class ResetClick extends ButtonListener {

	final RoleSelectScreen level;

	final boolean refresh;

	ResetClick(RoleSelectScreen level, boolean refresh) {
		this.level = level;
		this.refresh = refresh;
	}

	@Override
	public final boolean onTouchDown() {
		SoundPlayer.play("u_btn_click.ogg");
		return false;
	}

	@Override
	public final void onClicked(InputEvent event) {
		GameData.current.setNotice(false);
		level.updateLevelInfo(refresh);

	}
}
