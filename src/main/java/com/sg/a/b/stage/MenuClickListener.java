/*
 * Routes releases on the gold, diamond and power buttons to the shop, and also handles the back
 * and mainQuset targets. touchDown claims a touch only for button actors or the four listed names,
 * and touchUp then acts on the target's name. When the shop is already open, a currency button
 * just moves shopContent sideways. Otherwise touchUp hides whatever owner.state says is on screen
 * and queues a delayed step on Config.gameStage that clears layers and calls openShop with 0, 1 or
 * 2. For state 1, Config.returnMode and Config.pendingIndex decide what gets hidden.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.ButtonActor;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

final class MenuClickListener extends InputListener{
    

    /**
     * The Config whose screens are hidden and shown; the buy steps reach it as owner.owner.
     */
    final Config owner;
    
   MenuClickListener (Config owner) {
       
       super ();
       
       this.owner = owner;
   }
    
    /**
     * libGDX sends touchUp to this listener only for touches where this returns true, so a target
     * named back is handled only if it is a ButtonActor, since back is not in the name list.
     */
    @Override
    public final boolean touchDown(InputEvent event, float x, float y,
            int pointer, int button) {
        
        Actor target = event.getTarget ();
        
        boolean shouldIntercept = target instanceof ButtonActor
                || "poweradd".equals (target.getName ())
                || "goldadd".equals (target.getName ())
                || "diamonddd".equals (target.getName ())
                || "mainQuset".equals (target.getName ());
        
        return shouldIntercept;
    }
    
    
    @Override
    public final void touchUp (InputEvent event, float x, float y,
            int pointer, int button) {
        
        // Only the first pointer acts, so a second finger released on a button does nothing.
        if (event.getPointer () == 0) {
            
            Actor temp = event.getTarget ();
            
            // The back test does not return, so the later name tests still run, though none of
            // them can match back.
            if (temp.getName ().equals ("back")) {
               this.owner.goBack ();
            }
            
            // Builds a fresh RewardPanel on every release; it starts 400 units below and the
            // moveBy of 400 over 0.3 seconds with pow3Out easing brings it to y 0, fast at first
            // and slowing at the end.
            if (temp.getName ().equals ("mainQuset")) {
                
                RewardPanel temp3 = new RewardPanel ();
                
                temp3.init ();
                
                temp3.setPosition (0, -400);
                
                temp3.addAction (Actions.moveBy (0, 400, .3f, 
                    Interpolation.pow3Out));
                
                SceneManager.addToLayer (Layer.top, temp3);
            }
           
           // Gold button: sounds a click, then either moves the open shop's content or starts
           // opening the shop.
           if (temp.getName ().equals ("goldadd")
                   || temp.getName ().equals ("goldadd")) {
               
               SoundPlayer.play ("u_btn_click.ogg");
            
                // shop already open: just scroll its content
                if (this.owner.shopOpen) {
                    
                    // The three currency buttons share one shop: gold moves shopContent to x -390,
                    // diamond to -780 and power to 0.
                    this.owner.shopContent.setPosition (-390, 0);
                    
                    // Returning here skips the hide calls and the queued openShop step.
                    return;
                }
                
                // Gives a 0.3 second gap between the hide calls below and GoldBuyCallback, which
                // clears the map and sprite layers and calls openShop(0).
                DelayAction da = Actions.delay (0.3f);
                
                Action a2 = ConditionalAction.of (new GoldBuyCallback (this));
                
                SequenceAction sa2 = Actions.sequence (da, a2);
                
                // Each state hides its own screen and then queues sa2; a state outside 0 to 10
                // hides nothing and queues nothing, so the press only plays the click.
                if (this.owner.state == 0) {
                    
                    this.owner.hideMainMenu ();
                    
                    this.owner.hideHomeScene ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                // State 1 depends on the static return fields: returnMode 1 with a nonzero
                // pendingIndex hides the detail view, returnMode 1 with pendingIndex 0 hides only
                // the menu bar, and any other returnMode hides the map.
                if (this.owner.state == 1) {
                    
                    if (Config.returnMode == 1) {
                        if (Config.pendingIndex != 0){
                            this.owner.hideDetail ();
                            Config.gameStage.addAction (sa2);
                        } else {
                            this.owner.hideMenuBar ();
                            // This sequence reuses a2 with a shorter 0.1 second delay, so sa2 is
                            // left unused on this path.
                            SequenceAction sa = Actions.sequence 
                                    (Actions.delay (0.1f), a2);
                            Config.gameStage.addAction (sa);
                        }
                    } else {
                        this.owner.hideMap ();
                        Config.gameStage.addAction (sa2);
                    }
                }
                
                if (this.owner.state == 2) {
    
                    this.owner.hideCarScreen ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                if (this.owner.state == 3) {
                    
                    this.owner.hideCharacterScreen ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                if (this.owner.state == 4) {
                    
                    this.owner.hidePetScreen ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                if (this.owner.state == 5) {
                    
                    this.owner.hideEventPanel ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                if (this.owner.state == 6) {
                    
                    // State 6 hides the map, as state 1 does when returnMode is not 1.
                    this.owner.hideMap ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                // State 7 hides the same two parts as state 0, but in the opposite order, home
                // scene first.
                if (this.owner.state == 7) {
                    
                    this.owner.hideHomeScene ();
                    
                    this.owner.hideMainMenu ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                if (this.owner.state == 8) {
                    
                    this.owner.hideSettings ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                if (this.owner.state == 9) {
                    
                    this.owner.hideBonusPanel ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                if (this.owner.state == 10) {
                    
                    this.owner.hideExtraPanel ();
                    
                    Config.gameStage.addAction (sa2);
                }
            }
            
            // Diamond button: same flow as gold, but the open shop moves to x -780 and the queued
            // step is DiamondBuyCallback, which calls openShop(1).
            if (temp.getName ().equals ("diamonddd")
                    || temp.getName ().equals ("diamonddd")) {
                
                SoundPlayer.play ("u_btn_click.ogg");
                
               if (this.owner.shopOpen) {
                   
                   this.owner.shopContent.setPosition (-780, 0);
                   
                   return;
               }
                
                // Same 0.3 second gap as the gold path, ending in openShop(1) after the map and
                // sprite layers are cleared.
                DelayAction da = Actions.delay (0.3f);
                
                Action a2 = ConditionalAction.of (new DiamondBuyCallback (this)); 
                
                SequenceAction sa2 = Actions.sequence (da, a2);
                
                if (this.owner.state == 0) {
                    
                    this.owner.hideMainMenu ();
                    
                    this.owner.hideHomeScene ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                // State 1 picks what to hide from Config.returnMode and Config.pendingIndex
                // exactly as the gold path does.
                if (this.owner.state == 1) {
                    
                    if (Config.returnMode == 1) {
                        
                        if (Config.pendingIndex != 0){
                            
                            this.owner.hideDetail ();
                            
                            Config.gameStage.addAction (sa2);
                        } else {
                            
                            this.owner.hideMenuBar ();
                            
                            // With only the menu bar hidden, this path waits 0.1 seconds instead
                            // of 0.3 before the step runs.
                            SequenceAction sa = Actions.sequence 
                                    (Actions.delay (0.1f), a2);
                            
                            Config.gameStage.addAction (sa);
                        }
                    } else {
                        this.owner.hideMap ();
                        Config.gameStage.addAction (sa2);
                    }
                }
                
                if (this.owner.state == 2) {
                    
                    this.owner.hideCarScreen ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                if (this.owner.state == 3) {
                    
                    this.owner.hideCharacterScreen ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                if (this.owner.state == 4) {
                    
                    this.owner.hidePetScreen ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                if (this.owner.state == 5) {
                    
                    this.owner.hideEventPanel ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                if (this.owner.state == 6) {
                    
                    this.owner.hideMap ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                // For state 7 the home scene is hidden before the main menu, the reverse of state
                // 0.
                if (this.owner.state == 7) {
                    
                    this.owner.hideHomeScene ();
                    this.owner.hideMainMenu ();
                    Config.gameStage.addAction (sa2);
                }
                
                if (this.owner.state == 8) {
                    
                    this.owner.hideSettings ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                if (this.owner.state == 9) {
                    
                    this.owner.hideBonusPanel ();
                    
                    Config.gameStage.addAction (sa2);
                }
                
                // State 10 hides the extra panel, the screen StateActionCallback shows for the
                // same state number.
                if (this.owner.state == 10) {
                    this.owner.hideExtraPanel ();
                    
                    Config.gameStage.addAction (sa2);
                }
            }
            
            // Power button: uses if/else rather than an early return, with the same effect; the
            // open shop moves to x 0, otherwise PowerBuyCallback calls openShop(2) after the
            // delay.
            if (temp.getName ().equals ("poweradd") 
                    || temp.getName ().equals ("poweradd")) {
                
                SoundPlayer.play ("u_btn_click.ogg");
                
                if (this.owner.shopOpen) {
                   
                    this.owner.shopContent.setPosition (0, 0);
                } else {
                    
                    DelayAction da = Actions.delay (0.3f);
                
                    Action a2 = ConditionalAction.of (new PowerBuyCallback (this));
                    
                    SequenceAction sa2 = Actions.sequence (da, a2);
                    
                    // Same per-state hide table as the gold and diamond branches; only the queued
                    // callback differs.
                    if (this.owner.state == 0) {
                        
                        this.owner.hideMainMenu ();
                        
                        this.owner.hideHomeScene ();
                        
                        Config.gameStage.addAction (sa2);
                    }
                    
                    if (this.owner.state == 1) {
                        
                        if (Config.returnMode == 1) {
                            if (Config.pendingIndex != 0){
                                this.owner.hideDetail ();
                                Config.gameStage.addAction (sa2);
                            } else {
                                this.owner.hideMenuBar ();
                                // Menu bar only, so a 0.1 second delay comes before
                                // PowerBuyCallback runs.
                                SequenceAction sa = Actions.sequence 
                                        (Actions.delay (0.1f), a2);
                                Config.gameStage.addAction (sa);
                            }
                        } else {
                            this.owner.hideMap ();
                            Config.gameStage.addAction (sa2);
                        }
                    }
                    
                    if (this.owner.state == 2) {
                        
                        this.owner.hideCarScreen ();
                        
                        Config.gameStage.addAction (sa2);
                    }
                    
                    if (this.owner.state == 3) {
                        
                        this.owner.hideCharacterScreen ();
                        
                        Config.gameStage.addAction (sa2);
                    }
                    
                    if (this.owner.state == 4) {
                        
                        this.owner.hidePetScreen ();
                        
                        Config.gameStage.addAction (sa2);
                    }
                    
                    if (this.owner.state == 5) {
                        
                        this.owner.hideEventPanel ();
                        
                        Config.gameStage.addAction (sa2);
                    }
                    
                    if (this.owner.state == 6) {
                        
                        this.owner.hideMap ();
                        
                        Config.gameStage.addAction (sa2);
                    }
                    
                    if (this.owner.state == 7) {
                        
                        this.owner.hideHomeScene ();
                        
                        this.owner.hideMainMenu ();
                        
                        Config.gameStage.addAction (sa2);
                    }
                    
                    if (this.owner.state == 8) {
                        
                        this.owner.hideSettings ();
                        
                        Config.gameStage.addAction (sa2);
                    }
                    
                    if (this.owner.state == 9) {
                        
                        this.owner.hideBonusPanel ();
                        
                        Config.gameStage.addAction (sa2);
                    }
                    
                    // Last state handled; with no matching state and the shop closed, the power
                    // press only plays the click sound.
                    if (this.owner.state == 10) {
                        
                        this.owner.hideExtraPanel ();
                        
                        Config.gameStage.addAction (sa2);
                    }
                }
            }
        }
    }

}
