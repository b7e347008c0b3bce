/*
 * Runnable that performs one BattleStage.updateScroll each run, for createRunAction.
 */
package com.sg.belnerel;

final class MapUpdater implements Runnable
{
    @Override
    public final void run() {
        this.owner.updateScroll();
    }
    
    MapUpdater(final BattleStage owner) {
        this.owner = owner;
    }
    
    final BattleStage owner;
}
