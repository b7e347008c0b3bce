package com.sg.talrolor.game.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.talrolor.engine.graphics.MaskActor;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.talrolor.engine.reward.StageManager;
import com.sg.talrolor.engine.tools.actions.CallbackActions;
import com.sg.belnerel.ButtonActor;
import com.sg.talrolor.game.EffectLayer;
import com.sg.talrolor.game.GameSession;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.talrolor.game.save.SaveData;

/**
 * GameConfig is a BaseScreen whose static fields hold state shared with the screen's callback
 * tasks: pools, atlases, the font and mode flags. Its instance fields hold the layer groups and
 * panels that the static helpers below animate. Those helpers take the screen as an argument
 * rather than using this, so any of them can be called with the screen instance from outside.
 */
public final class GameConfig extends BaseScreen {
    /**
     * Spawns the unlock effect in showNotice through spawn(x, y, layer), so it must be set before
     * a notice for an unlocked feature is shown.
     */
    public static ParticlePool particlePool;
    /**
     * In the menuMode 1 branch of handleBack, 0 sends the player back to the map and any other
     * value sends them to the main menu; panels 1 and 7 reset it to 0.
     */
    public static int returnMode;
    /**
     * Hosts the delayed callback sequences that handleBack schedules, so it must be non-null
     * whenever the back key can reach one of those cases.
     */
    public static ClearableGroup actionRoot;
    /**
     * While true, handleBack returns without doing anything, and the cancel sound does not play
     * either.
     */
    public static boolean backLocked;
    public static ClearableGroup overlayRoot;
    public static int pendingValue;
    public static boolean pendingFlag;
    public static GameSession session;
    public static ParticleActor primaryEffect;
    public static ParticleActor secondaryEffect;
    /**
     * In the non-menu branch of handleBack, panels 0 and 10 route back through the task screen
     * while this is true; panel 9 clears it.
     */
    public static boolean taskPending;
    /**
     * Supplies the notice background, title and decoration and the guide hand; showNotice and
     * showGuide use it without a null check.
     */
    public static TextureAtlas uiAtlas;
    public static BitmapFont font;
    public static TextureAtlas buttonAtlas;
    /**
     * A value of 1 selects the first branch of handleBack. Every other value uses the second
     * branch, which recognises only panels 0, 2, 3, 4, 9 and 10.
     */
    public static int menuMode;
    /**
     * Tints the full-screen mask behind notices; showGuide uses its own half-transparent black
     * instead.
     */
    public static Color maskColor;
    public static String[] labelTexts = new String[7];
    public static int[] values = new int[7];
    public static boolean loaded = false;
    /**
     * The panel number that handleBack switches on. A value matching no case falls to default, so
     * only the cancel sound plays.
     */
    public int currentPanel;
    /**
     * showNotice sets this to true, and handleBack ignores the back key while it is true.
     */
    boolean noticeShowing;
    ParticleActor panelEffect;
    /**
     * Closed by handleBack for panels 2 and 3 before the delayed return runs.
     */
    PopupPanel popup;
    public ButtonActor closeButton2;
    public Label codeLabel;
    TextureAtlas panelAtlas;
    /**
     * The map, front, middle and near layers move the full scroll distance in scrollLayers, while
     * the cloud, hill and ground groups move only fractions of it.
     */
    ClearableGroup mapLayer;
    private ParticlePool panelParticles;
    ClearableGroup cloudGroup;
    ClearableGroup hillGroup;
    ClearableGroup groundGroup;
    ClearableGroup middleLayer;
    ClearableGroup frontLayer;
    ClearableGroup nearLayer;
    /**
     * On panel 10 this makes handleBack schedule a detail-closed task instead of leaving the
     * screen.
     */
    boolean detailOpen;
    /**
     * Panel 6 slides the left panel and left banner off to the left and the right banner off to
     * the right; the center panel carries only the delayed callback.
     */
    ClearableGroup centerPanel;
    Group leftPanel;
    ClearableGroup leftBanner;
    ClearableGroup rightBanner;
    private ParticleActor activePopup;
    private NumberLabel countLabel;
    Group guideGroup;
    /**
     * showNotice resets this at the start of every call and sets it only when the requested
     * feature's unlock flag is nonzero; it decides whether an effect is spawned.
     */
    boolean unlockNotice;
    /**
     * Holds the most recently spawned unlock effect and is overwritten by each unlocked notice.
     */
    ParticleActor unlockEffect;
    /**
     * When true, handleBack hands the key to handleBackOverride in both mode branches and skips
     * the panel switch.
     */
    boolean backOverride = false;

