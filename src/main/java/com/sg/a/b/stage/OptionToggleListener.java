/*
 * Drives the options panel: four switches and a control selector flip boolean settings in
 * GameContext.gameData. Each switch press moves that switch's knob image and button to match the
 * new state, and the record is saved after every change. The "yes" button slides the panel down
 * and leaves its removal to OptionCloseCallback.
 */
package com.sg.a.b.stage;


import com.sg.belnerel.GameContext;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ImageActor;
import com.sg.ui.widget.ShapeGroup;

final class OptionToggleListener extends InputListener {
	final Config screen;
	/**
	 * The pairs follow button1 to button4 in order: storyImage/storyButton,
	 * teachImage/teachButton, skipImage/skipButton, musicImage/musicButton.
	 */
	final ImageActor storyImage;
	final ButtonActor storyButton;
	final ImageActor teachImage;
	final ButtonActor teachButton;
	final ImageActor skipImage;
	final ButtonActor skipButton;
	final ImageActor musicImage;
	final ButtonActor musicButton;
	/**
	 * Two images whose regions 023 and 024 swap on each "caozuo" press; their positions are not
	 * changed here.
	 */
	final ImageActor controlImage;
	final ImageActor controlAltImage;
	/**
	 * Read by OptionCloseCallback, which removes it from the map layer.
	 */
	final ShapeGroup shapeGroup;

