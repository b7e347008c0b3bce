/*
 * Single-method interface for anything that can report a String name.
 */
package com.sg.raltaria.actor;

public interface NameProvider {
	
	/** 返回名称. */
	public String getName();

}
