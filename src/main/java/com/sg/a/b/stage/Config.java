/*
 * Builds the scrolling stage map: it creates seven parallax groups, offsets them so the last
 * cleared stage is in view, and fills them with background, clouds, trees, stage icons, paths and
 * effects. It reads per-stage state from Game.data and positions from Game.stagePoints. Odd
 * stagePoints entries are stage icons (stage i at i*2+1) and even entries are the paths leading
 * into them (stage i at i*2). The "frontier" is the stage i with state 1 followed by state 0. When
 * BattleResultScreen.pendingRebuild is set, the frontier gets entrance animations, and the flag is
 * cleared before the groups are layered.
 */
package com.sg.a.b.stage;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.sg.talrolor.engine.action.util.ActionUtil;
import com.sg.talrolor.engine.effect.particle.EffectActor;
import com.sg.talrolor.engine.effect.particle.EffectFactory;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.talrolor.engine.scene.GameGroup;
import com.sg.talrolor.engine.scene.Layer;
import com.sg.talrolor.engine.scene.LayerManager;
import com.sg.a.a.reward.SaveManager;
import com.sg.talrolor.game.Game;
import com.sg.talrolor.game.GameButton;
import com.sg.belnerel.ImageActor;
import com.sg.talrolor.game.RankLabel;
import com.sg.talrolor.game.StagePoint;

/**
 * 关卡地图
 */
public final class Config extends BaseScreen {

	GameGroup buttonLayer;                                                    // 按钮层
	/**
	 * Which of these are spawned depends on the first chapter-start stage (index 10, 20, 30, 40 or
	 * 50) whose state is still 0; the ones for chapters before it stay null.
	 */
	private EffectActor lockOne, lockTwo, lockThree, lockFour;            // 章节锁定云标志
	private EffectActor activePanel;                                    // 最后一章锁定云标志
	Actor hitArea;                                    // 触摸区
	GameGroup listGroupA, cloudGroup, foregroundGroup, hillGroup; // 地图各视差层
	GameGroup groundGroup, fadeLayer;

	public static String[] labelTexts = new String[7];

	public static int[] values = new int[7];
	public static String adText;
	/**
	 * X of the frontier stage icon, capped at 6278. It stays 0 when no frontier is found, so the
	 * map is not scrolled.
	 */
	private int progress = 0;

    /**
     * Attached to buttonLayer near the end of buildScene, after hitArea gives that group a
     * touchable area spanning the whole map.
     */
    private InputListener touchListener = new MapDragListener(this);

	protected TextureAtlas mainAtlas; // 主图包
	TextureAtlas atlasB;

	private TextureAtlas effectAtlas; // 云图包
	TextureAtlas itemAtlas;
	/**
	 * bgAtlas supplies the chapter and boss portraits; uiAtlas supplies the chest button.
	 */
	public static TextureAtlas bgAtlas,
							   uiAtlas;                                    // 主UI贴图包

	EffectFactory badgeFactory;

	/**
	 * Each factory spawns one effect at the centre of one of the trees a002 to a005 in hillGroup.
	 */
	private EffectFactory buttonFactoryA, buttonFactoryB, buttonFactoryC, buttonFactoryD;
	/**
	 * cloudOpenEffect plays at a chapter gate when a chapter-start animation runs; cloudWaitEffect
	 * marks gates still locked, at the same five x positions (1500, 2630, 3740, 4750, 5770).
	 */
	private EffectFactory cloudOpenEffect, cloudWaitEffect;
	private EffectFactory boxButton;
	EffectFactory bonusMarker;
	private EffectActor stageTwoButton, stageThreeButton, stageFourButton, stageFiveButton;
	EffectActor chestControl;

	private EffectActor gateControl;

	/**
	 * Holds the marker spawned on the frontier stage; it stays null when there is no frontier.
	 */
	EffectActor awardEffect;

	EffectFactory bonusMarker2;



	/**
	 * 建立关卡场景
	 */

