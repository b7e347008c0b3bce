/*
 * Scene2d group with transform turned off, plus one call that empties it and detaches it from its
 * parent.
 */
package com.sg.a.a.reward;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
* 支持清除的组容器
 */
public class ClearableGroup extends Group {

	public ClearableGroup () {
		setTransform(false);
	}

	/**
	 * 清除所有子对象并从场景中移除
	 */
	public void clearAndRemove(){
		clear();
		remove();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
