/*
 * Builds a role-selection screen and decides whether upgrade or purchase hints should show.
 * needsHint compares the player's coins and diamonds from GameData with the unlock or upgrade
 * price of each stage or info entry, or with two item thresholds, depending on the mode.
 * selectRole lays out a fixed first card in backGroup and a scrolling strip of further cards in
 * pageGroup, clipped by a ClipGroup. It then slides both groups in from opposite screen edges. The
 * atlases, effectFactory and backgroundColor are never assigned here, so they must be set before
 * selectRole runs.
 */
package com.sg.brironor.boss.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.belnerel.StageConfig;
import com.sg.belnerel.StageInfo;
import com.sg.brironor.boss.data.GameData;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.ClipGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;

public final class GameConfig extends BaseScreen {
    public static String[] labelTexts = new String[7];
    public static int[] values = new int[7];

    public static TextureAtlas uiAtlas;
    public static ParticleActor audioManager;
    public static boolean effectsLoaded = false;
    /**
     * Shared by all instances; selectRole fills the full 848 by 480 backdrop with it.
     */
    public static Color backgroundColor;

    /**
     * Scrolling strip holding cards 1 and up; replaced with a fresh group on every selectRole call
     * and wrapped in a ClipGroup so only its clip window shows.
     */
    ClearableGroup pageGroup;
    /**
     * Holds the fixed first card, named yes0, with its price line; it slides in from the left
     * edge.
     */
    Group backGroup;
    TextureAtlas iconAtlas2;

    TextureAtlas labelAtlas;
    protected TextureAtlas mainAtlas;
    ParticleActor pendingAction;
    ParticleActor pendingResult;

    /**
     * Read by needsHint mode 2 right after countOwnedItems; while false, a balance above 50
     * diamonds raises the hint.
     */
    boolean boostReady;
    ParticlePool effectFactory;
    /**
     * Read by needsHint mode 2; while false, a balance above 3000 coins raises the hint.
     */
    boolean firstSetDone;
    boolean built = false;// 是否已生成界面

