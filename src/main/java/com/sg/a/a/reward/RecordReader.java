package com.sg.a.a.reward;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 	记录读取类
 *
 */
public interface RecordReader {

	/**
	 * 	读取记录
	 * 
	 * @param nInputStream
	 */
	public void read(DataInputStream nInputStream) throws IOException;
	
}
