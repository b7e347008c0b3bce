/*
 * BaseBuffer with a 300-byte array and a 10-element short array.
 */
package com.sg.belnerel;

import com.sg.brironor.engine.data.BaseBuffer;

public final class SpriteBuffer extends BaseBuffer
{
	byte[] buffer = new byte[300];
	short[] indices= new short[10];
}
