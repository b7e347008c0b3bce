/*
 * Single-method hook that takes no arguments and returns nothing.
 */
package com.sg.raltaria.actor;

public interface Callback {
	
	/** 回调. */
	public void invoke();

}
