/*
 * Orders actors by ascending x position, returning -1, 1, or 0 for equal x; the stored screen
 * reference is kept but plays no part in the comparison.
 */
package com.sg.a.b.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

final class ActorXSortComparator implements Comparator {
	final BattleResultScreen owner;

	ActorXSortComparator(BattleResultScreen owner) {
		this.owner = owner;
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