    /**
     * Static entry point that passes the group to the inherited addBorder.
     */
    static void addBorderTo(Group group) {
        addBorder(group);
    }

    // Back key: closes the open panel and schedules the return to the previous screen.
    static void handleBack(GameConfig screen) {
        // All three conditions must hold: back not locked, no notice showing and no PopupPanel
        // open. Otherwise the whole method, including the sound, is skipped.
        if (!backLocked && !screen.noticeShowing && PopupPanel.openCount == 0) {
            if (menuMode == 1) {
                if (!screen.backOverride) {
                    // The delay and both callbacks are built before the switch. Each call runs at
                    // most one sequence, so the single DelayAction never ends up in two sequences
                    // at once.
                    DelayAction delay = Actions.delay(0.3F);
                    Action toMenu = CallbackActions.callback(new ReturnToMenuTask(screen));
                    Action toMap = CallbackActions.callback(new ReturnToMapTask(screen));
                    switch (screen.currentPanel) {
                        case 1:
                            // When returnMode is 0 the map is rebuilt at once with no delay;
                            // otherwise the panel slides out, the main menu is built and
                            // returnMode returns to 0.
                            if (returnMode == 0) {
                                // The layers are cleared first so that buildMapScene builds onto
                                // empty layers rather than on top of the current scene.
                                StageManager.resetLayers();
                                screen.buildMapScene();
                                break;
                            }
                            screen.slideOutLeft();
                            screen.buildMainMenu();
                            returnMode = 0;
                            break;
                        case 2:
                            // The close starts at once, and the return callback runs 0.3 s later
                            // through actionRoot.
                            screen.popup.close();
                            if (returnMode == 0) {
                                actionRoot.addAction(Actions.sequence(delay, toMap));
                                break;
                            }
                            actionRoot.addAction(Actions.sequence(delay, toMenu));
                            break;
                        case 3:
                            screen.popup.close();
                            if (returnMode == 0) {
                                actionRoot.addAction(Actions.sequence(delay, toMap));
                                break;
                            }
                            actionRoot.addAction(Actions.sequence(delay, toMenu));
                            break;
                        case 4:
                            screen.slidePanelsOut();
                            if (returnMode == 0) {
                                actionRoot.addAction(Actions.sequence(delay, toMap));
                                break;
                            }
                            actionRoot.addAction(Actions.sequence(delay, toMenu));
                            break;
                        case 5:
                            {
                                // Panel 5 waits 0.4 s, longer than the 0.3 s used elsewhere,
                                // before ExitPanelHiddenTask runs.
                                screen.hideExitPanel();
                                SequenceAction sequence = Actions.sequence(Actions.delay(0.4F),
                                        CallbackActions.callback(new ExitPanelHiddenTask(screen)));
                                actionRoot.addAction(sequence);
                                break;
                            }
                        case 6:
                            {
                                // Each banner moves 848 units, the full width of the 848 by 480
                                // area, with pow3In so it accelerates out. The center panel is not
                                // moved: it only waits 0.2 s and then runs PanelsSlidOutTask, so
                                // the callback fires before the 0.3 s slides finish.
                                screen.leftPanel.addAction(Actions.sequence(Actions.moveBy(-848.0F, 0.0F, 0.3F,
                                        Interpolation.pow3In)));
                                screen.leftBanner.addAction(Actions.sequence(Actions.moveBy(-848.0F, 0.0F, 0.3F,
                                        Interpolation.pow3In)));
                                screen.rightBanner.addAction(Actions.sequence(Actions.moveBy(848.0F, 0.0F, 0.3F,
                                        Interpolation.pow3In)));
                                Action slidOut = CallbackActions.callback(new PanelsSlidOutTask(screen));
                                screen.centerPanel.addAction(Actions.sequence(Actions.delay(0.2F), slidOut));
                                break;
                            }
                        case 7:
                            // The task is shown and the panel slides right, and the map return
                            // runs after the shared 0.3 s delay; returnMode is cleared so the next
                            // back press goes to the map.
                            screen.showTask();
                            screen.slideOutRight();
                            actionRoot.addAction(Actions.sequence(delay, toMap));
                            returnMode = 0;
                            break;
                        case 8:
                            // Panel 8 builds the main menu at once with no delay and leaves
                            // returnMode unchanged.
                            screen.slideOutBottom();
                            screen.buildMainMenu();
                            break;
                        case 10:
                            screen.slideSubPanels();
                            // An open detail view takes priority: the back press only closes the
                            // detail, and the map/menu choice is reached only when detailOpen is
                            // false.
                            if (screen.detailOpen) {
                                Action detailClosed = CallbackActions.callback(new DetailClosedTask(screen));
                                actionRoot.addAction(Actions.sequence(delay, detailClosed));
                                break;
                            }
                            if (returnMode == 0) {
                                actionRoot.addAction(Actions.sequence(delay, toMap));
                                break;
                            }
                            actionRoot.addAction(Actions.sequence(delay, toMenu));
                            break;
                        default:
                            break;
                    }
                } else {
                    screen.handleBackOverride();
                }
            } else {
                // The delay and ReturnTask callback are built even when the override path runs,
                // but they are then never scheduled.
                DelayAction delay = Actions.delay(0.3F);
                Action back = CallbackActions.callback(new ReturnTask(screen));
                if (screen.backOverride) {
                    screen.handleBackOverride();
                } else {
                    switch (screen.currentPanel) {
                        case 0:
                            // With a task pending, panel 0 shows the task and slides right, then
                            // returns through TaskReturnTask after its own 0.3 s delay instance;
                            // without one, the map is rebuilt at once.
                            if (taskPending) {
                                screen.showTask();
                                screen.slideOutRight();
                                DelayAction taskDelay = Actions.delay(0.3F);
                                Action taskReturn = CallbackActions.callback(new TaskReturnTask(screen));
                                actionRoot.addAction(Actions.sequence(taskDelay, taskReturn));
                                break;
                            }
                            StageManager.resetLayers();
                            screen.buildMapScene();
                            break;
                        case 2:
                            screen.popup.close();
                            actionRoot.addAction(Actions.sequence(delay, back));
                            break;
                        case 3:
                            screen.popup.close();
                            actionRoot.addAction(Actions.sequence(delay, back));
                            break;
                        case 4:
                            screen.slidePanelsOut();
                            actionRoot.addAction(Actions.sequence(delay, back));
                            break;
                        case 9:
                            // Panel 9 rebuilds the map straight away and clears taskPending, so
                            // later back presses on panel 0 or 10 no longer route through the
                            // task.
                            StageManager.resetLayers();
                            screen.buildMapScene();
                            taskPending = false;
                            break;
                        case 10:
                            screen.slideSubPanels();
                            // The order matters: an open detail wins over a pending task, and
                            // ReturnTask runs only when neither applies.
                            if (screen.detailOpen) {
                                Action detailClosed = CallbackActions.callback(new DetailClosedReturnTask(screen));
                                actionRoot.addAction(Actions.sequence(delay, detailClosed));
                                break;
                            }
                            if (taskPending) {
                                Action toTask = CallbackActions.callback(new DetailReturnToTaskTask(screen));
                                actionRoot.addAction(Actions.sequence(delay, toTask));
                                break;
                            }
                            actionRoot.addAction(Actions.sequence(delay, back));
                            break;
                        default:
                            break;
                    }
                }
            }
            // Plays for every call that passes the guard, including the override path and panel
            // numbers that match no case.
            SoundPlayer.playSound("u_cancel.ogg");
        }
    }

