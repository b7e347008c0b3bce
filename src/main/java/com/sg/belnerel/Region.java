package com.sg.belnerel;

/**
 * Rectangle given by position and size.
 */
public final class Region {
	public int x;
	public int y;
	public int w;
	public int h;
}
