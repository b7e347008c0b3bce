/*
 * Ignores both items: returns −1 for every pair if the meteor actor's type is 6, otherwise 0.
 */
package com.sg.belnerel;

import java.util.Comparator;

final class TypeComparator implements Comparator
{
	final MeteorAction meteorAction;

	TypeComparator(MeteorAction meteorAction) { this.meteorAction = meteorAction; }

	@Override
	public final int compare(Object first, Object second) {
		return this.meteorAction.actor.getType() == 6 ? -1 : 0;
	}
}
