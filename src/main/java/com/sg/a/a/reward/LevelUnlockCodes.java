/*
 * Turns entered unlock codes into level numbers and keeps a static table of 200 unlock flags that
 * every caller shares and that can be saved and loaded. A code is read as hex, decrypted with DES
 * in CBC mode under a fixed key and IV, and the resulting digits are mapped to a level by numeric
 * ranges. readUnlocked and writeUnlocked move all 200 flags in index order, so the two must stay
 * in step.
 */
package com.sg.a.a.reward;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**解锁模块功能**/
public final class LevelUnlockCodes {

	private static byte[] iv = new byte[]{0x01,0x02,0x03,0x04,0x05,0x06,0x07,0x08};   //初始化向量
    private static byte[] key = new byte[8];
    
    /**
     * Indexes 0 to 199 are valid for isUnlocked and unlock; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private static boolean[] unlocked = new boolean[200]; //解锁列表

    /**
     * Returns 0 for values below 1000000, a level from the explicit ranges, a level from the value
     * divided by 10000, or -1 when decryption or parsing fails or the level falls outside the
     * table. Ranges are tested top to bottom, so the first match wins.
     */
    public static int levelFromCode(String code){
        String str = null;
        try{
            str = decrypt(code.toUpperCase());
        }catch(Exception e){
            e.printStackTrace();
        }
        try{
            int intStr = Integer.parseInt(str);
            if(intStr < 1000000)
                return 0;
            else if(intStr >= 1000000 && intStr < 1490000)
                return 1;
            else if(intStr > 1500000 && intStr < 2000000)
                return 2;
            else if(intStr >= 2000000 && intStr < 2100000)
                return 3;
            else if(intStr >= 2100000 && intStr < 3000000)
                return 4;
            else if(intStr >= 3000000 && intStr < 3100000)
                return 5;
            else if(intStr >= 3100000 && intStr < 3200000)
                return 6;
            else if(intStr >= 5950000 && intStr < 6000000)
                return 7;
            else{
                // Each loop splits a span into equal slices; for 4120000, i is 2 because 4100000
                // <= 4120000 < 4150000, giving level 12.
                for(int i = 0; i < 19; i++){
                    if(intStr >= 4000000 + i * 50000 && intStr < 4050000 + i * 50000)
                        return 10 + i;
                }
                for(int i = 0; i < 19; i++){
                    if(intStr >= 5000000 + i * 50000 && intStr < 5050000 + i * 50000)
                        return 50 + i;
                }
                for(int i = 0; i < 5; i++){
                	if(intStr >= 6000000 + i * 20000 && intStr < 6020000 + i * 20000)
                		return 70 + i;
                }
                for(int i = 0; i < 5; i++){
                    if(intStr >= 6100000 + i * 20000 && intStr < 6120000 + i * 20000)
                        return 75 + i;
                }
                for(int i = 0; i < 5; i++){
                    if(intStr >= 6200000 + i * 20000 && intStr < 6220000 + i * 20000)
                        return 80 + i;
                }
                for(int i = 0; i < 20; i++){
                    if(intStr >= 6300000 + i * 10000 && intStr < 6310000 + i * 10000)
                        return 85 + i;
                }
                for(int i = 0; i < 30; i++){
                    if(intStr >= 6500000 + i * 10000 && intStr < 6510000 + i * 10000)
                        return 105 + i;
                }
                for(int i = 0; i < 20; i++){
                    if(intStr >= 6800000 + i * 10000 && intStr < 6810000 + i * 10000)
                        return 135 + i;
                }
                if(intStr >= 7000000 && intStr < 7010000)
                    return 156;
                for(int i = 0; i < 20; i++){
                    if(intStr >= 7010000 + i * 10000 && intStr < 7020000 + i * 10000)
                        return 157 + i;
                }
                if(intStr >= 7210000 && intStr < 7230000)
                	return 177;
                if(intStr >= 7230000 && intStr < 7250000)
                	return 178;
                if(intStr >= 7250000 && intStr < 7270000)
                	return 179;
                if(intStr >= 7270000 && intStr < 7290000)
                    return 180;
                
                // Fallback: 1495000 gives level 149. A quotient of 200 or more is rescaled, so
                // 8000000 gives 200 + 6000000 / 50000 = 320, which is past the table and returns
                // -1.
                int levelID = intStr / 10000;
                if(levelID >= unlocked.length)
                    levelID = unlocked.length + (intStr - unlocked.length * 10000) / 50000;
                if(intStr >= 0 && levelID < unlocked.length){
                	// A nonzero value whose text starts with 0 yields -1.
                	if(intStr != 0 && str.startsWith("0"))
                        levelID = -1;
                    return levelID;
                }else{
                    return -1;
                }
            }
        }catch(Exception e){
            // Any exception, including text that is not a number, ends as -1.
            return -1;
        }
    }

    
    /** 从输入流读取记录信息 */
    public static void readUnlocked(DataInputStream nInputStream) throws IOException {
    	 //read level unlock locks
        for(int i = 0; i < unlocked.length; i++){
            unlocked[i] = nInputStream.readBoolean();
        }
	}
    
    /** 向输出流写入记录信息 */
	public static void writeUnlocked(DataOutputStream nOutputStream) throws IOException {
		 //save level unlock locks
        for(int i = 0; i < unlocked.length; i++)
            nOutputStream.writeBoolean(unlocked[i]);
	}
	
	public static boolean isUnlocked(int level){
		return unlocked[level];
	}

    /**
     * Refills the key on each call, decrypts one block and turns the plaintext bytes into a string
     * in the platform charset. On failure the exception is printed and a one-byte placeholder
     * comes back, which levelFromCode then fails to parse.
     */
    private static String decrypt(String message){
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        byte[] encryptedData = new byte[1];
        try
        {
        	setKey("branodor");
        	SecretKeySpec key = new SecretKeySpec(LevelUnlockCodes.key, "DES");
        	Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
            encryptedData = cipher.doFinal(hexToBytes(message));
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        return new String(encryptedData);
    }

    
    
    public static void unlock(int level) { 
		unlocked[level] = true;
	}

    /**
     * Copies up to 8 characters as single bytes into the shared key, truncating longer text and
     * zero-filling the rest.
     */
    private static void setKey(String key){
        for(int i = 0; i < LevelUnlockCodes.key.length; i++){
            if(i < key.length()){
                LevelUnlockCodes.key[i] = (byte)key.charAt(i);
            }else{
                LevelUnlockCodes.key[i] = 0;
            }
        }
    }

    /**
     * Reads only the first 16 characters as 8 bytes, high digit first, so "A3" becomes 0xA3.
     * Shorter input or a non-hex digit throws, and decrypt catches it. Eight bytes is one DES
     * block, so the plaintext holds at most 7 bytes once padding is removed.
     */
    private static byte[] hexToBytes(String hex){
        byte[] result = new byte[8];
        byte[] data = hex.getBytes();
        for(int i = 0; i < 8; i++){
            byte high = data[i * 2];
            byte low = data[i * 2 + 1];
            result[i] = (byte) (((Byte.decode("0x" + new String(new byte[]{high}))) << 4) ^ (Byte.decode("0x" + new String(new byte[]{low}))));
        }
        return result;
    }
}