	final void buildScene(){
		
		// 初始化各层
		buttonLayer = new GameGroup();
		// These groups are layered at the end of buildScene, in a fixed back-to-front order.
		listGroupA = new GameGroup();
		cloudGroup = new GameGroup();
		hillGroup = new GameGroup();
		foregroundGroup = new GameGroup();
		fadeLayer = new GameGroup();
		groundGroup = new GameGroup();
        
        // 按当前进度滚动地图
		{
			// Scans for the frontier and takes the x of its icon (odd entry i*2+1). The read of
			// index i+1 means stageStates must hold at least 61 entries.
			for (int i = 0; i < 60; i++) {
				
				if (Game.data.getStageStates()[i] == 1 && Game.data.getStageStates()[i+1] == 0) {
					progress = ((StagePoint) Game.stagePoints.get(i*2+1)).getX();
					break;
				}
			}
			
			progress = Math.min(6278, progress);
			
			// The scroll amount is max(0, progress - 600), so the first 600 pixels never scroll.
			// For progress 1000 the offset is 400: the button, fade, foreground and ground groups
			// move 400 left.
			buttonLayer.setPosition(buttonLayer.getX()-Math.max(0, progress-600), 0);
			fadeLayer.setPosition(fadeLayer.getX()-Math.max(0, progress-600), 0);
			foregroundGroup.setPosition(foregroundGroup.getX()-Math.max(0, progress-600), 0);
			// Far layers move by a fraction of the scroll to give parallax. With offset 400 the
			// background moves about 35.2, the clouds about 156.5 and the hills 210 pixels.
			listGroupA.setPosition((float)(listGroupA.getX()-Math.max(0, progress-600)*0.08799299), 0);
			cloudGroup.setPosition((float)(cloudGroup.getX()-Math.max(0, progress-600)*0.39123576), 0);
			hillGroup.setPosition((float)(hillGroup.getX()-Math.max(0, progress-600)*0.525), 0);
			groundGroup.setPosition(groundGroup.getX()-Math.max(0, progress-600), 0);
		}


        ImageActor bgA;

            // The texture is loaded before the actor that draws it is created.
            Assets.loadTexture("001.jpg");

                bgA = new ImageActor("001.jpg", 0, 0, 0);
                listGroupA.addActor(bgA);

        ImageActor nuvemA, nuvemB, nuvemC, nuvemD, nuvemE, nuvemF, nuvemG, nuvemH, nuvemI, nuvemK, nuvemL;

            // 云
            TextureAtlas.AtlasRegion atlasRegion = effectAtlas.findRegion("006");
            // Cloud images come from effectAtlas, except nuvemF, which comes from itemAtlas.
            nuvemA = new ImageActor(atlasRegion, 35, 363, 0, true);

            atlasRegion = effectAtlas.findRegion("007");
            nuvemB = new ImageActor(atlasRegion, 87, 0, 0, true);

            atlasRegion = effectAtlas.findRegion("008");
            nuvemC = new ImageActor(atlasRegion, 724, 0, 0, true);

            atlasRegion = effectAtlas.findRegion("009");
            nuvemD = new ImageActor(atlasRegion, 444, 243, 0, true);

            atlasRegion = effectAtlas.findRegion("010");
            nuvemE = new ImageActor(atlasRegion, 918, 210, 0, true);

            atlasRegion = itemAtlas.findRegion("s056");
            nuvemF = new ImageActor(atlasRegion, 778, 16, 0, true);

            atlasRegion = effectAtlas.findRegion("002");
            nuvemG = new ImageActor(atlasRegion, 1308, 0, 0, true);

            atlasRegion = effectAtlas.findRegion("000");
            nuvemH = new ImageActor(atlasRegion, 1768, 80, 0, true);

            atlasRegion = effectAtlas.findRegion("001");
            nuvemI = new ImageActor(atlasRegion, 2508, 70, 0, true);

            atlasRegion = effectAtlas.findRegion("003");
            nuvemK = new ImageActor(atlasRegion, 1900, 68, 0, true);

            atlasRegion = effectAtlas.findRegion("004");
            nuvemL = new ImageActor(atlasRegion, 2508, 0, 0, true);

            atlasRegion = effectAtlas.findRegion("005");
            ImageActor nuvemM = new ImageActor(atlasRegion, 2238, 100, 0, true);

            // Children are drawn in the order they are added, so later clouds (for example nuvemI,
            // added last) overlap earlier ones.
            cloudGroup.addActor(nuvemA);
            cloudGroup.addActor(nuvemB);
            cloudGroup.addActor(nuvemC);
            cloudGroup.addActor(nuvemD);
            cloudGroup.addActor(nuvemE);
            cloudGroup.addActor(nuvemF);
            cloudGroup.addActor(nuvemG);
            cloudGroup.addActor(nuvemK);
            cloudGroup.addActor(nuvemH);
            cloudGroup.addActor(nuvemL);
            cloudGroup.addActor(nuvemM);
            cloudGroup.addActor(nuvemI);

            // Trees a002 to a007 sit 600 pixels apart starting at x 270: 270, 870, 1470, 2070,
            // 2670, 3270. Only trees 2 to 5 also get a button effect at their centre.
            for (int i = 2; i < 8; ++i) {
                atlasRegion = itemAtlas.findRegion("a00" + i);
                final ImageActor tree = new ImageActor(atlasRegion, 270 + (i - 2) * 600, 30, 0, true);
                switch (i) {
                    case 2:
                        stageTwoButton = buttonFactoryA.spawnIn(tree.getX() + tree.getWidth() / 2, tree.getY() + tree.getHeight() / 2, hillGroup);
                        break;
                    case 3:
                        stageThreeButton = buttonFactoryB.spawnIn(tree.getX() + tree.getWidth() / 2, tree.getY() + tree.getHeight() / 2, hillGroup);
                        break;
                    case 4:
                        stageFourButton = buttonFactoryC.spawnIn(tree.getX() + tree.getWidth() / 2, tree.getY() + tree.getHeight() / 2, hillGroup);
                        break;
                    case 5:
                        stageFiveButton = buttonFactoryD.spawnIn(tree.getX() + tree.getWidth() / 2, tree.getY() + tree.getHeight() / 2, hillGroup);
                        break;
                    default:
                        break;
                }
                hillGroup.addActor(tree);
            }

        int currentChapter = 0;
        // Chapter comes from the first stage index with state 0: (i-1)/10+1. Index 0 gives 1,
        // because -1/10 truncates to 0; index 10 gives 1; index 11 gives 2; index 61 gives 7. It
        // stays 0 if all 62 states are nonzero.
        for (int i = 0; i < 62; i++) {
            if (Game.data.getStageStates()[i] == 0) {
                currentChapter = (i - 1) / 10 + 1;
                break;
            }
        }
        String currentBgName = null;
        switch (currentChapter) {
            case 1:
                currentBgName = "jieluoni1";
                break;
            case 2:
                currentBgName = "yinsaiketasi1";
                break;
            case 3:
                currentBgName = "hundunjinghua1";
                break;
            case 4:
                currentBgName = "kuluonuomu1";
                break;
            case 5:
                currentBgName = "jiazuote1";
                break;
            case 6:
                currentBgName = "zuoge1";
                break;
        }
        ImageActor pathImageX = null;
        // The portrait is anchored 35 pixels past the icon of stage chapter*10-1, the last stage
        // of that chapter. For chapter 2 that is entry 39, stage index 19. Its origin is set to
        // bottom-centre so scale animations grow upward.
        if (currentChapter <= 6) {
            atlasRegion = bgAtlas.findRegion(currentBgName);
            float chapterX = ((StagePoint) Game.stagePoints.get(currentChapter * 20 - 1)).getX() + 35;
            float chapterY = ((StagePoint) Game.stagePoints.get(currentChapter * 20 - 1)).getY() + 35;
            pathImageX = new ImageActor(atlasRegion, chapterX, chapterY, 5, true);
            pathImageX.setOrigin(pathImageX.getWidth() / 2, pathImageX.getHeight());
            pathImageX.setScale(0.76f);
        }

        int currentCustomsClear = 0;
        // Index of the first uncleared stage. The boss portrait below goes at entry index*2-1, the
        // icon of the stage just before it.
        for (int i = 0; i < 62; i++) {
            if (Game.data.getStageStates()[i] == 0) {
                currentCustomsClear = i;
                break;
            }
        }

        String currentBossName = null;
        // Only indices 5, 15, 25, 35, 45 and 55 have their own boss region; every other index
        // falls back to the first one.
        switch (currentCustomsClear) {
            case 5:
                currentBossName = "tama1";
                break;
            case 15:
                currentBossName = "dijiarugu1";
                break;
            case 25:
                currentBossName = "luobeilage1";
                break;
            case 35:
                currentBossName = "yaligaila1";
                break;
            case 45:
                currentBossName = "badun1";
                break;
            case 55:
                currentBossName = "geerzan1";
                break;
            default:
                currentBossName = "tama1";
        }
        atlasRegion = bgAtlas.findRegion(currentBossName);
        float bossX = ((StagePoint) Game.stagePoints.get(currentCustomsClear * 2 - 1)).getX() + 35;
        float bossY = ((StagePoint) Game.stagePoints.get(currentCustomsClear * 2 - 1)).getY() + 35;
        ImageActor bossIcon = new ImageActor(atlasRegion, bossX, bossY, 5, true);
        bossIcon.setScale(0.5f);
        bossIcon.setOrigin(bossIcon.getWidth() / 2, bossIcon.getHeight());

        boolean boss1_3 = false;
        boolean boss4_6 = false;
		// Main pass over stages 0 to 59. Each stage gets an icon, a rank label, type markers and
		// an incoming path, plus animations when it is the frontier.
		for (int i = 0; i <60 ; i++) {

            // On a rebuild after battle, a frontier whose next stage opens a chapter ((i+1)%10 ==
            // 1, for example i = 10) selects the chapter-start animation (boss1_3). Any other
            // frontier selects the plain reveal (boss4_6).
            if (BattleResultScreen.pendingRebuild && Game.data.getStageStates()[i] == 1 && Game.data.getStageStates()[i + 1] == 0) {
                if ((i + 1) % 10 == 1) {
                    boss1_3 = true;
                } else if ((i + 1) % 10 != 1) {
                    boss4_6 = true;
                }
            }

            // This condition does not depend on i, so it is checked on every pass. Only the reward
            // flag keeps it from repeating the save.
            if (Game.data.getStageStates()[0] == 1 && Game.data.getStageStates()[1] == 0) {
                if (!Game.data.isRewardPending()) {
                    boss1_3 = true;
                    Game.data.markRewardShown();
                    SaveManager.saveRecord(Game.data);
                }
            }
            
		    ImageActor stageImage;
            String stageRegionName = ((StagePoint) Game.stagePoints.get(i*2+1)).getRegionName();
            final TextureAtlas.AtlasRegion stageRegion = mainAtlas.findRegion(stageRegionName);
            stageImage = new ImageActor(stageRegion, ((StagePoint) Game.stagePoints.get(i*2+1)).getX() , ((StagePoint) Game.stagePoints.get(i*2+1)).getY() , 0, true);

            TextureAtlas.AtlasRegion textureAtlas = itemAtlas.findRegion("s055");
            // The label sits 21 pixels below the icon centre and shows the 1-based stage number
            // i+1.
            RankLabel rank = new RankLabel(textureAtlas, stageImage.getX() + (stageImage.getWidth() / 2), stageImage.getY() + (stageImage.getHeight() / 2) - 21, 4, 0, i+1);


            // Stage types 1 to 3 add one, two or three markers above the icon, at offsets (3,48),
            // (25,52) and (47,48). Other type values add none.
            switch (Game.data.getStageTypes()[i]) {
                case 1:
                    atlasRegion = itemAtlas.findRegion("s052");
                    final ImageActor aA = new ImageActor(atlasRegion, stageImage.getX()+3 , stageImage.getY() +48 , 0, true);
                    foregroundGroup.addActor(aA);
                    break;
                case 2:
                    atlasRegion = itemAtlas.findRegion("s052");
                    final ImageActor aB = new ImageActor(atlasRegion, stageImage.getX()+3 , stageImage.getY() +48 , 0, true);
                    atlasRegion = itemAtlas.findRegion("s053");
                    final ImageActor aC = new ImageActor(atlasRegion, stageImage.getX()+25 , stageImage.getY() +52 , 0, true);
                    foregroundGroup.addActor(aB);
                    foregroundGroup.addActor(aC);
                    break;
                case 3:
                    atlasRegion = itemAtlas.findRegion("s052");
                    final ImageActor aD = new ImageActor(atlasRegion, stageImage.getX()+3 , stageImage.getY() +48 , 0, true);
                    atlasRegion = itemAtlas.findRegion("s053");
                    final ImageActor aE = new ImageActor(atlasRegion, stageImage.getX()+25 , stageImage.getY() +52 , 0, true);
                    atlasRegion = itemAtlas.findRegion("s054");
                    final ImageActor aF = new ImageActor(atlasRegion, stageImage.getX()+47 , stageImage.getY() +48 , 0, true);
                    foregroundGroup.addActor(aD);
                    foregroundGroup.addActor(aE);
                    foregroundGroup.addActor(aF);
                    break;
            }
            
            ImageActor pathImage;
			// Stage 0 has no incoming path, so pathImage stays null for it.
			if(i != 0){
                String pathRegionName = ((StagePoint) Game.stagePoints.get(i*2)).getRegionName();
                final TextureAtlas.AtlasRegion pathRegion = itemAtlas.findRegion(pathRegionName);
                pathImage = new ImageActor(pathRegion, ((StagePoint) Game.stagePoints.get(i*2)).getX(), ((StagePoint) Game.stagePoints.get(i*2)).getY(), 0, true);

				// Only the path into the frontier animates, and only when a rebuild selected one
				// of the two animation modes.
				if ((Game.data.getStageStates()[i] == 1) && (Game.data.getStageStates()[i + 1] == 0)) {
					// 前关孔点亮动画
					if (boss1_3) {
						playPathEntrance(pathImage, pathRegionName, true);
					}
					else if (boss4_6) {
						playPathEntrance(pathImage, pathRegionName, false);
					}
				}

				fadeLayer.addActor(pathImage);
			} else {
				pathImage = null;
			}

			// 当前最后通关点发光动画
			if (Game.data.getStageStates()[i] == 1 && Game.data.getStageStates()[i + 1] == 0) {
                // _i is the index of the first uncleared stage, one past the frontier.
                final int _i = i + 1;

                if (boss1_3) {
                    if (_i == 11) {
                        // Chapter gates open at the same x positions where cloudWaitEffect locks
                        // are placed later in this method.
                        gateControl = cloudOpenEffect.spawnIn(1500, 240, buttonLayer);
                    } else if (_i == 21) {
                        gateControl = cloudOpenEffect.spawnIn(2630, 240, buttonLayer);
                    } else if (_i == 31) {
                        gateControl = cloudOpenEffect.spawnIn(3740, 240, buttonLayer);
                    } else if (_i == 41) {
                        gateControl = cloudOpenEffect.spawnIn(4750, 240, buttonLayer);
                    } else if (_i == 51) {
                        gateControl = cloudOpenEffect.spawnIn(5770, 240, buttonLayer);
                    }
                    int tempX = 0;
                    int tempY = 0;
                    int startX = 0;
                    int startY = 0;
                    // The arrow travels from the start point to the target. For _i = 1 it goes
                    // from stage 0's icon (entry 1) to stage 9's icon (entry 19). Otherwise it
                    // starts at entry (_i-1)*2 and ends at entry (_i+9)*2, capped at 119. For
                    // example, _i = 11 uses entries 20 and 40, and _i = 51 is capped from 120 to
                    // 119.
                    if (_i == 1) {
                        tempX = ((StagePoint) Game.stagePoints.get(19)).getX();
                        tempY = ((StagePoint) Game.stagePoints.get(19)).getY();
                        startX = ((StagePoint) Game.stagePoints.get(1)).getX();
                        startY = ((StagePoint) Game.stagePoints.get(1)).getY();
                    } else {
                        tempX = ((StagePoint) Game.stagePoints.get(Math.min((_i + 9) * 2, 119))).getX();
                        tempY = ((StagePoint) Game.stagePoints.get(Math.min((_i + 9) * 2, 119))).getY();
                        startX = ((StagePoint) Game.stagePoints.get((_i-1) * 2)).getX();
                        startY = ((StagePoint) Game.stagePoints.get((_i-1) * 2)).getY();
                    }
                    int actionX = startX - tempX;
                    int actionY = startY - tempY;

                    boxButton.spawnIn(startX+35, startY+26, groundGroup);

                    final Actor mask = new Actor();
                    // This screen-sized actor on the top layer sits over the map while the arrow
                    // plays. It is passed to ArrowCleanupTask together with the arrow.
                    mask.setBounds(0,0,848,480);
                    LayerManager.addToLayer(Layer.top,mask);

                    final TextureAtlas.AtlasRegion arrowRegion = atlasB.findRegion("078");
                    final ImageActor arrow = new ImageActor(arrowRegion, startX+35, startY+26, 4, true);
                    Action a0 = ActionUtil.of(new ArrowCleanupTask(this, mask, arrow));

                    // Arrow timeline: it grows from 0.2 to 1 in 0.5 s, holds for 1 s, shrinks to 0
                    // in 0.5 s, waits 0.3 s, then runs the cleanup task at 2.3 s.
                    ScaleToAction act0 = scaleTo(1,1,0.5f);
                    DelayAction act1 = delay(1f);
                    ScaleToAction act2 = scaleTo(0,0,0.5f);
                    // The chapter portrait starts hidden. After 1 s it grows to 0.9 in 0.5 s, runs
                    // ChapterIconMoveTask toward the target point, then settles at 0.76 in 0.1 s.
                    pathImageX.setScale(0f);
                    DelayAction act3 = delay(1f);
                    ScaleToAction act4 = scaleTo(0.9f, 0.9f,0.5f);
                    ScaleToAction act5 = scaleTo(0.76f, 0.76f,0.1f);
                    pathImageX.addAction(sequence(act3, act4, ActionUtil.of(new ChapterIconMoveTask(this, tempX, tempY)),act5));

                    arrow.setScale(0.2f);
                    arrow.setOrigin(arrow.getWidth() / 2,arrow.getHeight() / 2);
                    buttonLayer.addActor(arrow);
                    arrow.addAction(sequence(act0,act1,act2,delay(0.3f),a0));
                    // These run alongside the scale sequence. After 0.5 s the arrow moves by
                    // -action over 1.5 s, which lands it on the target point at 2.0 s.
                    // StageUnlockTask also fires at 0.5 s.
                    MoveByAction moveTo = moveBy(-actionX, -actionY, 1.5f);
                    arrow.addAction(sequence(delay(0.5f), moveTo));

                    Action a2 = ActionUtil.of(new StageUnlockTask(this, _i, actionX));
                    arrow.addAction(sequence(delay(0.5f), a2));

                    playEntrance(stageImage, stageRegionName, true, false);
                    animateLabel(rank, stageImage, true, i==0);
                } else if (boss4_6) {

                    // For (i+1)%10 == 0 (i = 9, 19, ...), the frontier is the last stage of a
                    // chapter, and the entrance's last flag is set.
                    if ((i + 1) % 10 == 0) {
                        playEntrance(stageImage, stageRegionName, false, true);
                    } else {
                        playEntrance(stageImage, stageRegionName, false, false);
                    }

                    animateLabel(rank, stageImage, false, i==0);
                }

			}

            // 章节关卡锁定
            if (i == 10 || i == 20 || i == 30 || i == 40 || i == 50) {
                // A lock shows on a chapter-start frontier (i = 10, 20, 30, 40 or 50) whose
                // chapter flag at i/10 is still 0. It is skipped on a rebuild, when the
                // chapter-start animation plays instead.
                if (Game.data.getClaimedFlags()[i / 10] == 0 && Game.data.getStageStates()[i] == 1 && Game.data.getStageStates()[i + 1] == 0) {
                    if (!BattleResultScreen.pendingRebuild) {
                        showLock(stageImage, rank);
                    }
                }
            }

            // Added after the type markers, so the icon draws over them.
            foregroundGroup.addActor(stageImage);

			// 当前未通关点
			if (Game.data.getStageStates()[i]==0 && i != 0) {
                pathImage.setRegion(itemAtlas.findRegion(((StagePoint) Game.stagePoints.get(i*2)).getRegionName()+"1"));
                stageImage.setRegion(mainAtlas.findRegion("m007"));
            } else {
                // The rank label is left off a boss-stage frontier. It is also left off whenever
                // (i+1)/10 equals currentChapter; with currentChapter 2, that covers i = 19 to 28.
                if ((i == 4 || i == 14 || i == 24 || i == 34 || i == 44 || i == 54)
                        && Game.data.getStageStates()[i] == 1 && Game.data.getStageStates()[i + 1] == 0) {
					
                } else {
                    if ((i + 1) / 10 != currentChapter) {
                        foregroundGroup.addActor(rank);
                    }
                }
			}

            if (Game.data.getStageStates()[i] == 1 && Game.data.getStageStates()[i + 1] == 0) {
                // Placed 10 pixels below the frontier icon's centre.
                awardEffect = bonusMarker.spawnIn(stageImage.getX()+stageImage.getWidth()/2, stageImage.getY()+stageImage.getHeight()/2-10, groundGroup);
            }
			
		    // The boss icon appears only when the frontier is stage 4, 14, 24, 34, 44 or 54. On a
		    // plain reveal it pops in from scale 0 to 0.5 after 1.8 s.
		    if ((i == 4 || i == 14 || i == 24 || i == 34 || i == 44 || i == 54)
		            && Game.data.getStageStates()[i] == 1 && Game.data.getStageStates()[i + 1] == 0) {
		        if (boss4_6) {
		            bossIcon.setScale(0);
		            ScaleToAction act0 = scaleTo(0.5f,0.5f,0.5f,Interpolation.swingOut);
		            bossIcon.addAction(sequence(delay(1.8f), act0));
		        }
		        foregroundGroup.addActor(bossIcon);
		    }
		}
		// The chapter portrait is shown until stage 60 is cleared.
		if (Game.data.getStageStates()[60] != 1) {
			foregroundGroup.addActor(pathImageX);
		}

        hitArea = new Actor();
	    // This wide actor lets touches anywhere across the 6553-pixel map width reach the drag
	    // listener on buttonLayer.
	    hitArea.setBounds(0, 0, 6553, 480);
	    buttonLayer.addActor(hitArea);
		buttonLayer.addListener(touchListener);
		
        {
            // Locks every chapter gate from the first chapter whose opening stage (10, 20, 30, 40,
            // 50) is still uncleared through the last gate. If stage 50 is cleared, no locks are
            // spawned.
            if (Game.data.getStageStates()[10] == 0) {
                lockOne = cloudWaitEffect.spawnIn(1500, 240, buttonLayer);
                lockTwo = cloudWaitEffect.spawnIn(2630, 240, buttonLayer);
                lockThree = cloudWaitEffect.spawnIn(3740, 240, buttonLayer);
                lockFour = cloudWaitEffect.spawnIn(4750, 240, buttonLayer);
                activePanel = cloudWaitEffect.spawnIn(5770, 240, buttonLayer);
            }

            else if (Game.data.getStageStates()[20] == 0) {
                lockTwo = cloudWaitEffect.spawnIn(2630, 240, buttonLayer);
                lockThree = cloudWaitEffect.spawnIn(3740, 240, buttonLayer);
                lockFour = cloudWaitEffect.spawnIn(4750, 240, buttonLayer);
                activePanel = cloudWaitEffect.spawnIn(5770, 240, buttonLayer);
            }

            else if (Game.data.getStageStates()[30] == 0) {
                lockThree = cloudWaitEffect.spawnIn(3740, 240, buttonLayer);
                lockFour = cloudWaitEffect.spawnIn(4750, 240, buttonLayer);
                activePanel = cloudWaitEffect.spawnIn(5770, 240, buttonLayer);
            }

            else if (Game.data.getStageStates()[40] == 0) {
                lockFour = cloudWaitEffect.spawnIn(4750, 240, buttonLayer);
                activePanel = cloudWaitEffect.spawnIn(5770, 240, buttonLayer);
            }

            else if (Game.data.getStageStates()[50] == 0) {
                activePanel = cloudWaitEffect.spawnIn(5770, 240, buttonLayer);
            }
		}
        // Cleared only after every use above, so the frontier animations play once per battle
        // result.
        BattleResultScreen.pendingRebuild = false;
        // Layers are added back to front: background, clouds, hills, ground effects, paths, stage
        // icons, then buttons on top.
        LayerManager.addToLayer(Layer.bottom, listGroupA);
        LayerManager.addToLayer(Layer.bottom, cloudGroup);
        LayerManager.addToLayer(Layer.bottom, hillGroup);
        LayerManager.addToLayer(Layer.bottom, groundGroup);
        LayerManager.addToLayer(Layer.bottom, fadeLayer);
        LayerManager.addToLayer(Layer.bottom, foregroundGroup);
        LayerManager.addToLayer(Layer.bottom, buttonLayer);

        TextureAtlas.AtlasRegion chestRegionUp = uiAtlas.findRegion("xunbao");
        TextureAtlas.AtlasRegion chestRegionDown = uiAtlas.findRegion("xunbao");
        // The chest button uses the same region for its up and down states. Its badge effect is
        // centred on it in the bottom layer.
        GameButton chestButton = new GameButton(chestRegionUp, chestRegionDown, 720, 70,"xunbao", 0);
        LayerManager.addToLayer(Layer.bottom,chestButton);

        chestControl = badgeFactory.spawnIn(chestButton.getX()+chestButton.getWidth()/2, chestButton.getY()+chestButton.getHeight()/2, Layer.bottom.getGroup());
        chestButton.setListener(new StartClick(this));

        // In a trial build, the trial pack needs stage 5 cleared, the tutorial unfinished and ads
        // enabled. In a normal build, an unfinished tutorial is enough.
        if (Flags.trialBuild ) {
			if (Game.data.getStageStates()[5] == 1 && !Game.data.isTutorialDone()) {
                if (Flags.adEnabled)
                buildTrialPack();
				
			}
		} else {
	        if (!Game.data.isTutorialDone()) {
	        	buildTrialPack();
	        }
		}
        
		// Hotspots are added for the cleared prefix only, numbered from 1, and stop at the first
		// uncleared stage.
		for (int i = 0;i < 60;i++)
		{
			if (Game.data.getStageStates()[i] != 0)
			addHotspot(i + 1);
			else break;
		}
	}
}