    // 货币足够且尚未满级（或可解锁）时返回 true
    private boolean needsHint(int mode) {
        // Mode 0 checks five StageConfig entries, mode 1 four StageInfo entries and mode 2 two
        // item flags; any other mode returns false. Every entry is checked even after one has set
        // the flag, and all comparisons are strict, so a balance equal to the price never counts.
        switch (mode) {
            case 0:
                boolean needmark = false;
                // Each config comes from the saved level and data for its slot; getReward picks
                // the currency (0 means coins, else diamonds), and getStage must differ from
                // getBaseB for an upgrade to count.
                StageConfig s0 = new StageConfig(0, GameData.getStage0Level(), GameData.getStage0Data());
                StageConfig s1 = new StageConfig(1, GameData.getStage1Level(), GameData.getStage1Data());
                StageConfig s2 = new StageConfig(2, GameData.getStage2Level(), GameData.getStage2Data());
                StageConfig s3 = new StageConfig(3, GameData.getStage3Level(), GameData.getStage3Data());
                StageConfig s4 = new StageConfig(4, GameData.getStage4Level(), GameData.getStage4Data());

                // Slot 0 has no unlock check, so it is always judged on its upgrade cost. Example:
                // with 500 coins and a cost of 500 there is no hint; 501 coins gives one if
                // getStage differs from getBaseB.
                if (s0.getReward() == 0) {
                    if (GameData.getCoins() > s0.getCost() && s0.getStage() != s0.getBaseB()) {
                        needmark = true;
                    }
                } else {
                    if (GameData.getDiamonds() > s0.getCost() && s0.getStage() != s0.getBaseB()) {
                        needmark = true;
                    }
                }

                // A locked slot is judged only on its unlock price getBaseA, paid in diamonds; its
                // upgrade check is skipped until it is unlocked.
                if (!GameData.isStage1Unlocked()) {
                    if (GameData.getDiamonds() > s1.getBaseA()) {
                        needmark = true;
                    }
                } else {

                    if (s1.getReward() == 0) {
                        if (GameData.getCoins() > s1.getCost() && s1.getStage() != s1.getBaseB()) {
                            needmark = true;
                        }
                    } else {
                        if (GameData.getDiamonds() > s1.getCost() && s1.getStage() != s1.getBaseB()) {
                            needmark = true;
                        }
                    }
                }
                if (!GameData.isStage2Unlocked()) {
                    if (GameData.getDiamonds() > s2.getBaseA()) {
                        needmark = true;
                    }
                } else {

                    if (s2.getReward() == 0) {
                        if (GameData.getCoins() > s2.getCost() && s2.getStage() != s2.getBaseB()) {
                            needmark = true;
                        }
                    } else {
                        if (GameData.getDiamonds() > s2.getCost() && s2.getStage() != s2.getBaseB()) {
                            needmark = true;
                        }
                    }
                }


                if (!GameData.isStage3Unlocked()) {
                    if (GameData.getDiamonds() > s3.getBaseA()) {
                        needmark = true;
                    }
                } else {

                    if (s3.getReward() == 0) {
                        if (GameData.getCoins() > s3.getCost() && s3.getStage() != s3.getBaseB()) {
                            needmark = true;
                        }
                    } else {
                        if (GameData.getDiamonds() > s3.getCost() && s3.getStage() != s3.getBaseB()) {
                            needmark = true;
                        }
                    }
                }

                if (!GameData.isStage4Unlocked()) {
                    if (GameData.getDiamonds() > s4.getBaseA()) {
                        needmark = true;
                    }
                } else {

                    if (s4.getReward() == 0) {
                        if (GameData.getCoins() > s4.getCost() && s4.getStage() != s4.getBaseB()) {
                            needmark = true;
                        }
                    } else {
                        if (GameData.getDiamonds() > s4.getCost() && s4.getStage() != s4.getBaseB()) {
                            needmark = true;
                        }
                    }
                }


                return needmark;
            case 1:
                boolean needm = false;
                // Built from the saved level alone; getComboLimit picks the currency the way
                // getReward does in mode 0, and getBonusCoins is the price compared.
                StageInfo si0 = new StageInfo(0, GameData.getInfo0Level());
                StageInfo si1 = new StageInfo(1, GameData.getInfo1Level());
                StageInfo si2 = new StageInfo(2, GameData.getInfo2Level());
                StageInfo si3 = new StageInfo(3, GameData.getInfo3Level());

                // Unlike the other locked entries, entry 0 compares coins, not diamonds, against
                // getType.
                if (!GameData.isInfo0Unlocked()) {
                    if (GameData.getCoins() > si0.getType()) {
                        needm = true;
                    }
                } else {

                    if (si0.getComboLimit() == 0) {
                        if (GameData.getCoins() > si0.getBonusCoins() && si0.getStageIndex() != si0.getSubtype()) {
                            needm = true;
                        }
                    } else {
                        if (GameData.getDiamonds() > si0.getBonusCoins() && si0.getStageIndex() != si0.getSubtype()) {
                            needm = true;
                        }
                    }
                }

                if (!GameData.isInfo1Unlocked()) {
                    if (GameData.getDiamonds() > si1.getType()) {
                        needm = true;
                    }
                } else {

                    if (si1.getComboLimit() == 0) {
                        if (GameData.getCoins() > si1.getBonusCoins() && si1.getStageIndex() != si1.getSubtype()) {
                            needm = true;
                        }
                    } else {
                        if (GameData.getDiamonds() > si1.getBonusCoins() && si1.getStageIndex() != si1.getSubtype()) {
                            needm = true;
                        }
                    }
                }
                if (!GameData.isInfo2Unlocked()) {
                    if (GameData.getDiamonds() > si2.getType()) {
                        needm = true;
                    }
                } else {

                    if (si2.getComboLimit() == 0) {
                        if (GameData.getCoins() > si2.getBonusCoins() && si2.getStageIndex() != si2.getSubtype()) {
                            needm = true;
                        }
                    } else {
                        if (GameData.getDiamonds() > si2.getBonusCoins() && si2.getStageIndex() != si2.getSubtype()) {
                            needm = true;
                        }
                    }
                }


                if (!GameData.isInfo3Unlocked()) {
                    if (GameData.getDiamonds() > si3.getType()) {
                        needm = true;
                    }
                } else {

                    if (si3.getComboLimit() == 0) {
                        if (GameData.getCoins() > si3.getBonusCoins() && si3.getStageIndex() != si3.getSubtype()) {
                            needm = true;
                        }
                    } else {
                        if (GameData.getDiamonds() > si3.getBonusCoins() && si3.getStageIndex() != si3.getSubtype()) {
                            needm = true;
                        }
                    }
                }


                return needm;

            case 2:
                // Runs before the two flags are read below.
                countOwnedItems();
                boolean needItem = false;
                // Exactly 50 diamonds or exactly 3000 coins raise no hint.
                if (!boostReady && GameData.getDiamonds() > 50) {
                    needItem = true;
                }
                if (!firstSetDone && GameData.getCoins() > 3000) {
                    needItem = true;
                }
                return needItem;
        }
        return false;
    }

