/*
 * TrapActor pool with initial capacity 200, keeping at most 800 free.
 */
package com.sg.belnerel;

import com.badlogic.gdx.utils.Pool;

final class ActorPool extends Pool
{
	ActorPool() { super(200, 800); }

	@Override
	protected final Object newObject() {
		return new TrapActor();
	}
}
