/*
 * Per-frame step that ConditionalAction runs; returning true ends that action.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ActionStep {
	
    /**运行一个{@code Action}步骤*/
    boolean run(float delta, Actor actor);
	
}
