/*
 * Builds and animates a pet-selection screen with scene2d. showPetPanel assembles a dimmed
 * backdrop, a right-hand info column with purchase and treasure buttons, and a clipped,
 * horizontally scrollable strip of pet slots with owned pets first. It then hands the slot
 * ordering to PetPanelListener and the dragging to PetScrollListener. The instance helpers run
 * one-shot effects on bottom buttons: showLock draws a lock with unlock progress, playUnlock and
 * playEntrance run timed region swaps and fades, and animateLabel removes the lock and brings in a
 * value label. Fields such as lightImage, lockImage, selector and panelB carry state between these
 * steps, so the atlases, pools and layers must be loaded before any method runs.
 */
package com.sg.brironor.play.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.ClipGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.engine.ui.ColorRect;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import com.sg.brironor.play.AnimActor;
import com.sg.brironor.play.GameData;
import com.sg.belnerel.ImageActor;
import com.sg.belnerel.NumberLabel;
import com.sg.brironor.play.PetInfo;
import com.sg.brironor.play.TapButton;
import java.util.ArrayList;

public final class GameConfig extends BaseScreen {

    public static String[] labelTexts = new String[7];
    public static int[] values = new int[7];
    /**
     * Shared atlas read both by the pet panel's treasure button and by the lock overlays;
     * findRegion is called on it directly, so it must be loaded before either runs.
     */
    public static TextureAtlas uiAtlas;
    public static BitmapFont accentFont;
    public static TextureAtlas backgroundAtlas;

    /**
     * Fill color of the full-screen dimmer placed behind the pet panel.
     */
    public static Color backgroundColor;

    public static ClearableGroup overlay;
    public static ParticleActor audioManager;

    public static ParticleActor actionButton;

    /**
     * showPetPanel sets this to 4 when the pet panel opens.
     */
    public int state;

    private final int maxPets;

    BitmapFont boldFont;
    ClearableGroup foregroundGroup;
    ClearableGroup headerLayer;
    ClearableGroup panelRight;
    ClearableGroup fadeLayer;
    ClearableGroup buttonLayer;
    Group backgroundGroup;

    TextureAtlas itemAtlas;
    protected TextureAtlas atlas2;
    TextureAtlas iconAtlas2;
    protected TextureAtlas mainAtlas;
    protected TextureAtlas highlightAtlas;
    private ParticlePool bubbleA;
    ParticlePool boxOpen2Effect;
    ParticlePool bannerTwo;
    ParticlePool badgeFactory;
    private ParticlePool hintI;
    ParticlePool chipD;

    /**
     * panelB holds every pet slot in one row and is scrolled by moving it along x; panelC clips it
     * to the visible window.
     */
    Group panelB;
    ClipGroup panelC;
    PagedView gameState;

    private ParticleActor awardButtonEffect;
    ParticleActor lightImage;
    ParticleActor treasureEffect;
    ParticleActor shopIconEffect;
    ImageActor lockImage;
    ClearableGroup lockGroup;
    ImageActor giftFrame;
    NumberLabel giftBadge;
    ImageActor shopIcon;
    ImageActor selector;
    ImageActor selectedFrame;
    private ParticleActor chestControl;
    /**
     * Cleared when the pet panel opens.
     */
    boolean busy;
    /**
     * When true, showPetPanel leaves out the buyPet1 button; boostReady does the same for buyPet2.
     */
    boolean firstSetDone;
    boolean boostReady;

    // for bottom buttons
    int currentCount;
    /**
     * Set by showLock from the button's value; a value not in its switch leaves the previous
     * maxCount in place.
     */
    int maxCount;

