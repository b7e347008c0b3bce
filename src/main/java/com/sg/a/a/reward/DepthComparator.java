/*
 * Orders scene2d actors by Y position, lower Y first and equal Y as a tie; the layer passed in is
 * stored but compare never reads it.
 */
package com.sg.a.a.reward;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

final class DepthComparator implements Comparator{
	
	final Layer layer;
	
	DepthComparator(Layer layer){
		this.layer = layer;
	}

	@Override
	public final int compare(Object arg0, Object arg1) {
		Actor a1 = (Actor)arg0;
		Actor a2 = (Actor)arg1;
		if(a1.getY() < a2.getY())
			return -1;
		else if(a1.getY() > a2.getY())
			return 1;
		else
			return 0;
	}
}
