/*
 * Orders actors by ascending x position, returning -1 or 1, and 0 for equal x; if either x is NaN
 * both tests fail and the result is also 0.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

final class ActorXComparator implements Comparator {
	ActorXComparator() {
	}

	@Override
	public final int compare(Object first, Object second) {
		Actor firstActor = (Actor)first;
		Actor secondActor = (Actor)second;
		if(firstActor.getX() < secondActor.getX()) {
			return -1;
		} else {
			return firstActor.getX() > secondActor.getX() ? 1 : 0;
		}
	}
}