    /**
     * Builds the pet panel from four groups (backgroundGroup, panelC wrapping panelB, panelRight,
     * headerLayer) and adds them to Layer.map in that order, so later groups draw on top. slideIn
     * animates them in from the screen edges; otherwise they appear in place.
     */
    static void showPetPanel(GameConfig screen, boolean slideIn) {
        screen.state = 4;
        screen.busy = false;
        ClearableGroup panel = new ClearableGroup();
        ColorRect dimmer = new ColorRect();
        // 848x480 is the screen size used throughout, also as the off-screen offset for the
        // slide-in.
        dimmer.setArea(0, 0, 848, 480);
        dimmer.setColor(backgroundColor);
        SceneManager.addToLayer(Layer.map, dimmer);
        screen.backgroundGroup = new Group();
        screen.panelRight = new ClearableGroup();
        screen.panelB = new Group();
        screen.headerLayer = new ClearableGroup();
        ImageActor frame = new ImageActor(screen.iconAtlas2.findRegion("001"), 9, 65, 0);
        ImageActor title = new ImageActor(screen.iconAtlas2.findRegion("022"), 68, 81, 0);
        ImageActor listBg = new ImageActor(screen.iconAtlas2.findRegion("002"), 42, 135, 0);
        ImageActor rowBg = new ImageActor(screen.iconAtlas2.findRegion("003"), 42, 336, 0);
        ImageActor leftArrow = new ImageActor(screen.highlightAtlas.findRegion("070"), 38, 373, 0);
        // Each arrow drifts 4 px outward over 1 s, then snaps back in 0.1 s, repeating forever
        // (count -1).
        leftArrow.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveBy(-4, 0, 1), Actions.moveBy(4, 0, .1f))));
        ImageActor rightArrow = new ImageActor(screen.highlightAtlas.findRegion("069"), 481, 373, 0);
        rightArrow.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveBy(4, 0, 1), Actions.moveBy(-4, 0, .1f))));
        screen.backgroundGroup.addActor(frame);
        screen.backgroundGroup.addActor(title);
        screen.backgroundGroup.addActor(listBg);
        screen.backgroundGroup.addActor(rowBg);
        screen.backgroundGroup.addActor(leftArrow);
        screen.backgroundGroup.addActor(rightArrow);
        ImageActor infoBg = new ImageActor(screen.iconAtlas2.findRegion("008"), 536, 131, 0);
        screen.shopIcon = new ImageActor(screen.mainAtlas.findRegion("053"), 552, 158, 0);
        TapButton buyPet1 = new TapButton(screen.mainAtlas.findRegion("p009"), screen.mainAtlas.findRegion("p009"), 550, 387, "buyPet1", 0);
        TapButton buyPet2 = new TapButton(screen.mainAtlas.findRegion("p010"), screen.mainAtlas.findRegion("p010"), 677, 387, "buyPet2", 0);
        TapButton treasureButton = new TapButton(uiAtlas.findRegion("xunbao"), uiAtlas.findRegion("xunbao"), 680, 100, "xunbao", 0);
        screen.panelRight.addActor(infoBg);
        // The effect is centered on shopIcon and parented to panelRight before the icon itself is
        // added.
        screen.shopIconEffect = screen.boxOpen2Effect.spawnIn(screen.shopIcon.getX() + screen.shopIcon.getWidth() / 2, screen.shopIcon.getY() + screen.shopIcon.getHeight() / 2, screen.panelRight);
        screen.panelRight.addActor(screen.shopIcon);
        screen.refreshPanel();
        if (!screen.firstSetDone) {
            screen.panelRight.addActor(buyPet1);
        }
        if (!screen.boostReady) {
            screen.panelRight.addActor(buyPet2);
        }
        screen.panelRight.addActor(treasureButton);
        ParticlePool treasurePool = screen.bannerTwo;
        float treasureX = treasureButton.getX() + treasureButton.getWidth() / 2;
        float treasureY = treasureButton.getY();
        // Horizontally centered on the treasure button and vertically at its mid-height.
        screen.treasureEffect = treasurePool.spawnIn(treasureX, treasureButton.getHeight() / 2 + treasureY, screen.panelRight);

        ArrayList<Integer> petOrder = new ArrayList<>();
        ArrayList<Integer> ownedPets = GameData.profile.getOwnedPets();
        // owned pets: ranked by stars, then by grade
        for (int i = 0; i < ownedPets.size(); i++) {
            // Exchange sort on the key stars*10 + grade, swapping whenever slot i outranks slot k,
            // which moves higher keys forward. For example, keys [21, 35, 13]: at i=1, k=0, 35 >
            // 21 swaps to [35, 21, 13]. The key keeps star tiers apart only while grade stays
            // below 10.
            for (int k = 0; k < ownedPets.size() - 1; k++) {
                int rank = ((PetInfo) GameData.petTable.get(ownedPets.get(i))).getStars() * 10
                        + ((PetInfo) GameData.petTable.get(ownedPets.get(i))).getGrade();
                int otherStars = ((PetInfo) GameData.petTable.get(ownedPets.get(k))).getStars() * 10;
                if (rank > ((PetInfo) GameData.petTable.get(ownedPets.get(k))).getGrade() + otherStars) {
                    int first = ownedPets.get(i);
                    int second = ownedPets.get(k);
                    ownedPets.set(k, first);
                    ownedPets.set(i, second);
                }
            }
        }
        // Walks the table keys from size-1 down to 0, so every key in that range must be present,
        // and collects the ids the profile does not own.
        ArrayList<Integer> lockedPets = new ArrayList<>();
        for (int i = GameData.petTable.size() - 1; i >= 0; i--) {
            if (ownedPets.indexOf(Integer.valueOf(((PetInfo) GameData.petTable.get(Integer.valueOf(i))).getId())) == -1) {
                lockedPets.add(Integer.valueOf(((PetInfo) GameData.petTable.get(Integer.valueOf(i))).getId()));
            }
        }
        // pets not yet owned: same ranking
        for (int i = 0; i < lockedPets.size(); i++) {
            // Same ranking as the owned list, applied only within the pets not yet owned.
            for (int k = 0; k < lockedPets.size() - 1; k++) {
                int rank = ((PetInfo) GameData.petTable.get(lockedPets.get(i))).getStars() * 10
                        + ((PetInfo) GameData.petTable.get(lockedPets.get(i))).getGrade();
                int otherStars = ((PetInfo) GameData.petTable.get(lockedPets.get(k))).getStars() * 10;
                if (rank > ((PetInfo) GameData.petTable.get(lockedPets.get(k))).getGrade() + otherStars) {
                    int first = lockedPets.get(i);
                    int second = lockedPets.get(k);
                    lockedPets.set(k, first);
                    lockedPets.set(i, second);
                }
            }
        }
        // Owned pets take the leftmost slots and locked pets follow, so slot index i in petOrder
        // drives every x position below.
        for (int i = 0; i < ownedPets.size(); i++) {
            petOrder.add(ownedPets.get(i));
        }
        for (int i = 0; i < lockedPets.size(); i++) {
            petOrder.add(lockedPets.get(i));
        }
        for (int i = 0; i < petOrder.size(); i++) {
            PetInfo pet = (PetInfo) GameData.petTable.get(petOrder.get(i));
            // Slots are 86 px apart, so slot i's background sits at x = 63 + 86i, e.g. slot 2 at
            // 235. The region is picked by star count.
            ImageActor slotBg = new ImageActor(screen.mainAtlas.findRegion("a" + pet.getStars()), i * 86 + 63, 341, 0, true);
            screen.panelB.addActor(slotBg);
        }
        for (int i = 0; i < petOrder.size(); i++) {
            AnimActor petAnim = new AnimActor(((PetInfo) GameData.petTable.get(petOrder.get(i))).getSkin(), "move", false);
            petAnim.setPosition(i * 86 + 108, 420);
            // The "pet"+i name is shared with the hit area and the selector, so listeners can map
            // a touched actor back to its slot index.
            petAnim.setName("pet" + i);
            // Any animation taller than 55 is scaled to exactly 57 px high. For example, a 76 px
            // pet gets scale 0.75.
            if (petAnim.getHeight() > 55) {
                petAnim.setScale(57f / petAnim.getHeight());
            }
            screen.panelB.addActor(petAnim);
            // pets not owned are drawn as black silhouettes
            if (ownedPets.indexOf(Integer.valueOf(((PetInfo) GameData.petTable.get(petOrder.get(i))).getId())) == -1) {
                petAnim.setColor(0, 0, 0, 1);
            }
        }
        // The selector starts hidden and shows on slot 0 only when the profile owns a pet; because
        // owned pets are sorted first, slot 0 is then an owned pet.
        screen.selector = new ImageActor(screen.iconAtlas2.findRegion("024"), 58, 338, 0, true);
        screen.selectedFrame = new ImageActor(screen.highlightAtlas.findRegion("066"), 400, 200, 0, true);
        screen.selectedFrame.setVisible(false);
        screen.panelB.addActor(screen.selector);
        screen.selector.setVisible(false);
        if (GameData.profile.getOwnedPets().size() != 0) {
            screen.selector.setPosition(58, 338);
            screen.selector.setName("pet0");
            screen.selector.setVisible(true);
        }
        for (int i = 0; i < petOrder.size(); i++) {
            PetInfo pet = (PetInfo) GameData.petTable.get(petOrder.get(i));
            // The active pet overrides the default: the selector moves to x = 58 + 86i and the
            // selected frame to x = 90 + 86i, and both become visible.
            if (GameData.profile.hasActivePet() && pet.getId() == GameData.profile.getActivePetId()) {
                screen.selector.setPosition(i * 86 + 58, 338);
                screen.selectedFrame.setPosition(i * 86 + 90, 361);
                screen.selector.setName("pet" + i);
                screen.selector.setVisible(true);
                screen.selectedFrame.setVisible(true);
            }
            ImageActor petMark = new ImageActor(screen.iconAtlas2.findRegion("m" + pet.getSkin()), i * 86 + 101, 354, 4, true);
            screen.panelB.addActor(petMark);
            // Star spacing shrinks as the count grows so the row fits the slot. Two stars sit at
            // 84 and 107, and five stars span 70 to 122, all offset by 86i. Counts outside 1 to 5
            // draw no stars.
            if (pet.getStars() == 1) {
                ImageActor star = new ImageActor(screen.iconAtlas2.findRegion("006"), i * 86 + 94, 421, 0, true);
                screen.panelB.addActor(star);
            } else if (pet.getStars() == 2) {
                for (int s = 0; s < pet.getStars(); s++) {
                    ImageActor star = new ImageActor(screen.iconAtlas2.findRegion("006"), s * 23 + 84 + i * 86, 421, 0, true);
                    screen.panelB.addActor(star);
                }
            } else if (pet.getStars() == 3) {
                for (int s = 0; s < pet.getStars(); s++) {
                    ImageActor star = new ImageActor(screen.iconAtlas2.findRegion("006"), s * 18 + 78 + i * 86, 421, 0, true);
                    screen.panelB.addActor(star);
                }
            } else if (pet.getStars() == 4) {
                for (int s = 0; s < pet.getStars(); s++) {
                    ImageActor star = new ImageActor(screen.iconAtlas2.findRegion("006"), s * 16 + 73 + i * 86, 421, 0, true);
                    screen.panelB.addActor(star);
                }
            } else if (pet.getStars() == 5) {
                for (int s = 0; s < pet.getStars(); s++) {
                    ImageActor star = new ImageActor(screen.iconAtlas2.findRegion("006"), s * 13 + 70 + i * 86, 421, 0, true);
                    screen.panelB.addActor(star);
                }
            }
            // Grade badges appear only for a grade above zero.
            if (pet.getGrade() > 0) {
                ImageActor gradeMark = new ImageActor(screen.iconAtlas2.findRegion("chongwuS" + (int) pet.getGrade()), i * 86 + 64, 403, 0, true);
                screen.panelB.addActor(gradeMark);
            }
        }
        // Added after the marks and stars so the selected frame draws over them.
        screen.panelB.addActor(screen.selectedFrame);
        // invisible hit areas, one per pet slot
        for (int i = 0; i < petOrder.size(); i++) {
            // Added last, so in scene2d hit testing these 80x96 areas are found before the slot
            // images beneath them.
            Actor hitArea = new Actor();
            hitArea.setBounds(i * 86 + 62, 341, 80, 96);
            hitArea.setName("pet" + i);
            screen.panelB.addActor(hitArea);
        }
        // Opens the details for the active pet, flagging whether it is among the owned pets.
        screen.showPetDetails(GameData.profile.getActivePetId(), ownedPets.indexOf(Integer.valueOf(GameData.profile.getActivePetId())) != -1);
        screen.panelC = new PetClipGroup(screen);
        screen.panelC.addActor(screen.panelB);
        // The window spans x 60 to 487 and y 338 to 446, which is just under five 86 px slots.
        screen.panelC.setClipBounds(60, 338, 427, 108);
        screen.panelC.setTransform(false);
        if (GameData.profile.hasActivePet()) {
            // Scrolls the strip so the active pet's slot is at the left edge, clamped at -1548 (18
            // slots of 86). For example, index 5 gives x = -430.
            screen.panelB.setPosition(Math.max(-1548, -petOrder.indexOf(Integer.valueOf(GameData.profile.getActivePetId())) * 86), 0);
        }
        screen.panelB.addListener(new PetScrollListener(screen));
        panel.addActor(screen.backgroundGroup);
        panel.addActor(screen.panelC);
        panel.addActor(screen.panelRight);
        panel.addActor(screen.headerLayer);
        SceneManager.addToLayer(Layer.map, panel);
        // panelRight, headerLayer and the list start one screen width to the right and the
        // background one screen width to the left. All move to rest over 0.3 s with pow5Out, and
        // the list's target repeats the same clamped scroll offset.
        if (slideIn) {
            screen.panelRight.setPosition(848, 0);
            screen.headerLayer.setPosition(848, 0);
            screen.backgroundGroup.setPosition(-848, 0);
            screen.panelB.setPosition(848, 0);
            screen.panelC.setPosition(848, 0);
            MoveToAction backgroundIn = Actions.moveTo(0, 0, .3f, Interpolation.pow5Out);
            MoveToAction listIn = Actions.moveTo(Math.max(-1548,
                    -petOrder.indexOf(Integer.valueOf(GameData.profile.getActivePetId())) * 86), 0, .3f, Interpolation.pow5Out);
            MoveToAction rightIn = Actions.moveTo(0, 0, .3f, Interpolation.pow5Out);
            MoveToAction headerIn = Actions.moveTo(0, 0, .3f, Interpolation.pow5Out);
            MoveToAction clipIn = Actions.moveTo(0, 0, .3f, Interpolation.pow5Out);
            screen.backgroundGroup.addAction(backgroundIn);
            screen.panelB.addAction(listIn);
            screen.panelRight.addAction(rightIn);
            screen.headerLayer.addAction(headerIn);
            screen.panelC.addAction(clipIn);
        }
        // Registered last with petOrder, ownedPets, lockedPets and both buy buttons, so the
        // listener sees the same slot order that was laid out above.
        panel.addListener(new PetPanelListener(screen, petOrder, ownedPets, buyPet1, buyPet2, lockedPets));
    }

    /**
     * Stores the spawned light effect and the lock image in fields, which animateLabel later
     * releases and removes; each call replaces lockGroup.
     */
    private void showLock(ImageActor bottomButton, NumberLabel bottombuttonValue) {
        lockGroup = new ClearableGroup();
        lightImage = bubbleA.spawnIn(bottomButton.getX() + bottomButton.getWidth() / 2, bottomButton.getY() + bottomButton.getHeight() / 2, foregroundGroup);
        lockImage = new ImageActor(itemAtlas.findRegion("lock2"), bottomButton.getX() - 12, bottomButton.getY() - 20, 0, true);
        // Maps the button value to the unlock target: 11→24, 21→50, 31→84, 41→110, 51→136.
        switch (bottombuttonValue.getValue()) {
            case 11:
                maxCount = 24;
                break;
            case 21:
                maxCount = 50;
                break;
            case 31:
                maxCount = 84;
                break;
            case 41:
                maxCount = 110;
                break;
            case 51:
                maxCount = 136;
                break;
        }
        lockGroup.addActor(lockImage);

        // Targets below 90 (values 11, 21, 31) show progress. While currentCount is short of the
        // target they show "current / max" labels, e.g. 12 over 24; once it reaches the target a
        // single ready image replaces them. Values 41 and 51 instead get a fixed orange text in
        // boldFont.
        if (maxCount < 90) {
            if (currentCount < maxCount) {
                ImageActor unlockBg = new ImageActor(uiAtlas.findRegion("050"), bottomButton.getX() + bottomButton.getWidth() / 2, bottomButton.getY() + 75, 4);

                NumberLabel textLabel = new NumberLabel(uiAtlas.findRegion("052"), unlockBg.getX() - 10, unlockBg.getY(), 4, -5, currentCount);
                NumberLabel textLabel2 = new NumberLabel(uiAtlas.findRegion("051"), unlockBg.getX() + 40, unlockBg.getY(), 4, -5, maxCount);
                lockGroup.addActor(unlockBg);
                lockGroup.addActor(textLabel);
                lockGroup.addActor(textLabel2);

            } else {
                ImageActor preOpenBg = new ImageActor(uiAtlas.findRegion("053"), bottomButton.getX() + bottomButton.getWidth() / 2, bottomButton.getY() + 75, 4);
                lockGroup.addActor(preOpenBg);
            }
        } else {
            Label comigSoonText = new Label("敬请期待!~", new Label.LabelStyle(boldFont, Color.ORANGE));

            comigSoonText.setPosition(bottomButton.getX() + bottomButton.getWidth() / 2 - 36, bottomButton.getY() + 75);
            lockGroup.addActor(comigSoonText);
        }
        buttonLayer.addActor(lockGroup);
    }

    /**
     * The cover is built from the actor's current region before any swap, so it flashes the old
     * look over the actor while the actor itself fades in from transparent.
     */
    private void playUnlock(ImageActor actor, String regionName, boolean backToNormal) {
        actor.setColor(1, 1, 1, 0);
        ImageActor cover = new ImageActor(actor.getRegion(), actor.getX(), actor.getY(), 0, true);
        fadeLayer.addActor(cover);
        cover.setColor(1, 1, 1, 0);
        // The last step of the cover's sequence hands the cover to RemoveActorCallback;
        // blackScreen hands the actor and regionName to SetRegionCallback.
        Action gameScreen = ConditionalAction.of(new RemoveActorCallback(this, cover));
        Action blackScreen = ConditionalAction.of(new SetRegionCallback(this, actor, regionName));
        DelayAction requestScreen;
        // With backToNormal the actor shows regionName+"1" at once, runs SetRegionCallback after 3
        // s, then fades in over 4.7 s. The cover flashes from 3.5 s to 4.4 s (0.4 in, 0.2 hold,
        // 0.3 out). Otherwise the actor fades in over 0.7 s and the flash runs from 0.5 s to 1.4
        // s.
        if (backToNormal) {
            actor.setRegion(itemAtlas.findRegion(regionName + "1"));
            requestScreen = Actions.delay(3f);
            SequenceAction splashScreen = Actions.sequence(requestScreen, blackScreen, Actions.alpha(1, 4.7f));
            SequenceAction previewScreen = Actions.sequence(Actions.delay(3.5f), Actions.alpha(1, .4f), Actions.delay(.2f), Actions.alpha(0, .3f), gameScreen);
            actor.addAction(splashScreen);
            cover.addAction(previewScreen);
        } else {
            actor.addAction(Actions.alpha(1, .7f));
            SequenceAction infoScreen = Actions.sequence(Actions.delay(.5f), Actions.alpha(1, .4f), Actions.delay(.2f), Actions.alpha(0, .3f), gameScreen);
            cover.addAction(infoScreen);
        }
    }

    private void playEntrance(ImageActor target, String finalRegionName, boolean afterGreatMagic, boolean afterLevelUp) {
        // An undrawn but full-screen actor on Layer.top that catches touches hitting it until
        // finishLoading passes it to ShowNextTipCallback.
        Actor blackCurtain = new Actor();
        blackCurtain.setBounds(0, 0, 848, 480);

        SceneManager.addToLayer(Layer.top, blackCurtain);
        // The target shows region "m007" until SetRegionAndAnchorCallback applies finalRegionName.
        target.setRegion(mainAtlas.findRegion("m007"));
        Action loadTexture = ConditionalAction.of(new SetRegionAndAnchorCallback(this, target, finalRegionName));
        Action finishLoading = ConditionalAction.of(new ShowNextTipCallback(this, blackCurtain));
        Action updateLevel = ConditionalAction.of(new MoveTargetCallback(this, afterLevelUp, target));
        DelayAction paintBackground = Actions.delay(1.2f);
        DelayAction paintContent = Actions.delay(1f);
        // Only one of these three timelines is attached. The default runs updateLevel, waits 1.2
        // s, swaps the region, waits 1 s and finishes, 2.2 s in all. afterGreatMagic adds a 3.5 s
        // lead for 5.7 s. afterLevelUp alone starts after 1 s and skips the 1.2 s wait, finishing
        // at 2 s. afterGreatMagic wins when both flags are set.
        SequenceAction loadingScreen = Actions.sequence(updateLevel, paintBackground, loadTexture, paintContent, finishLoading);
        SequenceAction workingScreen = Actions.sequence(Actions.delay(3.5f), updateLevel, paintBackground, loadTexture, paintContent, finishLoading);
        SequenceAction initializeScreen = Actions.sequence(Actions.delay(1), updateLevel, loadTexture, paintContent, finishLoading);


        if (afterGreatMagic) {
            target.addAction(workingScreen);
        } else if (afterLevelUp) {
            target.addAction(initializeScreen);
        } else {

            target.addAction(loadingScreen);
        }
    }

    /**
     * The label starts invisible 101 px below greatMagic's center and rises 80 px to 21 px below
     * it over 0.5 s with swingOut, while a separate action fades it in over 0.3 s. Both begin
     * after the same delay, so movement and fade overlap.
     */
    private void animateLabel(NumberLabel label, ImageActor greatMagic, boolean afterGreatMagic, boolean afterLevelUp) {
        label.setColor(1, 1, 1, 0);
        label.setPosition(greatMagic.getWidth() / 2 + greatMagic.getX(), greatMagic.getHeight() / 2 + greatMagic.getY() - 101);

        DelayAction delayLabel = Actions.delay(1f);
        DelayAction fadeLabel = Actions.delay(1f);
        DelayAction delayLevelUp = Actions.delay(5f);
        DelayAction fadeGreatMagic = Actions.delay(5);
        MoveToAction moveLabel = Actions.moveTo(greatMagic.getWidth() / 2 + greatMagic.getX(), greatMagic.getHeight() / 2 + greatMagic.getY() - 21, .5f, Interpolation.swingOut);
        AlphaAction appear = Actions.alpha(1, .3f);

        // Releases the light effect spawned by showLock and nulls the field so a second call does
        // not release it again.
        if (lightImage != null) {
            lightImage.release();
            lightImage = null;
        }
        // Clears the lock's actions and detaches it. The field stays set, so a later call repeats
        // the removal.
        if (lockImage != null) {
            lockImage.clear();
            lockImage.remove();
            buttonLayer.removeActor(lockImage);
        }

        // After a great magic both actions wait 5 s instead of 1 s, and once the move ends
        // UnlockItemCallback receives afterLevelUp, greatMagic and the label.
        if (afterGreatMagic) {
            label.addAction(Actions.sequence(delayLevelUp, moveLabel, ConditionalAction.of(new UnlockItemCallback(this, afterLevelUp, greatMagic, label))));
            label.addAction(Actions.sequence(fadeGreatMagic, appear));
        } else {
            label.addAction(Actions.sequence(delayLabel, moveLabel));
            label.addAction(Actions.sequence(fadeLabel, appear));
        }
    }

}
