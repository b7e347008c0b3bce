package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.brironor.GameMain;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.RandomUtil;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.action.ActionStep;

import java.util.Calendar;

/**
 * Saves the progress; outside a versus run it opens the statistics or result screen, and after a
 * versus run it updates the streaks and stores a record.
 */
final class StartGameFinishAction implements ActionStep {
    final StartGameListener listener;

    StartGameFinishAction(StartGameListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean run(float delta, Actor actor) {
        BattleResultScreen.refreshHud(listener.screen);
        BattleResultScreen.saveRecords(listener.screen);

        Config.resultCount = 0;
        // A play count of 0 is reset before the save.
        if (GameContext.gameData.getPlayCount() == 0) {
            GameContext.gameData.setPlayCount(0);
        }
        SaveManager.saveRecord(GameContext.gameData);

        BattleResultScreen.setMode(6);
        if (!Config.pkMode) {
            // The statistics pack is loaded even when the statistics screen is then skipped.
            Assets.loadPack("statistics.pack");
            if (BattleResultScreen.scoreUpdated) {
                RankListScreen rankList = new StatisticsSaveTask(this);
                rankList.loadAssets();
                SceneManager.showActor(Layer.top, rankList);
            } else {
                listener.screen.setScreen(GameMain.resultScreen);
            }
        } else {
            SceneManager.clearLayers();
            boolean newRecord = BattleResultScreen.rollReward(listener.screen);
            // A result that repeats the last one extends its streak; otherwise both streaks restart at 1
            if (listener.screen.critHit) {
                // A win after a win adds one to the win streak.
                if (GameContext.gameData.wasLastWin()) {
                    GameContext.gameData.setWinStreak(GameContext.gameData.getWinStreak() + 1);
                    GameContext.gameData.setLoseStreak(1);
                } else {
                    GameContext.gameData.setWinStreak(1);
                    GameContext.gameData.setLoseStreak(1);
                }
            } else if (GameContext.gameData.wasLastWin()) {
                GameContext.gameData.setWinStreak(1);
                GameContext.gameData.setLoseStreak(1);
            } else {
                GameContext.gameData.setWinStreak(1);
                // A loss after a loss adds one to the lose streak.
                GameContext.gameData.setLoseStreak(GameContext.gameData.getLoseStreak() + 1);
            }
            // The result is stored only after the comparison above, which reads the previous one.
            GameContext.gameData.setLastWin(listener.screen.critHit);
            SaveManager.saveRecord(GameContext.gameData);
            if (newRecord) {
                // The match is settled later in the PK list, whose claim shows its result and pays;
                // the run goes back to the menu.
                listener.screen.setScreen(GameMain.resultScreen);
                // The time fields are read from separate Calendar instances, so they can disagree
                // across a minute boundary. The last argument is random, from 30 to 300.
                // The record keeps the opponent and what the result shows, as the PK list and its
                // result panel read them back; its reward is the room's.
                ItemRecord record = new ItemRecord(Config.spawnPreset, listener.screen.critHit, Config.spawnType,
                        listener.screen.bonusA, BattleResultScreen.baseScore + BattleResultScreen.distanceOffset,
                        Config.roomReward, false, listener.screen.bonusB, listener.screen.bonusC,
                        Calendar.getInstance().get(Calendar.MONTH) + 1,
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                        Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                        Calendar.getInstance().get(Calendar.MINUTE),
                        Calendar.getInstance().get(Calendar.SECOND),
                        RandomUtil.random(30, 300));
                GameContext.gameData.getItemRecords().add(record);
                // Keeps recordCount equal to the list size after the add.
                GameContext.gameData.setItemRecordCount(GameContext.gameData.getItemRecords().size());
                SaveManager.saveRecord(GameContext.gameData);
            } else {
                BattleResultScreen.showResult(listener.screen);
            }
        }
        return true;
    }
}
