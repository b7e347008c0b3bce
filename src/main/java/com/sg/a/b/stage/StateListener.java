/*
 * Lifecycle hooks for an implementer: enter, change with an int type, exit and reset.
 */
package com.sg.a.b.stage;

public interface StateListener {
		void onEnter();
		void onChange(int type);
		void onExit();
		void onReset();
	}
