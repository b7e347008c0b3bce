package com.sg.a.b.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.GameMain;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.ui.widget.ShapeGroup;

/**
 * Splash screen that shows a logo over a white 848x480 rectangle and switches to the next screen
 * about two seconds after init.
 */
public final class SplashScreen extends BaseScreen {
	Group root = new Group();
	boolean introDone;

	@Override
	public final void init() {
		ShapeGroup bgImage = new ShapeGroup();
		Assets.loadTexture("logoDX.png");
		ImageActor title = new ImageActor("logoDX.png", 424.0F, 240.0F, 4);
		bgImage.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
		bgImage.setColor(new Color(1.0F, 1.0F, 1.0F, 1.0F));
		// The dismiss step runs only after the 2-second delay; it sets introDone, which update
		// polls to leave the screen.
		bgImage.addAction(Actions.sequence(Actions.delay(2.0F), ConditionalAction.of(new SplashDismissAction(this))));
		this.root.addActor(bgImage);
		this.root.addActor(title);
		SceneManager.add(Layer.top, this.root);
	}

	@Override
	public final void update() {
		// Leave the splash once the delayed dismiss action has run
		if (this.introDone) {
			// Layers are cleared before switching so no splash actors carry over into the next
			// screen.
			SceneManager.clearAll();
			if (Flags.useLoadingScreen)
				setScreen(GameMain.loadingScreen);
			else
				setScreen(GameMain.gameScreen);
		}
	}

	@Override
	public final void dispose() {
	}
}
