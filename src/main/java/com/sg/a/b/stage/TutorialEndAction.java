/*
 * One-shot step that ends the tutorial. It plays a sound and clears static state, then spawns
 * guankaEffect1 and guankaEffect2 at (424, 240) into the effect target and the stage root. It
 * destroys the player, plays the end-tutorial sound and takes the player off the sprite layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ActionStep;

final class TutorialEndAction implements ActionStep {
    final BattleResultScreen screen;

    TutorialEndAction(BattleResultScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean run(float delta, Actor actor) {
        SoundPlayer.play("renwuwancheng.ogg");
        BattleResultScreen.clearStatics();

        this.screen.guankaEffect1.spawnIn(424.0f, 240.0f, BattleResultScreen.effectTarget);
        this.screen.guankaEffect2.spawnIn(424.0f, 240.0f, BattleResultScreen.stageRoot);
        BattleResultScreen.player.destroy();
        SoundPlayer.play("r_end_tutorial.ogg");
        SceneManager.removeFromLayer(Layer.sprite, BattleResultScreen.player);
        return true;
    }
}