	OptionToggleListener(Config screen, ImageActor storyImage,
			ButtonActor storyButton,
			ImageActor teachImage, ButtonActor teachButton,
			ImageActor skipImage, ButtonActor skipButton,
			ImageActor musicImage, ButtonActor musicButton,
			ImageActor controlImage, ImageActor controlAltImage,
			ShapeGroup shapeGroup) {
		this.screen = screen;
		this.storyImage = storyImage;
		this.storyButton = storyButton;
		this.teachImage = teachImage;
		this.teachButton = teachButton;
		this.skipImage = skipImage;
		this.skipButton = skipButton;
		this.musicImage = musicImage;
		this.musicButton = musicButton;
		this.controlImage = controlImage;
		this.controlAltImage = controlAltImage;
		this.shapeGroup = shapeGroup;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// Only ButtonActor presses are claimed, so touchUp runs only for them.
		return event.getTarget() instanceof ButtonActor;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		if (event.getPointer() == 0) {
			final Actor target = event.getTarget();
			if (target.getName().equals("button1")) {
				SoundPlayer.play("u_btn_click.ogg");
				// The branch reads the setting before it is flipped at the end. With sound on, the
				// knob takes the off layout: region 021, image at (235,238), button at (199,231),
				// and playback is turned off. Otherwise it takes region 022 with the image 75
				// pixels right, at (310,238). Flipping first would draw the opposite state.
				if (GameContext.gameData.isSoundOn()) {
					storyImage.setRegion(screen.atlas.findRegion("021"));
					storyImage.setPosition(235f, 238f);
					storyButton.setPosition(199f, 231f);
					// Width is reset from the region so the image matches whichever region it now
					// shows.
					storyImage.setWidth(screen.atlas.findRegion("021")
							.getRegionWidth());
					SoundPlayer.playOff();
				} else {
					storyImage.setRegion(screen.atlas.findRegion("022"));
					storyImage.setPosition(310f, 238f);
					storyButton.setPosition(276f, 231f);
					storyImage.setWidth(screen.atlas.findRegion("022")
							.getRegionWidth());
					SoundPlayer.playOn();
				}
				// Every toggle saves at once, not only when the panel is closed with "yes".
				GameContext.gameData.setSoundOn(!GameContext.gameData.isSoundOn());
				SaveManager.saveRecord(GameContext.gameData);
			}
			if (target.getName().equals("button2")) {
				SoundPlayer.play("u_btn_click.ogg");
				// Same pattern on the lower row at y 155: 021 puts the knob at x 235 and 022 at x
				// 310. Unlike button1, no playback call is made.
				if (GameContext.gameData.isHintsOn()) {
					teachImage.setRegion(screen.atlas.findRegion("021"));
					teachImage.setPosition(235f, 155f);
					teachButton.setPosition(199f, 149f);
					teachImage.setWidth(screen.atlas.findRegion("021")
							.getRegionWidth());
				} else {
					teachImage.setRegion(screen.atlas.findRegion("022"));
					teachImage.setPosition(310f, 155f);
					teachButton.setPosition(276f, 149f);
					teachImage.setWidth(screen.atlas.findRegion("022")
							.getRegionWidth());
				}
				GameContext.gameData.setHintsOn(!GameContext.gameData.isHintsOn());
				SaveManager.saveRecord(GameContext.gameData);
			}
			if (target.getName().equals("button3")) {
				SoundPlayer.play("u_btn_click.ogg");
				// Right column, upper row: the knob goes to x 505 for 021 or x 582 for 022, 77
				// pixels apart.
				if (GameContext.gameData.isVibrateOn()) {
					skipImage.setRegion(screen.atlas.findRegion("021"));
					skipImage.setPosition(505f, 238f);
					skipButton.setPosition(470f, 231f);
					skipImage.setWidth(screen.atlas.findRegion("021")
							.getRegionWidth());
				} else {
					skipImage.setRegion(screen.atlas.findRegion("022"));
					skipImage.setPosition(582f, 238f);
					skipButton.setPosition(547f, 231f);
					skipImage.setWidth(screen.atlas.findRegion("022")
							.getRegionWidth());
				}
				GameContext.gameData.setVibrateOn(!GameContext.gameData.isVibrateOn());
				SaveManager.saveRecord(GameContext.gameData);
			}
			if (target.getName().equals("button4")) {
				SoundPlayer.play("u_btn_click.ogg");
				// Right column, lower row, y 155.
				if (GameContext.gameData.isMusicOn()) {
					musicImage.setRegion(screen.atlas.findRegion("021"));
					musicImage.setPosition(505f, 155f);
					musicButton.setPosition(470f, 149f);
					musicImage.setWidth(screen.atlas.findRegion("021")
							.getRegionWidth());
				} else {
					musicImage.setRegion(screen.atlas.findRegion("022"));
					musicImage.setPosition(582f, 155f);
					musicButton.setPosition(547f, 149f);
					musicImage.setWidth(screen.atlas.findRegion("022")
							.getRegionWidth());
				}
				GameContext.gameData.setMusicOn(!GameContext.gameData.isMusicOn());
				SaveManager.saveRecord(GameContext.gameData);
			}
			if (target.getName().equals("caozuo")) {
				SoundPlayer.play("u_btn_click.ogg");
				// Regions are chosen from the old value: when auto fire is off, controlImage gets
				// 024 and controlAltImage 023 as it turns on.
				if (!GameContext.gameData.isAutoFire()) {
					controlImage.setRegion(screen.atlas.findRegion("024"));
					controlAltImage.setRegion(screen.atlas.findRegion("023"));
				} else {
					controlImage.setRegion(screen.atlas.findRegion("023"));
					controlAltImage.setRegion(screen.atlas.findRegion("024"));
				}
				GameContext.gameData.setAutoFire(!GameContext.gameData.isAutoFire());
				SaveManager.saveRecord(GameContext.gameData);
			}
			if (target.getName().equals("yes")) {
				SoundPlayer.play("u_btn_click.ogg");
				// Slides bottomPanel2 to y = -480 over 0.3 seconds, easing out; the panel leaves
				// the map layer only after the move, in OptionCloseCallback.
				MoveToAction move = Actions.moveTo(0, -480f, 0.3f,
						Interpolation.pow3Out);
				Action callback = ConditionalAction.of(new OptionCloseCallback(
						this));
				screen.bottomPanel2.addAction(Actions.sequence(move, callback));
				SaveManager.saveRecord(GameContext.gameData);
			}
		}
	}
}
