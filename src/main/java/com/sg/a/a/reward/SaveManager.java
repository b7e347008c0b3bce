/*
 * Writes a save record to one fixed local file and replaces its previous contents, with the caller
 * supplying the data through a RecordWriter.
 */
package com.sg.a.a.reward;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 	数据保存管理器
 *
 */
public final class SaveManager {
	
	public static void saveRecord(RecordWriter recordWriter){
        FileHandle myRecord = Gdx.files.local("sg_game_branodor0");
        DataOutputStream outputStream = new DataOutputStream(myRecord.write(false));
        try{
            // A write failure is printed and swallowed, so callers are not told the save failed.
            recordWriter.write(outputStream);
            outputStream.close();
        }catch(IOException e){
            System.out.println("write record: 0 error !");
            e.printStackTrace();
        }finally{
            StreamUtils.closeQuietly(outputStream);
        }
    }
}