    // Shows a modal notice; for unlock notices a particle effect is played as well.
    static void showNotice(GameConfig screen, int type) {
        // The mask covers the full 848 by 480 area and goes on the top layer before the dialog
        // group, so it lies beneath the dialog.
        MaskActor mask = new MaskActor();
        mask.setArea(0.0F, 0.0F, 848.0F, 480.0F);
        mask.setColor(maskColor);
        StageManager.addToLayer(Layer.top, mask);
        Group group = new Group();
        ImageActor background = new ImageActor(uiAtlas.findRegion("011"), 424.0F, 240.0F, 4);
        // text stays null for a type that no case lists, and that value is passed to the Label as
        // is.
        String text = null;
        // Cleared first so a flag left over from an earlier notice cannot trigger an effect for
        // this one.
        screen.unlockNotice = false;
        // Setting this now blocks the back key in handleBack until the flag is cleared elsewhere.
        screen.noticeShowing = true;
        switch (type) {
            case 0:
                text = "\u5982\u6709\u9047\u5230\u4efb\u4f55\u8ba1\u8d39\u6216\u6e38\u620f\u4e2d\u7684\u9519\u8bef\u8bf7\u8054\u7cfb\n\u5ba2\u670d\uff0c\u6211\u4eec\u4f1a\u5e2e\u60a8\u89e3\u51b3\u3002\n\n\u5ba2\u670d\u7535\u8bdd\uff1a000-00000000\n\u5ba2\u670d\u90ae\u7bb1\uff1asupport@mail.example\n\u5ba2\u670dQQ\uff1a1000000000\n\u5ba2\u670d\u77ed\u4fe1\uff1a10000000000\n\u5ba2\u670d\u5fae\u4fe1\uff1asupport";
                break;
            case 1:
                // Feature types read one unlock flag each: type 1 reads index 1, 2 reads 2, 4
                // reads 3, 6 reads 5, 7 reads 6 and 8 reads 7. A zero flag picks the first message
                // with no effect; a nonzero flag picks the second message and sets unlockNotice.
                if (SaveData.getUnlockFlags()[1] == 0) {
                    text = "\u5c06\u4f1a\u5728\u7b2c1\u5173\u540e\u5f00\u542f\u3002";
                    break;
                }
                text = "\u606d\u559c\uff01\u89e3\u9501\u4e86\u6210\u5c31\u7cfb\u7edf\uff01\n \u5b8c\u6210\u540e\u53ef\u9886\u53d6\u5956\u52b1\u54e6~";
                screen.unlockNotice = true;
                break;
            case 2:
                if (SaveData.getUnlockFlags()[2] == 0) {
                    text = "\u5c06\u4f1a\u5728\u7b2c2\u5173\u540e\u5f00\u542f\u3002";
                    break;
                }
                text = "\u606d\u559c\uff01\u5f00\u542f\u89d2\u8272\u548c\u5750\u9a91\u7cfb\u7edf\uff01\n      \u5feb\u53bb\u770b\u770b\u5427\uff01";
                screen.unlockNotice = true;
                break;
            case 3:
                // Types 3, 5, 9 to 14 and 100 show fixed text without checking any flag, so they
                // never spawn an effect.
                text = "\u672c\u9053\u5177\u53ea\u80fd\u5728\u6311\u6218\u6a21\u5f0f\u548cPK\u6a21\u5f0f\u4e2d\u4f7f\u7528~";
                break;
            case 4:
                if (SaveData.getUnlockFlags()[3] == 0) {
                    text = "\u5c06\u4f1a\u5728\u7b2c3\u5173\u540e\u5f00\u542f\u3002";
                    break;
                }
                text = "  \u89e3\u9501\u4e86\u9053\u5177\u8d2d\u4e70\u7cfb\u7edf\uff01\n\u5584\u7528\u9053\u5177\u53ef\u4ee5\u4e8b\u534a\u529f\u500d\u54e6\u3002";
                screen.unlockNotice = true;
                break;
            case 5:
                text = "    \u52a0\u6cb9\uff01\u672c\u5173\u662fBOSS\u5173\u3002\n\u591a\u5403\u6fc0\u5149\u9053\u5177\u548c\u95ea\u7535\u7403\uff0c\u6253\u8d25\u5927\u602a\u517d\uff01";
                break;
            case 6:
                if (SaveData.getUnlockFlags()[5] == 0) {
                    text = "\u5c06\u4f1a\u5728\u7b2c5\u5173\u540e\u5f00\u542f\u3002";
                    break;
                }
                text = "        \u89e3\u9501\u5ba0\u7269\u7cfb\u7edf\uff01\n\u73b0\u5728\u53ef\u4ee5\u53ec\u5524\u66f4\u591a\u5f3a\u529b\u5ba0\u7269\u5e2e\u624b\u54af~";
                screen.unlockNotice = true;
                break;
            case 7:
                if (SaveData.getUnlockFlags()[6] == 0) {
                    text = "\u6311\u6218\u6a21\u5f0f\u5c06\u4f1a\u5728\u7b2c6\u5173\u540e\u5f00\u542f\u3002";
                    break;
                }
                text = "\u606d\u559c\uff01\u4e0d\u6d88\u8017\u80fd\u91cf\u7684\u6311\u6218\u6a21\u5f0f\u89e3\u9501\u4e86!\n    \u73b0\u5728\u53ef\u4ee5\u53bb\u4e3b\u83dc\u5355\u4e2d\u4f53\u9a8c\u4e86~";
                screen.unlockNotice = true;
                break;
            case 8:
                if (SaveData.getUnlockFlags()[7] == 0) {
                    text = "PK\u6a21\u5f0f\u5c06\u4f1a\u5728\u7b2c11\u5173\u540e\u5f00\u542f\u3002";
                    break;
                }
                text = "  \u606d\u559c!PK\u6a21\u5f0f\u89e3\u9501\u4e86!\n\u73b0\u5728\u53ef\u4ee5\u53bb\u4e3b\u83dc\u5355\u4e2d\u4f53\u9a8c\u4e86~";
                screen.unlockNotice = true;
                break;
            case 9:
                text = "    \u60f3\u8981\u83b7\u5f97\u66f4\u591a\u661f\u661f\uff0c\n\u4e0d\u8981\u5fd8\u4e86\u628a\u5965\u7279\u66fc\u5347\u7ea7\u54e6~";
                break;
            case 10:
                text = " \u5728\u5f3a\u5927\u7684BOSS\u9762\u524d\uff0c\n\u88ab\u6253\u5012\u4e86\u5c31\u4f7f\u7528\u751f\u547d\u63a5\u529b\uff0c\n    \u7ee7\u7eed\u6218\u6597\u5427~";
                break;
            case 11:
                text = "    \u5e38\u7528\u5965\u7279\u4e4b\u5149\uff0c\n\u4f1a\u6709\u610f\u60f3\u4e0d\u5230\u7684\u597d\u8fd0\u5462~";
                break;
            case 12:
                text = "\u7528\u6709\u4e09\u6bb5\u8df3\u80fd\u529b\u7684\u8d1d\u5229\u4e9a\uff0c\n\u6bd4\u8d77\u5176\u5b83\u5965\u7279\u66fc\u6709\u66f4\u591a\u73a9\u6cd5~";
                break;
            case 13:
                text = "\u4f60\u5373\u5c06\u9762\u5bf9\u5b87\u5b99\u7b2c\u4e8c\u5f3a\u602a\u517d~\n  \u505a\u597d\u4e00\u5207\u51c6\u5907\u518d\u51fa\u53d1\u5427~";
                break;
            case 14:
                text = "  \u5373\u5c06\u9762\u5bf9\u8d85\u7ea7BOSS\uff0c\n\u5e26\u4e0a\u6700\u5f3a\u7684\u9635\u5bb9\uff0c\u51fa\u53d1\u5427~";
                break;
            case 100:
                text = "\u8d2d\u4e70\u6210\u529f!!!~~~";
                break;
            default:
                break;
        }
        ImageActor title = new ImageActor(uiAtlas.findRegion("004"), 424.0F, 82.0F, 4);
        Label label = new Label(text, new Label.LabelStyle(font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
        // Centres the label on x 424, half of 848; for example, a label 300 wide starts at x 124.
        // Type 0 is placed at y 130 instead of 200.
        label.setPosition(424.0F - label.getWidth() / 2.0F, 200.0F);
        if (type == 0) {
            label.setPosition(424.0F - label.getWidth() / 2.0F, 130.0F);
        }
        ImageActor decoration = new ImageActor(uiAtlas.findRegion("037"), 720.0F, 290.0F, 4);
        ButtonActor okButton = new ButtonActor(buttonAtlas.findRegion("001"), buttonAtlas.findRegion("001"), 356.0F, 366.0F, "yes", 0);
        // Adding order is drawing order, so the title, button and decoration draw over the label
        // and background.
        group.addActor(background);
        group.addActor(label);
        group.addActor(title);
        group.addActor(okButton);
        group.addActor(decoration);
        StageManager.addToLayer(Layer.top, group);
        // The group grows from 0.3 to full size over 0.3 s around its origin (424, 240), the
        // centre of the area, so the dialog opens from the middle; the origin must be set before
        // the action runs.
        ScaleToAction scaleIn = Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow3Out);
        group.setOrigin(424.0F, 240.0F);
        group.setScale(0.3F, 0.3F);
        group.addAction(scaleIn);
        if (screen.unlockNotice) {
            // The effect gets its own layer on Layer.most so it draws above the top-layer dialog,
            // and it spawns at (250, 250).
            EffectLayer effectLayer = new EffectLayer();
            StageManager.addToLayer(Layer.most, effectLayer);
            screen.unlockEffect = particlePool.spawn(250.0F, 250.0F, effectLayer);
        }
        // The listener receives the type, the group and the mask so that closing the notice can
        // act on all three.
        okButton.setOnClick(new NoticeClosedListener(screen, type, group, mask));
    }

    // Moves the parallax layers out and back; the far layers travel only a fraction of the distance.
    static void scrollLayers(GameConfig screen, int distance, boolean fast) {
        // Fast mode halves both distance and duration. With distance 848 it moves 424 units in
        // 0.75 s; the integer division drops the remainder, so a distance of 5 becomes 2.
        float duration = 1.5F;
        if (fast) {
            distance /= 2;
            duration = 0.75F;
        }
        MoveByAction mapOut = Actions.moveBy(distance, 0.0F, duration);
        MoveByAction frontOut = Actions.moveBy(distance, 0.0F, duration);
        MoveByAction middleOut = Actions.moveBy(distance, 0.0F, duration);
        // Example for distance 424: cloud moves 424 × 0.16058 ≈ 68.09, hill 424 × 0.2729 ≈ 115.71
        // and ground 424 × 0.525 = 222.6. The product is taken in double and cast back to float.
        MoveByAction cloudOut = Actions.moveBy((float) (distance * 0.16058), 0.0F, duration);
        MoveByAction hillOut = Actions.moveBy((float) (distance * 0.2729), 0.0F, duration);
        MoveByAction groundOut = Actions.moveBy((float) (distance * 0.525), 0.0F, duration);
        MoveByAction nearOut = Actions.moveBy(distance, 0.0F, duration);
        // Each return move uses the same factor as its outgoing move, so every layer ends where it
        // started.
        MoveByAction mapBack = Actions.moveBy(-distance, 0.0F, duration);
        MoveByAction frontBack = Actions.moveBy(-distance, 0.0F, duration);
        MoveByAction middleBack = Actions.moveBy(-distance, 0.0F, duration);
        MoveByAction cloudBack = Actions.moveBy((float) (-distance * 0.16058), 0.0F, duration);
        MoveByAction hillBack = Actions.moveBy((float) (-distance * 0.2729), 0.0F, duration);
        MoveByAction groundBack = Actions.moveBy((float) (-distance * 0.525), 0.0F, duration);
        MoveByAction nearBack = Actions.moveBy(-distance, 0.0F, duration);
        // Every layer gets its own action objects because a libGDX Action is bound to one actor at
        // a time; sharing one delay between layers would break the sequences.
        DelayAction mapPause = Actions.delay(1.0F);
        DelayAction frontPause = Actions.delay(1.0F);
        DelayAction middlePause = Actions.delay(1.0F);
        DelayAction cloudPause = Actions.delay(1.0F);
        DelayAction hillPause = Actions.delay(1.0F);
        DelayAction groundPause = Actions.delay(1.0F);
        DelayAction nearPause = Actions.delay(1.0F);
        DelayAction mapStart = Actions.delay(0.5F);
        DelayAction frontStart = Actions.delay(0.5F);
        DelayAction middleStart = Actions.delay(0.5F);
        DelayAction cloudStart = Actions.delay(0.5F);
        DelayAction hillStart = Actions.delay(0.5F);
        DelayAction groundStart = Actions.delay(0.5F);
        DelayAction nearStart = Actions.delay(0.5F);
        // Fast mode adds a 0.5 s lead-in, so it takes 0.5 + 0.75 + 1 + 0.75 = 3.0 s. Normal mode
        // takes 1.5 + 1 + 1.5 = 4.0 s.
        if (fast) {
            screen.mapLayer.addAction(Actions.sequence(mapStart, mapOut, mapPause, mapBack));
            screen.frontLayer.addAction(Actions.sequence(frontStart, frontOut, frontPause, frontBack));
            screen.middleLayer.addAction(Actions.sequence(middleStart, middleOut, middlePause, middleBack));
            screen.cloudGroup.addAction(Actions.sequence(cloudStart, cloudOut, cloudPause, cloudBack));
            screen.hillGroup.addAction(Actions.sequence(hillStart, hillOut, hillPause, hillBack));
            screen.groundGroup.addAction(Actions.sequence(groundStart, groundOut, groundPause, groundBack));
            screen.nearLayer.addAction(Actions.sequence(nearStart, nearOut, nearPause, nearBack));
        } else {
            screen.mapLayer.addAction(Actions.sequence(mapOut, mapPause, mapBack));
            screen.frontLayer.addAction(Actions.sequence(frontOut, frontPause, frontBack));
            screen.middleLayer.addAction(Actions.sequence(middleOut, middlePause, middleBack));
            screen.cloudGroup.addAction(Actions.sequence(cloudOut, cloudPause, cloudBack));
            screen.hillGroup.addAction(Actions.sequence(hillOut, hillPause, hillBack));
            screen.groundGroup.addAction(Actions.sequence(groundOut, groundPause, groundBack));
            screen.nearLayer.addAction(Actions.sequence(nearOut, nearPause, nearBack));
        }
    }

    // Dims the screen and highlights one button with a bouncing pointer hand.
    static void showGuide(GameConfig screen, TextureAtlas atlas, String regionName, float x, float y, InputListener listener) {
        // A full-screen black mask at 50 % alpha dims everything behind the highlighted button.
        MaskActor mask = new MaskActor();
        mask.setArea(0.0F, 0.0F, 848.0F, 480.0F);
        mask.setColor(new Color(0.0F, 0.0F, 0.0F, 0.5F));
        // A fresh group replaces the screen's guideGroup reference on every call.
        screen.guideGroup = new Group();
        // The same atlas region is passed for both button states, so the button looks the same
        // when pressed.
        ButtonActor button = new ButtonActor(atlas.findRegion(regionName), atlas.findRegion(regionName), x, y, "button", 0);
        // The hand sits half the button's width to the right of x, which centres it on the button
        // horizontally, and 15 units lower than y.
        ImageActor hand = new ImageActor(uiAtlas.findRegion("shou"), button.getWidth() / 2.0F + x, y - 15.0F, 5);
        // A count of -1 repeats forever: the hand rises 10 units over 0.5 s and drops back in 0.1
        // s, so it keeps returning to its start position.
        hand.addAction(Actions.repeat(-1,
                Actions.sequence(Actions.moveBy(0.0F, 10.0F, 0.5F), Actions.moveBy(0.0F, -10.0F, 0.1F))));
        // Adding order puts the mask at the bottom, then the button, then the hand on top.
        screen.guideGroup.addActor(mask);
        screen.guideGroup.addActor(button);
        screen.guideGroup.addActor(hand);
        StageManager.addToLayer(Layer.ui, screen.guideGroup);
        // The caller's listener is attached only to the highlighted button, so it reacts only to
        // input on that button.
        button.addListener(listener);
    }
}
