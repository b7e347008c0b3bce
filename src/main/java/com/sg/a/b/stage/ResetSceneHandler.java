/*
 * When shown, it empties the screen's block group and detaches it, then runs the base onShown.
 */
package com.sg.a.b.stage;

final class ResetSceneHandler extends PagedView {
    final Config screen;

    ResetSceneHandler(Config screen) {
        this.screen = screen;
    }

    @Override
    public void onShown() {
        this.screen.blockGroup.clear();
        this.screen.blockGroup.remove();
        super.onShown();
    }
}