    /**
     * Rebuilds the whole screen on each call; roleIndex only chooses where the card strip comes to
     * rest. Pauses the screen first and sets built.
     */
    final void selectRole(int roleIndex) {
        onPause();
        built = true;
        pageGroup = new ClearableGroup();
        backGroup = new Group();
        Group ss = new Group();
        ShapeGroup umrSset = new ShapeGroup();
        // Backdrop covering the 848 by 480 layout, added to the map layer before ss.
        umrSset.setRectangle(0, 0, 848, 480);
        umrSset.setColor(backgroundColor);
        SceneManager.addToLayer(Layer.map, umrSset);

        AtlasRegion bg = iconAtlas2.findRegion("001");
        ImageActor graphicA = new ImageActor(bg, 9, 65, 0);
        AtlasRegion bg5 = labelAtlas.findRegion("001");
        ImageActor graphicA5 = new ImageActor(bg5, 66, 82, 0);

        backGroup.addActor(graphicA);
        backGroup.addActor(graphicA5);
        AtlasRegion bg2 = labelAtlas.findRegion("003");
        // The first card shares the yes0 name with the ButtonActor created below.
        ImageActor btnya = new ImageActor(bg2, 31, 125, 0, true);
        btnya.setName("yes0");
        AtlasRegion bg3 = mainAtlas.findRegion("b11");
        bg2 = mainAtlas.findRegion("b11");
        ButtonActor yesBtn = new ButtonActor(bg3, bg2, 34, 403, "yes0", 0);
        yesBtn.activate();
        bg2 = labelAtlas.findRegion("003a");
        // Title placed 5 pixels right of the card's centre and 30 below its top edge.
        ImageActor btnTitle = new ImageActor(bg2, btnya.getX() + btnya.getWidth() / 2 + 5, btnya.getY() + btnya.getHeight() - 30, 5);
        btnTitle.activate();
        backGroup.addActor(btnya);
        // Spawned after the card but before its title and button, so in scene2d draw order those
        // two appear over the effect.
        effectFactory.spawnIn(btnya.getX() + (btnya.getWidth()) / 2, btnya.getY() + btnya.getHeight() - 145, backGroup).setScale(0.6f, 0.6f);
        backGroup.addActor(btnTitle);
        backGroup.addActor(yesBtn);


        AtlasRegion bg4 = labelAtlas.findRegion("014");
        ImageActor title = new ImageActor(bg4, 84, 418, 0);

        backGroup.addActor(title);

        AtlasRegion luInitial = labelAtlas.findRegion("012");
        NumberLabel roleName = new NumberLabel(luInitial, 110, 413, 0, 0.0f, 25);
        backGroup.addActor(roleName);


        bg5 = labelAtlas.findRegion("013");
        // The suffix starts at the number's rendered width, so it follows the digits whatever
        // their count.
        ImageActor titleb = new ImageActor(bg5, roleName.getX() + roleName.getTextWidth(), 418, 0);

        backGroup.addActor(titleb);

        // Ten-entry list used when extended mode is off; ids 9 and 10 are absent, and the last
        // entry is id 11.
        String[] roles = {"", "1", "2", "3", "4", "5", "6", "7", "8", "11"};
        int[] ids = {0, 1, 2, 3, 4, 5, 6, 7, 8, 11};


        ClipGroup cd = new ClipGroup();
        cd.addActor(pageGroup);
        // Only the 588 by 340 window starting at (228, 116) shows the strip; anything scrolled
        // outside it is cut off.
        cd.setClipArea(228, 116, 588, 340);

        String[] roles2 = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
        int[] ids2 = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

        // offsets and roleValues index the same way as roles2 and ids2. A card's effect and name
        // sit offsets[i] lower, so the -10 at index 11 raises them by 10. roleValues is the number
        // shown under each card.
        int[] offsets = {0,0,6,3,2,8,8,13,8,15,10,-10};
        int[] roleValues = {0, 20, 180, 15, 130, 2, 6, 15, 20, 68,168,30};
        // With extended mode off, all four arrays shrink to ten entries, so index 9 becomes id 11
        // with offset -10 and value 30, matching the extended list's last entry.
        if (!Settings.extendedMode) {
            offsets = new int[] {0,0,6,3,2,8,8,13,8,-10};
            roleValues = new int[] {0, 20, 180, 15, 130, 2, 6, 15, 20, 30};
            roles2 = roles;
            ids2 = ids;
        }

        // Index 0 is skipped because the first card lives in backGroup. Card i starts at x = 31 +
        // 195 * i, so card 3 starts at 616 before scrolling.
        for (int i = 1; i < roles2.length; i++) {
            ImageActor btn;
            // The last card uses region 004, gets no badge and always gets the 0.6 effect scale.
            if (i == roles2.length - 1) {
                bg2 = labelAtlas.findRegion("004");
                btnya = new ImageActor(bg2, 31 + 195 * i, 125, 0, true);
                pageGroup.addActor(btnya);
                effectFactory.spawnIn(btnya.getX() + (btnya.getWidth()) / 2,
                        btnya.getY() + btnya.getHeight() - 165 - offsets[i], pageGroup).setScale(0.6f, 0.6f);

            } else {
                bg2 = labelAtlas.findRegion("13");
                btnya = new ImageActor(bg2, 31 + 195 * i, 125, 0, true);

                // Badge region depends on position: indices 1 and 2 use 16, 3 and 4 use 17, later
                // ones 15. The badge is centred on the card at y 131.
                if (i < 3) {
                    bg3 = labelAtlas.findRegion("16");
                    btn = new ImageActor(bg3, 31 + 195 * i, 125, 0);
                } else if (i < 5) {
                    bg3 = labelAtlas.findRegion("17");
                    btn = new ImageActor(bg3, 31 + 195 * i, 125, 0);
                } else {
                    bg3 = labelAtlas.findRegion("15");
                    btn = new ImageActor(bg3, 31 + 195 * i, 125, 0);
                }
                btn.setPosition(btnya.getX() + (btnya.getWidth()) / 2 - btn.getWidth() / 2, 131);
                btn.activate();
                pageGroup.addActor(btnya);
                // Indices above 7 get the larger 0.6 effect, the rest 0.4; in extended mode that
                // covers 8 to 10 as well as the last card.
                if (i > 7)
                    effectFactory.spawnIn(btnya.getX() + (btnya.getWidth()) / 2,
                        btnya.getY() + btnya.getHeight() - 165 - offsets[i], pageGroup).setScale(0.6f, 0.6f);
                else
                    effectFactory.spawnIn(btnya.getX() + (btnya.getWidth()) / 2,
                        btnya.getY() + btnya.getHeight() - 165 - offsets[i], pageGroup).setScale(0.4f, 0.4f);
                pageGroup.addActor(btn);

            }

            bg5 = labelAtlas.findRegion(roles2[i]);
            titleb = new ImageActor(bg5, 0, 0, 5);
            // Name image sits at the card's centre x, 65 below its top, then a further offsets[i]
            // lower.
            titleb.setPosition((btnya.getX()) + (btnya.getWidth()) / 2, btnya.getY() + btnya.getHeight() - 65 - offsets[i]);
            titleb.activate();
            bg4 = mainAtlas.findRegion("b11");
            bg2 = mainAtlas.findRegion("b11");
            // Button and card share the name yes plus ids2[i]. Index 9 gives yes9 in extended mode
            // and yes11 otherwise.
            ButtonActor yesBtn2 = new ButtonActor(bg4, bg2, 34 + 195 * i, 403, "yes" + ids2[i], 0);
            pageGroup.addActor(titleb);
            yesBtn2.activate();
            btnya.setName("yes" + ids2[i]);
            pageGroup.addActor(yesBtn2);
            ImageActor jumpTitle;
            // Cards before index 5 use region 14 at y 413 with no suffix. From 5 on they use 014
            // at y 418 and add the 013 suffix, like the fixed first card.
            if (i < 5) {
                bg4 = labelAtlas.findRegion("14");
                jumpTitle = new ImageActor(bg4, 84 + 195 * i, 413, 0);
            } else {
                bg4 = labelAtlas.findRegion("014");
                jumpTitle = new ImageActor(bg4, 84 + 195 * i, 418, 0);
            }
            jumpTitle.activate();

            pageGroup.addActor( jumpTitle);
            luInitial = labelAtlas.findRegion("012");
            roleName = new NumberLabel(luInitial, 110 + 195 * i, 413, 0, 0.0f, roleValues[i]);
            pageGroup.addActor(roleName);
            if (i >= 5) {

                bg5 = labelAtlas.findRegion("013");
                titleb = new ImageActor(bg5, roleName.getX() + roleName.getTextWidth(), 418, 0);
                titleb.activate();
                pageGroup.addActor(titleb);
            }
        }
        // Drag handling is attached to the strip itself, while ShopItemListener goes on the outer
        // group ss.
        pageGroup.addListener(new ScrollDragListener2(this));
        ss.addActor(backGroup);
        ss.addActor(cd);
        AtlasRegion bg6 = labelAtlas.findRegion("002");
        ImageActor jiantou = new ImageActor(bg6, 813, 276, 4);
        ss.addActor(jiantou);
        // 箭头左右往复提示可滑动
        jiantou.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveBy(10, 0, 1), Actions.moveBy(-10, 0, 0.1f))));

        float backX = 0;
        // Each step of 390 is two card spacings of 195. roleIndex 3 gives -1170, six spacings, so
        // card 6 (x 1201) comes to rest at 31, where card 0 starts. Index 2 and any unlisted value
        // leave the strip at 0.
        switch (roleIndex) {
            case 0:
               backX = -390;
               break;
            case 1:
                backX = -390*2;
                break;

            case 2:
                backX = -390*0;
                break;
            case 3:
                backX = -390*3;
                break;

        }

        // Both groups start one screen width (848) past opposite edges; these positions are set
        // before the actions are added, so the moves start from them.
        backGroup.setPosition(-848, 0);
        pageGroup.setPosition(848, 0);

        // Both slides last 0.3 seconds and ease out; the back group ends at 0 and the strip at
        // backX.
        MoveToAction movetobackGroup = Actions.moveTo(0, 0, 0.3f, Interpolation.pow3Out);
        MoveToAction movetopageGroup = Actions.moveTo(backX, 0, 0.3f, Interpolation.pow3Out);

        backGroup.addAction(movetobackGroup);
        pageGroup.addAction(movetopageGroup);

        // Added to the map layer after the backdrop rectangle; ss holds backGroup, the clipped
        // strip and the arrow, in that order.
        SceneManager.addToLayer(Layer.map, ss);
        ss.addListener(new ShopItemListener(this));
    }
}
