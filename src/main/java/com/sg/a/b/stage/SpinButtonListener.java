/*
 * Leaves the battle results on a click and records the finished stage before loading the next
 * screen. For the entry matching currentLevel - 1 it keeps the better star count, may hide the
 * step for type-23 stages, and, when finalPhaseFlag is set, opens the next stage and some unlock
 * slots. It then clears the result, resets currentLevel, adds task progress, saves, sets mode 6,
 * hides the layers and adds a SpinResultTask to the top layer.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.belnerel.ButtonListener;
import com.sg.belnerel.GameContext;

final class SpinButtonListener extends ButtonListener {
   final BattleResultScreen screen;

   SpinButtonListener(BattleResultScreen screen) {
      this.screen = screen;
   }

   public void onClick(InputEvent event) {
      SoundPlayer.play("u_buttom.ogg");
      BattleResultScreen.leaveResult(screen);

      for(int i = 0; i < GameContext.gameData.getStageScores().length; ++i) {
         if(i == Config.currentLevel - 1) {
            // Stars only go up: a stored 2 with completedCount 3 becomes 3, while a stored 3 with
            // count 2 stays 3.
            if(GameContext.gameData.getStageStars()[i] < screen.completedCount) {
               GameContext.gameData.getStageStars()[i] = screen.completedCount;
            }

            if(((LevelInfo)GameContext.stageInfos.get(Integer.valueOf(GameContext.gameData.getCurrentStage()))).type == 23) {
               BattleResultScreen.hideStep(GameContext.gameData.getCurrentStage());
            }

            if(BattleResultScreen.finalPhaseFlag) {
               // Checks i < 59 before reading i + 1, so the index stays in range of the unlocked
               // array.
               if(i < 59 && GameContext.gameData.getStageClears()[i + 1] == 0) {
                  GameContext.gameData.getStageClears()[i + 1] = 1;
                  // A next index of 1, 2, 3, 5 or 6 sets the unlocks slot with the same index, and
                  // 11 sets slot 7; for example, currentLevel 5 makes i 4, clears entry 5 and sets
                  // unlocks[5].
                  if(i + 1 == 1) {
                     GameContext.gameData.getUnlocks()[1] = 1;
                  }

                  if(i + 1 == 2) {
                     GameContext.gameData.getUnlocks()[2] = 1;
                  }

                  if(i + 1 == 3) {
                     GameContext.gameData.getUnlocks()[3] = 1;
                  }

                  if(i + 1 == 5) {
                     GameContext.gameData.getUnlocks()[5] = 1;
                  }

                  if(i + 1 == 6) {
                     GameContext.gameData.getUnlocks()[6] = 1;
                  }

                  if(i + 1 == 11) {
                     GameContext.gameData.getUnlocks()[7] = 1;
                  }

                  BattleResultScreen.pendingRebuild = true;
               }

               // The flag is cleared whether or not a stage was opened, so it acts at most once.
               BattleResultScreen.finalPhaseFlag = false;
            }
            break;
         }
      }

      BattleResultScreen.clearResult(screen);
      Config.currentLevel = 0;
      BattleResultScreen.scoreUpdated = true;
      Config.addTaskProgress(1, 0);
      Config.addTaskProgress(27, 0);
      SaveManager.saveRecord(GameContext.gameData);
      BattleResultScreen.setMode(6);
      BattleResultScreen.setLayersVisible(false);
      RankListScreen task = new SpinResultTask(this);
      task.loadAssets();
      SceneManager.add(Layer.top, task);
   }

   public boolean onPress() {
      return true;
   }
}
