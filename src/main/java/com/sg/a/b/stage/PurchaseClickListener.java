/*
 * Handles the yes/no panel for buying a slot. On yes there are three outcomes. If currentCount has
 * reached maxCount, the slot's chapterStars flag is set with no charge. If the player has enough
 * gems, priceLabel's value is charged first and then the flag is set. Otherwise the top layer is
 * cleared and the recharge screen opens. The game data is then saved. A successful yes shrinks the
 * panel and clears the top layer, while a separate sequence on foregroundGroup runs
 * PurchaseCompleteCallback after 0.5 seconds and PurchaseCancelCallback 2.5 seconds later. Any
 * other button just shrinks and closes the panel.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.GameContext;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SaveManager;
import com.sg.a.a.reward.SceneManager;
import com.sg.a.a.reward.SoundPlayer;
import com.sg.brironor.action.ConditionalAction;

final class PurchaseClickListener extends InputListener {
    
    final Config owner;
    
    final int slot;
    
    /**
     * The confirmation panel that sa shrinks and closes.
     */
    final Group panel;
    
    PurchaseClickListener (Config owner, int slot, Group panel) {
        super ();
        this.owner = owner;
        this.slot = slot;
        this.panel = panel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y,
            int pointer, int button) {
        
        // Only button actors are claimed, so only they receive touchUp.
        return event.getTarget () instanceof ButtonActor;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer,
            int button) {
        
        if (event.getPointer () == 0) {
            
            Actor temp = event.getTarget ();
            
            // A bare 848 by 480 actor that draws nothing; PurchaseCompleteCallback adds it to the
            // top layer.
            Actor temp2 = new Actor ();
            
            temp2.setBounds (0, 0, 848, 480);
            
            // All actions are built on every release, even when unused; the panel scales to 0.3
            // over 0.3 seconds before ShopCloseCallback clears the top layer.
            ScaleToAction csa = Actions.scaleTo (.3f, .3f, .3f, Interpolation.pow2In);
            Action a2 = ConditionalAction.of (new ShopCloseCallback (this));
            
            DelayAction da2 = Actions.delay (.5f);
            Action a3 = ConditionalAction.of (new PurchaseCompleteCallback (this, temp2));
            
            DelayAction da3 = Actions.delay (2.5f);
            Action a4 = ConditionalAction.of (new PurchaseCancelCallback (this));
            
            SequenceAction sa = Actions.sequence (csa, a2);
            // Timeline from the release: the complete step at 0.5 seconds, the cancel step at 3.0
            // seconds.
            SequenceAction sa2 = Actions.sequence (da2, a3, da3, a4);
            
            if (temp.getName ().equals ("yes")) {
                
                SoundPlayer.play ("u_btn_click.ogg");
               
                if (this.owner.currentCount >= this.owner.maxCount) {
                   
                    // every ten slots share one unlock flag
                    GameContext.gameData.getChapterStars ()[(this.slot - 1)/ 10] = 1;
                    
                    owner.foregroundGroup.addAction (sa2);
                    
                    panel.addAction (sa);
                } else if (this.owner.priceLabel.getValue() <= GameContext.gameData.getGems ()) {
                    
                    // Example: 100 gems and a price of 30 leave 70, which is copied to countdown
                    // and shown on gemLabel.
                    GameContext.gameData.setGems (GameContext.gameData.getGems () - owner.priceLabel.getValue());
                    
                    owner.countdown = GameContext.gameData.getGems ();
                    
                    this.owner.gemLabel.setValue (this.owner.countdown);
                    
                    // For example, slot 10 gives 9 / 10 = 0 and slot 11 gives 10 / 10 = 1.
                    GameContext.gameData.getChapterStars ()[(this.slot - 1)/ 10] = 1;
                    
                    owner.foregroundGroup.addAction (sa2);
                    
                    panel.addAction (sa);
                } else {
                    // Not enough gems: no flag is set, the top layer is cleared at once, and the
                    // recharge screen opens with argument 1.
                    SceneManager.clearLayer (Layer.top);
                    this.owner.hideMenuBar ();
                    owner.showRecharge (1);
                }
                
                // Saved on all three yes paths, including the one that changed nothing.
                SaveManager.saveRecord (GameContext.gameData);
            } else {
                SoundPlayer.play ("u_cancel.ogg");
                
                panel.addAction (sa);
            }
        }
    }
}
