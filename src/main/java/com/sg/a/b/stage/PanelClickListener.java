/*
 * Handles releases on the main panel's buttons: character, pet, car, set, haohualibao,
 * achievement, gift and kefu. touchDown claims touches on button actors and on targets named gift,
 * car, pet or character, and touchUp dispatches on the target name. Locked features show a notice
 * instead. Open features hide the current screen, which depends on Config.returnMode and
 * Config.pendingIndex, hide the menu bar, and queue a delayed callback on Config.gameStage that
 * clears layers and shows the new screen. Config.ignoreNextTouch swallows exactly one release.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

final class PanelClickListener extends InputListener {
    
    /**
     * Config that owns the screens; the callbacks reach it as owner.owner.
     */
    final Config owner;
    
    PanelClickListener (Config owner) {
        
        super ();
        
        this.owner = owner;
    }
    
    @Override
    public final boolean touchDown(InputEvent event, float x, float y,
            int pointer, int button) {
        
        boolean shouldIntercept = false;
        
        Actor target = event.getTarget ();
        
        // Guards the name comparisons below, since an actor's name is null unless it was set.
        boolean interceptOne = target.getName () != null;
        
        // Any ButtonActor is claimed whatever its name, so set, haohualibao, achievement and kefu
        // reach touchUp only through this test.
        if (target instanceof ButtonActor) {
            shouldIntercept = true;
        } 
        
        if (interceptOne) {
            boolean interceptTwo = target.getName ().equals ("gift");
            boolean interceptThree = target.getName ().equals ("car");
            boolean interceptFour = target.getName ().equals ("pet");
            boolean interceptFive = target.getName ().equals ("character");
            
            if (interceptTwo) {
                shouldIntercept = true;
            } 
            
            if (interceptThree) {
                shouldIntercept = true;
            } 
            
            if (interceptFour) {
                shouldIntercept = true;
            } 
            
            if (interceptFive) {
                shouldIntercept = true;
            }
        }
        
        // Returning true is what makes libGDX call touchUp for this touch.
        return shouldIntercept;
    }
    
    @Override
    public final void touchUp (InputEvent event, float x, float y,
            int pointer, int button) {
        
        // A set flag consumes this one release and is cleared, so the next release is handled
        // normally.
        if (this.owner.ignoreNextTouch) {
           this.owner.ignoreNextTouch = false;
        } else {
            // Only pointer 0 is handled.
            if (event.getPointer () == 0) {
                
                Actor actor = event.getTarget ();
               
                // The name tests are separate ifs, but the names all differ, so at most one branch
                // runs per release.
                if (actor.getName ().equals ("character")) {
                    
                   SoundPlayer.play ("u_buttom.ogg");
                   
                   // Character is gated by unlock slot 2, the same slot the car button checks;
                   // when it is 0 the notice with code 2 is shown and nothing is hidden.
                   if (GameContext.gameData.getUnlocks ()[2] == 0) {
                      this.owner.showNotice (2);
                   } else {
                       
                       DelayAction da; 
                       SequenceAction sa;
                       
                        // Delay choice: returnMode 1 with a nonzero pendingIndex hides the main
                        // menu and detail and waits 0.3 seconds; returnMode 1 with pendingIndex 0
                        // hides nothing extra and waits 0.1 seconds; any other returnMode hides
                        // the main menu and map and waits 0.3 seconds.
                        if (Config.returnMode == 1) {
                            
                            if (Config.pendingIndex != 0) {
                                this.owner.hideMainMenu ();
                                this.owner.hideDetail ();
                                da = Actions.delay (0.3f);
                            } else {
                                da = Actions.delay (0.1f);
                            }
                            
                        } else {
                            this.owner.hideMainMenu ();
                            this.owner.hideMap ();
                            da = Actions.delay (0.3f);
                        }
                       
                        // The menu bar is hidden on every path, after the branch above.
                        this.owner.hideMenuBar ();
                       
                        sa = Actions.sequence (da,
                        ConditionalAction.of (new CharacterCallback (this)));
                       
                        // Queued on Config.gameStage; CharacterCallback then clears the map and
                        // sprite layers and shows the character screen.
                        Config.gameStage.addAction (sa);
                   }
                }
                
                if (actor.getName ().equals ("pet")) {
                   SoundPlayer.play ("u_buttom.ogg");
                   // Pet is gated by unlock slot 5 but shows notice code 6, unlike character and
                   // car, where slot and code match.
                   if (GameContext.gameData.getUnlocks ()[5] == 0) {
                      this.owner.showNotice (6);
                   } else {
                       
                       DelayAction da; 
                       SequenceAction sa;
                       
                       // Same three-way delay choice as the character branch.
                       if (Config.returnMode == 1) {
                           if (Config.pendingIndex != 0) {
                               this.owner.hideMainMenu ();
                               this.owner.hideDetail ();
                               da = Actions.delay (0.3f);
                           } else {
                              da = Actions.delay (0.1f);
                           }
                       } else {
                           this.owner.hideMainMenu ();
                           this.owner.hideMap ();
                           da = Actions.delay (0.3f);
                       }
                       
                       this.owner.hideMenuBar ();
                       sa = Actions.sequence (da, 
                       ConditionalAction.of (new PetCallback (this)));
                       Config.gameStage.addAction (sa);
                   }
                }
               
                if (actor.getName ().equals ("car")) {
                    
                    SoundPlayer.play ("u_buttom.ogg");
                  // Car uses unlock slot 2 and notice 2, exactly like character.
                  if (GameContext.gameData.getUnlocks ()[2] == 0) {
                     this.owner.showNotice (2);
                  } else {
                      
                      DelayAction da; 
                      SequenceAction sa;
                     
                      if (Config.returnMode == 1) {
                         if (Config.pendingIndex != 0){
                             this.owner.hideMainMenu ();
                             this.owner.hideDetail ();
                             da = Actions.delay (0.3f);
                         } else {
                             da = Actions.delay (0.1f);
                         }
                         
                      } else {
                          this.owner.hideMainMenu ();
                          this.owner.hideMap ();
                          da = Actions.delay (0.3f);
                      }
                     
                      this.owner.hideMenuBar ();
                     
                      sa = Actions.sequence (da,
                         ConditionalAction.of (new CarCallback (this)));
                     
                      Config.gameStage.addAction (sa);
                  }
                }
               
              // set has no unlock check, and SetCallback clears only the sprite layer before
              // showing settings.
              if (actor.getName ().equals ("set")) {
                 
                  SoundPlayer.play ("u_btn_click.ogg");
                  
                  DelayAction da; 
                  SequenceAction sa;
                 
                  if (Config.returnMode == 1) {
                      if (Config.pendingIndex != 0) {
                          this.owner.hideMainMenu ();
                          this.owner.hideDetail ();
                          da = Actions.delay (0.3f);
                      } else {
                         da = Actions.delay (0.1f);
                      }
                  } else {
                      this.owner.hideMainMenu ();
                      this.owner.hideMap ();
                      da = Actions.delay (0.3f);
                  }
                 
                  this.owner.hideMenuBar ();
                 
                  sa = Actions.sequence (da, 
                     ConditionalAction.of (new SetCallback (this)));
                  
                  Config.gameStage.addAction (sa);
              }
              
              if (actor.getName ().equals ("haohualibao")) {
                 
                  SoundPlayer.play ("u_buttom.ogg");
                  
                  // haohualibao skips the returnMode logic: only the menu bar is hidden, with a
                  // fixed 0.2 second delay before HideSpriteListener runs.
                  SequenceAction sa = Actions.sequence 
                          (Actions.delay (0.2f),
                  ConditionalAction.of (new HideSpriteListener (this)));
               
                  this.owner.hideMenuBar ();
               
                  Config.gameStage.addAction (sa);
              }
               
              if (actor.getName ().equals ("achievement")) {
                  
                  SoundPlayer.play ("u_btn_click.ogg");
                  // achievement acts at once, with no delay or hiding; unlock slot 1 gates it,
                  // with notice code 1.
                  if (GameContext.gameData.getUnlocks ()[1] == 0) {
                     this.owner.showNotice (1);
                  } else {
                      this.owner.showAchievements (true);
                  }
                  
              }
              
              if (actor.getName ().equals ("gift")) {       
                 
                  DelayAction da; 
                  SequenceAction sa;
                  
                  // The hide calls run before the gift count is checked, so they happen on every
                  // path; with 3 gifts and returnMode not 1, the main menu and map are still
                  // hidden before the gift box opens.
                  if (Config.returnMode == 1) {
                      if (Config.pendingIndex != 0) {
                          this.owner.hideMainMenu ();
                          this.owner.hideDetail ();
                          da = Actions.delay (0.3f);
                      } else {
                         da = Actions.delay (0.1f);
                      }
                  } else {
                      this.owner.hideMainMenu ();
                      this.owner.hideMap ();
                      da = Actions.delay (0.3f);
                  }
                 
                  // sa is built on every path but only queued when the gift count is 0.
                  sa = Actions.sequence (da, 
                     ConditionalAction.of (new ShowMapListener (this)));
                 
                  // With no gifts the map view opens after the hide delay; with gifts the box opens
                  // at once; a negative count does neither.
                  if (GameContext.gameData.getGiftCount () == 0) {                     
                     SoundPlayer.play ("u_btn_click.ogg");            
                     this.owner.hideMenuBar ();
                     Config.gameStage.addAction (sa);                
                  } else if (GameContext.gameData.getGiftCount () > 0){
                     SoundPlayer.play ("u_open_treasure.ogg");
                     SceneManager.clearLayer (Layer.map);
                     this.owner.showGiftBox (true);
                  }
              }
              
              // kefu only plays the click and shows notice code 0.
              if (actor.getName ().equals ("kefu")) {
                  SoundPlayer.play ("u_btn_click.ogg");
                  this.owner.showNotice (0);
              }
            }
        }
    }

}
