package com.sg.a.a.reward;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 	记录写入类
 *
 */
public interface RecordWriter{
	
	/**
	 * 	写入记录
	 * @param nOutputStream
	 */
	public void write(DataOutputStream nOutputStream) throws IOException;
	
}
