/*
 * This handles taps on one level button of the map and holds the level number the button opens.
 */
package com.sg.a.b.stage;

import com.sg.belnerel.GameContext;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.sg.a.a.reward.SoundPlayer;

final class LevelButtonListener extends InputListener {
   final Config ui;
   final int level;

   LevelButtonListener(Config ui, int level) {
      this.ui = ui;
      this.level = level;
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      SoundPlayer.playSound("u_buttom.ogg");
      return true;
   }

   /**
    * A release that ends a drag only clears the dragging flag set by MapDragListener, so scrolling
    * the map never opens a level.
    */
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      if(this.ui.dragging) {
         this.ui.dragging = false;
      } else if(!GameContext.gameData.canPlay()) {
         this.ui.showLackDialog(2);
      } else if((this.level == 11 || this.level == 21 || this.level == 31 || this.level == 41 || this.level == 51) && GameContext.gameData.getChapterStars()[(this.level - 1) / 10] == 0 && GameContext.gameData.getStageClears()[this.level - 1] == 1 && GameContext.gameData.getStageClears()[this.level] == 0) {
         if(this.level != 41 && this.level != 51) {
            this.ui.showUnlockDialog(this.level);
         } else {
            Config.showFloatText("\u656c\u8bf7\u671f\u5f85!~", Config.font, Color.ORANGE, 60.0F);
         }
      } else {
         // Both static level fields take this level before the info panel is filled.
         Config.currentLevel = Config.selectedLevel = this.level;
         this.ui.showLevelInfo(this.level);
         this.ui.slideInMenuPanel();
      }

   }
}
