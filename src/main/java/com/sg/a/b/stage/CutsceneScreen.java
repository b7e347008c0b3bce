/*
 * Builds and plays a timed chain of animated scenes from four texture packs, using scene2d actions
 * for every fade, slide, scale and blink. init loads all four packs, starts the sound and lays out
 * the first scene on the ui layer; each later scene method reads an atlas field and adds a fresh
 * group to that same layer. Every scene method schedules at least one ConditionalAction that wraps
 * a callback built with this screen, and no method in this class calls another scene method, so
 * the order of scenes is not set here. The atlas fields are shared state: showKickScene must set
 * atlas2 before buildLightningScene or buildFightScene run, and showBetScene must set atlas3
 * before buildHelpScene or buildSlScene run. startShake and update together jolt the whole stage
 * for ten frames.
 */
package com.sg.a.b.stage;

import com.sg.belnerel.GameContext;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.action.ConditionalAction;
import com.sg.a.a.reward.Assets;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.Loader;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;

public final class CutsceneScreen extends BaseScreen 
	 {

	@Override
	public final void init() {
		// All four packs are loaded here, even though only cg1 is read in this method, because the
		// scene methods later fetch cg2 to cg4 with Assets.get and rely on them already being
		// loaded.
		Assets.load("cg1.pack");
		Assets.load("cg2.pack") ;
		Assets.load("cg3.pack") ;
		Assets.load("cg4.pack") ;
		SoundPlayer.play("CG.ogg");
		// Music is stopped right after the cutscene sound starts and is restarted only when the
		// player's music setting is on.
		SoundPlayer.stopMusic();
		
		if (GameContext.gameData.isMusicOn()) {
			SoundPlayer.playMusic();
		}
		atlas1 = Assets.get("cg1.pack");
		Group g   = new Group();
		
		SceneManager.addToLayer(Layer.ui, g);
		 
		ImageActor princessBg = new ImageActor(atlas1.findRegion("princessBg"), 45, 50, 0);
		// Alpha 0 plus a 0.5 s alpha action makes the backdrop fade in from nothing; the same
		// pattern is used for most actors below.
		princessBg.setColor(1, 1, 1, 0);
		princessBg.addAction(Actions.alpha(1, 0.5f));
		
		ImageActor halo = new ImageActor(atlas1.findRegion("halo"), 115, 230, 4);
		ImageActor halo2 = new ImageActor(atlas1.findRegion("halo2"), 282, 242, 4);
		halo2.setColor(1,1,1,0);
		// After a 0.8 s fade-in, each of the 3 bobs moves -10, +20, -10 (net zero, 0.8 s each), so
		// the halo returns to y 242 and is hidden at 0.8 + 2.4 = 3.2 s.
		halo2.addAction(Actions.sequence(Actions.alpha(1, 0.8f),
				Actions.repeat(3, Actions.sequence(
						Actions.moveBy(0, -10, 0.2f), Actions.moveBy(0, 20, 0.4f),Actions.moveBy(0, -10, 0.2f))) ,
						Actions.visible(false)
					));
		
		halo.setColor(1, 1, 1, 0);
		// Each pulse first fades to 1 (already 1, so it acts as a 0.5 s hold), then to 0, so the
		// halo ends fully transparent at 0.8 + 3 = 3.8 s.
		halo.addAction(Actions.sequence( Actions.alpha(1, 0.8f),
				Actions.repeat(3, Actions.sequence(Actions.alpha(1,0.5f), 
						Actions.alpha(0,0.5f)))));
		ImageActor effectStar = new ImageActor(atlas1.findRegion("effectStar"), 115, 230, 4);
		effectStar.setColor(1, 1, 1, 0);
		effectStar.addAction(Actions.sequence( Actions.alpha(1, 0.8f),
				Actions.repeat(3, Actions.sequence(Actions.alpha(1,0.5f), 
						Actions.alpha(0,0.5f)))));
		
		ImageActor effectStar2 = new ImageActor(atlas1.findRegion("effectStar"), 287, 222, 4);
		effectStar2.setColor(1, 1, 1, 0);
		effectStar2.addAction(Actions.sequence( Actions.alpha(1, 0.8f),
				Actions.repeat(3, Actions.sequence(Actions.alpha(1,0.5f), 
						Actions.alpha(0,0.5f)))));
		
		ImageActor suprice2 = new ImageActor(atlas1.findRegion("suprice2"), 295, 125, 4);
		suprice2.setVisible(false);
		suprice2.setOrigin(26.5f, 29.5f);
		// Shown at 2 s, then 6 cycles of scaleTo 0.3 followed by scaleBy 1 (0.3 + 1 = 1.3), 0.2 s
		// per cycle; it is hidden 1.5 s after the last cycle, at 4.7 s.
		suprice2.addAction(Actions.sequence(
				Actions.sequence(Actions.delay(2), Actions.visible(true)),
				Actions.repeat(6, Actions.sequence(Actions.scaleTo(0.3f, 0.3f, 0.1f),
						Actions.scaleBy(1, 1, 0.1f))),
								Actions.delay(1.5f),Actions.visible(false)
				));
		
		ImageActor bg = new ImageActor(atlas1.findRegion("bg"), 810, 32, 0);
		// Starts off to the right at x 810 and snaps in to x 495 over 0.2 s once 3 s have passed.
		bg.addAction(Actions.sequence(Actions.delay(3), Actions.moveTo(495, 32,0.2f,Interpolation.pow3Out)));
		
		ImageActor smoke = new ImageActor(atlas1.findRegion("smoke"), 595, 105, 4);
		smoke.setVisible(false);
		smoke.setOrigin(170.5f, 126.5f);
		// scaleBy adds to the default scale of 1, so smoke starts at 2.5 and shrinks back to 1
		// when it appears at 4 s.
		smoke.scaleBy(1.5f);
		
		smoke.addAction(Actions.sequence(Actions.delay(4), Actions.visible(true), 
				Actions.scaleTo(1, 1, 0.5f,Interpolation.swingOut)));
		
		
		ImageActor smoke2 = new ImageActor(atlas1.findRegion("smoke2"), 651, 380, 4);
		smoke2.setVisible(false);
		smoke2.setOrigin(114.5f, 74.5f);
		smoke2.scaleBy(1.5f);
		smoke2.addAction(Actions.sequence(
				Actions.delay(4.2f), 
				Actions.visible(true), 
				Actions.scaleTo(1, 1, 0.5f,Interpolation.swingOut)));
		
		ImageActor redHaha = new ImageActor(atlas1.findRegion("redHaha"), 700, 100,4);
		redHaha.setVisible(false);
		redHaha.setOrigin(117.5f, 56.5f);
		// Appears at 4.4 s, grows to 1.2 while sliding to (643, 117), then pulses between 1 and
		// 1.3 forever, because a repeat count of -1 is RepeatAction.FOREVER.
		redHaha.addAction(
				Actions.sequence(
						Actions.sequence(
								Actions.delay(4.4f), 
								Actions.visible(true),
								Actions.parallel(
									Actions.scaleTo(1.2f, 1.2f, 0.5f,Interpolation.swingOut),
									Actions.moveTo(643, 117, 0.5f, Interpolation.swingOut)
								)),
								Actions.repeat(-1, Actions.sequence(
										Actions.scaleTo(1, 1,0.1f),
										Actions.scaleTo(1.3f, 1.3f,0.3f)))));
		
		ImageActor haha = new ImageActor(atlas1.findRegion("haha"),663, 400, 4);
		haha.setVisible(false);
		haha.setOrigin(95.5f, 43f);
		haha.addAction(Actions.sequence(
						Actions.sequence(
							Actions.delay(4.8f), 
							Actions.visible(true), 
							Actions.scaleTo(1.2f, 1.2f, 0.5f,Interpolation.swingOut)),
							Actions.repeat(-1, Actions.sequence(
									Actions.scaleTo(1.3f, 1.3f,0.3f), 
									Actions.scaleTo(1,1,0.1f)))));
		
		ImageActor blyClose = new ImageActor(atlas1.findRegion("paw"), 758, 270, 4);
		blyClose.setColor(1,1,1,0);
		blyClose.addAction(Actions.sequence(Actions.delay(5), 
				Actions.alpha(1,0.2f)));
		
		ImageActor blyBang = new ImageActor(atlas1.findRegion("blyHead"),645 ,235, 4);
		blyBang.setColor(1,1,1,0);
		blyBang.addAction(Actions.sequence(Actions.delay(5.2f), Actions.alpha(1,0.2f)));
		
		ImageActor bigSuprice = new ImageActor(atlas1.findRegion("suprice"), 450, 380, 4);
		bigSuprice.setOrigin(79,88);
		bigSuprice.setColor(1,1,1,0);
	
		// The parallel lasts as long as its longer part, 0.3 s, so the fade-in finishes before the
		// grow does.
		ParallelAction ac = Actions.parallel(Actions.alpha(1,0.2f), Actions.scaleTo(1.2f, 1.2f, 0.3f));
		RepeatAction repeatAc = Actions.repeat(-1, 
				Actions.sequence(
						Actions.scaleTo(0.9f, 0.9f, 0.1f),
						Actions.scaleTo(1.2f, 1.2f, 0.3f)));
		bigSuprice.addAction(Actions.sequence(
				Actions.delay(5.5f),  
				ac, 
				repeatAc));
		
		
		// Actions on one actor run side by side, so this horizontal jolt (-10, +20, -10, net zero,
		// 0.5 s from 5.2 s) overlaps the fade-out added next.
		g.addAction(Actions.sequence(
				Actions.delay(5.2f), 
				Actions.moveBy(-10, 0, 0.1f,Interpolation.swingOut),
				Actions.moveBy(20, 0, 0.3f,Interpolation.swingOut),
				Actions.moveBy(-10, 0, 0.1f,Interpolation.swingOut))	
				);

		Action  callBack = ConditionalAction.of(new ActorRemoveCallback(this));
		// A group's alpha multiplies into its children when drawn, so fading g fades every actor
		// in it; the callback runs at 6.2 + 1.5 = 7.7 s.
		g.addAction(Actions.sequence(
				Actions.delay(6.2f), Actions.alpha(0,1.5f),callBack));
		// Children draw in the order added, so later actors cover earlier ones; for example smoke
		// is added after blyBang and draws over it.
		g.addActor(princessBg);
		g.addActor(halo);
		g.addActor(halo2);
		g.addActor(effectStar);
		g.addActor(effectStar2);
		g.addActor(suprice2);
		g.addActor(bg);
		
		
	
		g.addActor(blyBang);
		g.addActor(smoke);
		g.addActor(smoke2);
		g.addActor(redHaha);
		g.addActor(haha);
		g.addActor(blyClose);
		g.addActor(bigSuprice);
	
		// An empty int array is passed together with a second callback bound to this screen.
		Loader.load(new int[]{}, new BackToMenuCallback(this));
	}
	/**
	 * Set only in init and showKickScene; both are null until then.
	 */
	TextureAtlas atlas1,atlas2;
	
	/**
	 * Requires atlas2 to have been set by showKickScene, or findRegion is called on null.
	 */
	final void buildLightningScene(Group g) {
		Group g2 = new Group();
		g.addActor(g2);
		ImageActor bg1 = new ImageActor(atlas2.findRegion("bg1"), 230, 320, 4);
		ImageActor look = new ImageActor(atlas2.findRegion("look"), 230, 320, 4);
		ImageActor effect = new ImageActor(atlas2.findRegion("effect"), 225, 325, 4);
		ImageActor lightning = new ImageActor(atlas2.findRegion("lightning"), 215, 325, 4);
		lightning.setOrigin(83, 91);
		// Runs a net-zero wobble (-20/+5, +40/-10, -20/+5, 0.9 s) alongside three flashes of 0.5 s
		// each; the parallel ends after the 1.5 s of flashes.
		ParallelAction ac = Actions.parallel(
				Actions.sequence(
						Actions.moveBy(-20, 5, 0.3f),
						Actions.moveBy(40, -10, 0.3f),
						Actions.moveBy(-20, 5, 0.3f)
						),
				Actions.repeat(3, Actions.sequence(Actions.alpha(1, 0.2f), Actions.alpha(0, 0.3f))));
		lightning.addAction(Actions.sequence(Actions.delay(0.8f),ac));
		// The group starts transparent and 30% larger; with no origin set it scales about its
		// bottom-left corner.
		g2.setColor(1, 1, 1, 0);
		g2.setScale(1.3f, 1.3f);
		// Fades in over 1.3 s while settling to scale 1 in the first 0.3 s.
		ParallelAction ac2 = Actions.parallel(Actions.alpha(1, 1.3f),
				Actions.scaleTo(1, 1, 0.3f,Interpolation.swingOut));
		AlphaAction ac3 = Actions.alpha(0, 0.3f);
		g2.addAction(Actions.sequence(
				Actions.sequence(
						Actions.delay(0.5f),
						ac2,
						ac3),
						ac3, 
				ConditionalAction.of(new CloseDialogListener(this))
				));
		
		
		g2.addActor(bg1);
		g2.addActor(effect);
		g2.addActor(lightning);
		g2.addActor(look);
	}
	
	private int shakeFrames;
	private int shakeAmplitude;
	/**
	 * Arms a ten-frame shake of 5 units; calling it again during a shake restarts the count
	 * without touching the current offset.
	 */
	public final void startShake() {
		shakeFrames   = 10;
		shakeAmplitude = 5;
	}
	// Alternates the root's vertical offset every frame until the shake runs out.
	@Override
	public final void  update() {
		if (shakeFrames > 0) {
			// The sign flips with the parity of the remaining frames: 10 gives -5, 9 gives +5, and
			// so on, so ten frames leave a net offset of zero.
			int actAmptitude = (shakeFrames % 2 == 0) ? -shakeAmplitude : shakeAmplitude;
			SceneManager.getStage().getRoot().moveBy(0,actAmptitude );
			shakeFrames--;	
			if (shakeFrames <= 0) {
				shakeFrames = 0;
				// The root is also reset to (0, 0) explicitly, which undoes any offset the
				// alternating moves did not cancel.
				SceneManager.getStage().getRoot().setPosition(0, 0);
			}
		}
		
	}
	
	/**
	 * Requires atlas2 to have been set by showKickScene.
	 */
	final void buildFightScene(Group g) {
		Group g2 = new Group();
		g.addActor(g2);
		ImageActor bg = new ImageActor(atlas2.findRegion("bg"), 550, 340, 4);
		ImageActor fight = new ImageActor(atlas2.findRegion("fight"), 565, 355, 4);
		ImageActor effect2 = new ImageActor(atlas2.findRegion("effect2"), 565, 365, 4);
		effect2.setOrigin(99, 89.5f);
		
		// Each loop lasts 0.5 s: after 0.3 s the sprite turns 60 degrees at once and blinks out
		// and back in over 0.2 s, so it spins in steps while flickering.
		RepeatAction repeatAc = Actions.repeat(-1, 
				Actions.parallel(
				Actions.sequence(
					Actions.delay(0.3f), Actions.alpha(0, 0.1f), 
					Actions.alpha(1, 0.1f)),
				Actions.sequence(
					Actions.delay(0.3f),
					Actions.rotateBy(60))
				
				));
		effect2.addAction(Actions.sequence(
				Actions.delay(0.3f), repeatAc));
		
		ImageActor effect1a = new ImageActor(atlas2.findRegion("effect1"), 550, 365, 2);
		effect1a.setVisible(false);
		
		ImageActor effect1b = new ImageActor(atlas2.findRegion("effect1"), 550, 365, 1);
		effect1b.setVisible(false);
		
		
		
		// Each of the 3 cycles waits 0.2 s, shows the sprite for 0.1 s and hides it; the start
		// delays of 0.1 and 0.2 s put effect1a and effect1b out of step.
		RepeatAction ac = Actions.repeat(3, Actions.sequence(
				Actions.delay(0.2f),Actions.visible(true),Actions.delay(0.1f),Actions.visible(false)));
		effect1a.addAction(Actions.sequence(Actions.delay(0.1f), ac));
		
		RepeatAction ac2 = Actions.repeat(3, Actions.sequence(
				Actions.delay(0.2f),Actions.visible(true),Actions.delay(0.1f),Actions.visible(false)));
		effect1b.addAction(Actions.sequence(Actions.delay(0.2f), ac2));
		
		
		ImageActor effect3a = new ImageActor(atlas2.findRegion("effect3"), 573, 355, 3);
		effect3a.setVisible(false);
		
		ImageActor effect3b = new ImageActor(atlas2.findRegion("effect3"), 573, 355, 0);
		effect3b.setVisible(false);
		
		
		
		RepeatAction ac3 = Actions.repeat(3, Actions.sequence(
				Actions.delay(0.2f),Actions.visible(true),Actions.delay(0.1f),Actions.visible(false)));
		// The 0.3 and 0.4 s start delays stagger effect3a and effect3b after the effect1 pair.
		effect3a.addAction(Actions.sequence(Actions.delay(0.3f), ac3));
		
		RepeatAction ac4 = Actions.repeat(3, Actions.sequence(
				Actions.delay(0.2f),Actions.visible(true),Actions.delay(0.1f),Actions.visible(false)));
		effect3b.addAction(Actions.sequence(Actions.delay(0.4f), ac4));
		
		// add action to g2
	
		ParallelAction ac5 = Actions.parallel(Actions.alpha(1, 0.3f), Actions.scaleTo(1, 1, 0.3f));
		// The group starts faint (alpha 0.2) and at 0.3 scale around (550, 340), the same point bg
		// uses, so it appears to zoom out from there.
		AlphaAction ac6 = Actions.alpha(0, 0.3f);
		g2.setColor(1, 1, 1, 0.2f);
		g2.setScale(0.3f, 0.3f);
		g2.setOrigin(550, 340);
		
		// Runs after 0.3 s zoom, 1.5 s hold and 0.3 s fade, at 2.1 s.
		Action clearCallBack = ConditionalAction.of(new ClearTargetCallback(this));
		
		g2.addAction(
				Actions.sequence(
						ac5, 
						Actions.sequence(Actions.delay(1.5f),ac6), 
						clearCallBack
				));
	
		
		g2.addActor(bg);
		g2.addActor(effect1a);
		g2.addActor(effect1b);
		
		g2.addActor(effect3a);
		g2.addActor(effect3b);
		
		g2.addActor(fight);
		g2.addActor(effect2);
		
	}
	
	/**
	 * Requires atlas3 to have been set by showBetScene.
	 */
	final void buildHelpScene(Group g) {
		Group g2 = new Group();
		g.addActor(g2);
		
		ImageActor blank = new ImageActor(atlas3.findRegion("bg2"), 773, 22, 2);
		
		ImageActor effect2= new ImageActor(atlas3.findRegion("effect2"), 340,90,0);
		effect2.setVisible(false);
		// Shown at 1 s, then shakes twice by (25, -45) and back, ending where it started.
		effect2.addAction(Actions.sequence(
					Actions.sequence(Actions.delay(1.0f), Actions.visible(true)),
					Actions.repeat(2, 
							Actions.sequence(Actions.moveBy(25, -45, 0.15f), Actions.moveBy(-25, 45, 0.15f)))
				));
		
		ImageActor gz = new ImageActor(atlas3.findRegion("gz"), 773, 22,2);
		
		ImageActor help = new ImageActor(atlas3.findRegion("help"), 453, 171, 4);
		help.setColor(1,1,1,0);
		help.setScale(0.2f, 0.2f);
		help.setOrigin(79, 56.5f);
		// Pops in from 0.2 to full scale at 0.7 s, then pulses 3 times between 1.6 and 0.9, ending
		// at 0.9.
		help.addAction(Actions.sequence(Actions.sequence(Actions.delay(0.7f),
				Actions.parallel(Actions.alpha(1, 0.3f), Actions.scaleTo(1, 1, 0.3f))),
				Actions.repeat(3, Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.1f), Actions.scaleTo(0.9f, 0.9f,0.1f)))
		));
		
		
		g2.setColor(1,1,1,0);
		// Fades in over 0.5 s, holds 1.8 s and fades out over 0.3 s, so the callback runs at 2.6
		// s.
		g2.addAction(Actions.sequence(Actions.alpha(1, 0.5f),
				Actions.sequence(	
						Actions.delay(1.8f), Actions.alpha(0, 0.3f)),
						ConditionalAction.of(new RemoveActorTask(this))
						));
		g2.addActor(blank);
		g2.addActor(effect2);
		g2.addActor( gz);
		g2.addActor( help);
	}
	
	TextureAtlas atlas3 = null;
	Group scene2Group = null;
	TextureAtlas atlas4 = null;
	
	
	/**
	 * Requires atlas3 to have been set by showBetScene.
	 */
	final void buildSlScene(Group g) {
		Group g2 = new Group();
		g.addActor(g2);
		ImageActor bg3 = new ImageActor(atlas3.findRegion("bg3"), 800, 445,1);
		bg3.addAction(Actions.moveTo(143, 445, 0.3f,Interpolation.swingOut));
		
		ImageActor sl = new ImageActor(atlas3.findRegion("sl"),0,445,3);
		sl.addAction(Actions.sequence(Actions.delay(0.3f), Actions.moveTo(645, 445, 0.3f,Interpolation.swingOut)));
		
		
		ImageActor bly = new ImageActor(atlas3.findRegion("bly"), 800, 448,1);
		bly.addAction(Actions.sequence(Actions.delay(0.3f),Actions.moveTo(490, 448, 0.3f,Interpolation.swingOut)));
		
		ImageActor bet1 = new ImageActor(atlas3.findRegion("bet1"), 800,432,0);
		// The path takes 0.7 + 0.2 + 1.1 = 2.0 s, while the shrink to 0.8 and the fade to 0.3 both
		// start 1.2 s in and last 0.8 s, so all three end together.
		ParallelAction parallelAc = Actions.parallel(
			Actions.sequence(Actions.moveTo(280,213,0.7f,Interpolation.pow3In), Actions.delay(0.2f),
					Actions.moveTo(-140, 33, 1.1f,Interpolation.pow3Out)),
			Actions.sequence(Actions.delay(1.2f), Actions.scaleTo(0.8f, 0.8f, 0.8f)),
			Actions.sequence(Actions.delay(1.2f), Actions.alpha(0.3f, 0.8f)));
		
		
		bet1.addAction(
				Actions.sequence(
						Actions.delay(1.0f), 
					parallelAc
				)
				);
		
		ImageActor dsl = new ImageActor(atlas3.findRegion("dsl"), 382,285,4);
		dsl.setVisible(false);
		// Shown at 1.6 s and flashed 3 times, 0.2 s per flash; sdr below uses the same timing so
		// both flash in step.
		dsl.addAction(
				Actions.sequence(Actions.delay(1.6f), Actions.repeat(3, Actions.sequence(
						Actions.delay(0.1f), Actions.visible(true), Actions.delay(0.1f), Actions.visible(false)
						))));
		
		ImageActor sdr = new ImageActor(atlas3.findRegion("sdr"), 712,188,4);
		sdr.setVisible(false);
		sdr.addAction(
						Actions.sequence(Actions.delay(1.6f), Actions.repeat(3, Actions.sequence(Actions.delay(0.1f),
									Actions.visible(true), Actions.delay(0.1f), Actions.visible(false)
								)))
					);
		
		ImageActor wen = new ImageActor(atlas3.findRegion("wen"), 312,395,4);
		wen.setColor(1, 1,1, 0);
		wen.setOrigin(63, 49);
		// Starts at 1.8 scale and transparent, and drops to normal size around origin (63, 49) at
		// 2 s.
		wen.setScale(1.8f, 1.8f);
		
		ParallelAction parallelAction  = Actions.parallel(
				Actions.alpha(1, 0.3f), 
				Actions.scaleTo(1, 1, 0.5f,Interpolation.swingOut));
		
		wen.addAction(Actions.sequence(
				Actions.delay(2.0f),
				parallelAction 
				));
		
		Action callBack =ConditionalAction.of(new CloseDialogCallback(this));
		// The callback runs at 2.5 + 0.3 = 2.8 s, while bet1 is still moving until 3.0 s.
		g2.addAction(Actions.sequence(
				Actions.delay(2.5f), Actions.alpha(0,0.3f),
				callBack
				));
		g2.addActor(bg3);
		g2.addActor(bet1);
		g2.addActor(bly);
		g2.addActor(sl);
		g2.addActor(dsl);
		g2.addActor(sdr);
		g2.addActor(wen);
		
	}
	
	
	@Override
	public final void dispose() {
		// Unloads the same four packs loaded in init before clearing the scene layers.
		Assets.unload("cg1.pack");
		Assets.unload("cg2.pack") ;
		Assets.unload("cg3.pack") ;
		Assets.unload("cg4.pack") ;
		// Clears the scene layers after the unloads, which also drops the groups that hold regions
		// from those atlases.
		SceneManager.clearAll();
	}
	
	Group scene3Group = null;
	Group scene4Group = null;
	/**
	 * Sets atlas2, which buildLightningScene and buildFightScene read, and adds a new outer group
	 * to the ui layer with the animated group g inside it.
	 */
	final void showKickScene() {
		atlas2  = Assets.get("cg2.pack");
		scene2Group = new Group();
		Group g  = new Group();
		scene2Group.addActor(g);
		SceneManager.addToLayer(Layer.ui, scene2Group);
	
		ImageActor blankBly = new ImageActor(atlas2.findRegion("blyRush"), 84, 2, 2);
		blankBly.setColor(1, 1, 1, 0);
		blankBly.addAction(Actions.parallel(
				Actions.moveTo(676, 40, 0.5f, Interpolation.swingOut),
				Actions.alpha(1, 0.5f)));
		
		ImageActor shadow = new ImageActor(atlas2.findRegion("shadow"),84,2,2);
		shadow.setColor(1,1,1,0);
		// Follows the same path as blankBly but fades in 0.2 s later, then blinks forever with a
		// 0.4 s period.
		shadow.addAction(Actions.sequence(
				Actions.parallel(
						Actions.moveTo(676, 40, 0.5f,Interpolation.swingOut), 
						Actions.sequence(Actions.delay(0.2f),
								Actions.alpha(1,0.5f))),
								Actions.repeat(-1, 
										Actions.sequence(
												Actions.alpha(0,0.2f),
												Actions.alpha(1,0.2f)
											))
						));
		
		ImageActor suprice = new ImageActor(atlas2.findRegion("suprice"), 230, 60,4);
		suprice.setColor(1,1,1,0);
		suprice.setOrigin(26.5f,30);	
		// After sliding in it pulses twice by scaleTo 0.3 then scaleBy 1, ending at 1.3.
		suprice.addAction(Actions.sequence(
				Actions.parallel(Actions.moveTo(450, 83, 0.5f, Interpolation.swingOut),
				Actions.sequence(Actions.delay(0.3f),
						Actions.alpha(1,0.5f))),
						Actions.repeat(2, 
										Actions.sequence(
										Actions.scaleTo(0.3f, 0.3f, 0.1f),
										Actions.scaleBy(1, 1,0.1f))))
		);
		
		ImageActor kick = new ImageActor(atlas2.findRegion("kick"),700, 30,0);
		kick.setColor(1,1,1,0);
		// The callback sits inside the parallel, so it runs 0.4 s into the kick, at 1.9 s, while
		// the move is still under way.
		kick.addAction(
				Actions.sequence(Actions.delay(1.5f),
							Actions.parallel(
								Actions.moveTo(226,-30, 0.5f, Interpolation.swingOut),
								Actions.alpha(1,0.2f),
								Actions.sequence(Actions.delay(0.4f),
									ConditionalAction.of(new StatusRefreshCallback(this)))
								)
						)
					);
		
		ImageActor effect2 = new ImageActor(atlas2.findRegion("effect2"),280,98,4);
		effect2.setVisible(false);
		effect2.setOrigin(99.5f,89.5f);
		// Flashes once at 1.7 s, reappears 0.01 s after hiding, grows to 1.2 in 0.05 s and is
		// hidden 0.1 s later.
		effect2.addAction(
				Actions.sequence(Actions.delay(1.7f),
						        Actions.visible(true),
						        Actions.delay(0.1f),Actions.visible(false),
						        Actions.delay(0.01f),Actions.visible(true),
						        Actions.scaleTo(1.2f, 1.2f, 0.05f),
						        Actions.delay(0.1f),Actions.visible(false)
				)
		);
		
		// moveTo targets are absolute, so after four 0.01 s jumps from 1.8 s the group is left at
		// (20, 0), not at its starting point.
		SequenceAction shakeAction = Actions.sequence(Actions.delay(1.8f),
				Actions.moveTo(1, 14,0.01f),
				Actions.moveTo(20, 0, 0.01f),
				Actions.moveTo(2,14,0.01f),
				Actions.moveTo(20, 0, 0.01f)
				);
		Action callBack = ConditionalAction.of(new RemoveActorCallback2(this));
		// Runs alongside shakeAction: fade from 2.0 s over 0.3 s, then the callback at 2.3 s.
		g.addAction(
				Actions.sequence(Actions.delay(2.0f),
						Actions.alpha(0,0.3f),
						callBack
				)
		);
		g.addAction(shakeAction);
		g.addActor(blankBly);
		g.addActor(shadow);
		g.addActor(suprice);
		g.addActor(effect2);
		g.addActor(kick);
		
	}
	
	/**
	 * Sets atlas3, which buildHelpScene and buildSlScene read.
	 */
	final void showBetScene() {
		atlas3 = Assets.get("cg3.pack");
		scene3Group = new Group();
		Group g  = new Group();
		scene3Group.addActor(g);
		SceneManager.addToLayer(Layer.ui, scene3Group);
		
		
		ImageActor bg1  = new ImageActor(atlas3.findRegion("bg1"), 57,49,0);
		bg1.setColor(1,1,1,0);
		
		bg1.addAction(Actions.alpha(1,0.4f));
		
		ImageActor bet = new ImageActor(atlas3.findRegion("bet"), 57,49,0);
		bet.setColor(1,1,1,0);
		bet.addAction(
					Actions.sequence(Actions.delay(0.3f),
							Actions.alpha(1,0.3f)
							));
		
		ImageActor effect = new ImageActor(atlas3.findRegion("effect"), -220,104,0);
		effect.setColor(1,1,1,0);
		
		effect.addAction(
					Actions.sequence(
						Actions.sequence(Actions.delay(0.48f),Actions.alpha(1,0.3f)), 
						Actions.repeat(2, Actions.sequence(
								Actions.alpha(0.5f,0.2f),
								Actions.alpha(1,0.2f)
						))));
		
	
		
		ImageActor effect1 = new ImageActor(atlas3.findRegion("effect1"), 57, 121,0);
		effect1.setColor(1,1,1,0);
		// Fades in while rising from y 121 to 104 at 0.48 s, then makes one round of moves
		// (-20/+80, +40/-160, -40/+160, +20/-80) that cancel out, alternating alpha between 0.5
		// and 1.
		effect1.addAction(Actions.sequence(
				Actions.sequence(
					Actions.delay(0.48f),
					Actions.parallel(
						Actions.alpha(1, 0.12f),
					Actions.moveTo(57, 104, 0.17f,Interpolation.swingOut))),
					Actions.repeat(1, 
								Actions.sequence(
										Actions.parallel(Actions.moveBy(-20, 80, 0.1f),Actions.alpha(0.5f, 0.1f)), 
										Actions.parallel(Actions.moveBy(40, -160, 0.2f),Actions.alpha(1, 0.1f)), 
										Actions.parallel(Actions.moveBy(-40, 160, 0.2f),Actions.alpha(0.5f, 0.1f)),
										Actions.parallel(Actions.moveBy(20, -80, 0.1f),Actions.alpha(1, 0.1f))

										)
											)));
		ImageActor hahaha = new ImageActor(atlas3.findRegion("hahaha"), 205,90, 4);
		hahaha.setScale(1.3f, 1.3f);
		hahaha.setColor(1, 1, 1, 0);
		// Starts 1.3 times larger and transparent, snaps to normal at 0.4 s, then pulses 3 times
		// up to 1.1.
		hahaha.addAction(Actions.sequence(Actions.sequence(Actions.delay(0.4f),
				Actions.parallel(Actions.alpha(1,0.1f), Actions.scaleTo(1,1,0.1f))),
				Actions.repeat(3, Actions.sequence(
						Actions.scaleTo(1.1f, 1.1f, 0.1f),
								Actions.scaleTo(1f, 1f, 0.1f)))));
		
		Action callBack = ConditionalAction.of(new ActorRemoveAction(this));
		
		// At 2 s the group fades and slides to x 800 in 0.2 s; the callback runs at 2.2 s.
		g.addAction(Actions.sequence(
				Actions.delay(2.0f),
				Actions.parallel(Actions.alpha(0,0.2f)
						      ,Actions.moveTo(800, 0, 0.2f)),
				     callBack
								));
		
		g.addActor(bg1);
		g.addActor(bet);
		
		g.addActor(effect);
		g.addActor(effect1);
		g.addActor(hahaha);
	}
	
	
	/**
	 * Actors go straight into scene4Group with no inner group, and no action fades or removes this
	 * group.
	 */
	final void showSlideScene() {
		atlas4 = Assets.get("cg4.pack");
		scene4Group = new Group();
		SceneManager.addToLayer(Layer.ui, scene4Group);
		
		ImageActor bg = new ImageActor(atlas4.findRegion("bg"),-400,240,4);
		bg.setColor(1,1,1,0);
		bg.addAction(Actions.parallel(Actions.alpha(1, 0.3f), Actions.moveTo(400, 240, 0.3f)));
		
		ImageActor effect = new ImageActor(atlas4.findRegion("effect"), 800,0,2);
		// After 0.3 s squashes vertically to 0.8 and back three times, 0.5 s per cycle.
		effect.addAction(Actions.sequence(Actions.delay(0.3f),
				Actions.repeat(3, Actions.sequence(
						Actions.scaleTo(1, 0.8f, 0.3f), Actions.scaleTo(1, 1, 0.2f)
					))));
		
		ImageActor sl = new ImageActor(atlas4.findRegion("sl"), 33,-70,2);
		sl.setVisible(false);
		sl.addAction(Actions.sequence(Actions.delay(0.5f), Actions.visible(true),
				Actions.moveTo(392, 11, 0.5f,Interpolation.swingOut)));
		
		ImageActor mbys = new ImageActor(atlas4.findRegion("mbys"), 53, -72, 2);
		mbys.setVisible(false);
		mbys.addAction(Actions.sequence(Actions.delay(0.8f), Actions.visible(true),
				Actions.moveTo(498, 68, 0.5f, Interpolation.swingOut)));
		
		ImageActor bly = new ImageActor(atlas4.findRegion("bly"), 73, -13, 2);
		bly.setVisible(false);
		// Arrives last, at 1.3 s; the callback runs when its 0.5 s slide ends at 1.8 s.
		bly.addAction(
				Actions.sequence(
						Actions.sequence(Actions.delay(1.3f), Actions.visible(true),
								Actions.moveTo(595,153,0.5f,Interpolation.swingOut)),
								ConditionalAction.of(new ConfirmListener2(this))
						));
		// bly is added before mbys and sl, so those two draw on top of it.
		scene4Group.addActor(bg);
		scene4Group.addActor(effect);
		scene4Group.addActor(bly);
		scene4Group.addActor(mbys);
		scene4Group.addActor(sl);
		
		
	}
	
	
}
