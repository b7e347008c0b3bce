/*
 * Drops a script line's first character, trims the rest and splits it on spaces; an empty string
 * makes substring throw.
 */
package com.sg.brironor.util;

import com.sg.a.a.reward.RandomUtil;

/**
 * 分割字符串
 */
public final class StringSplitter {
	
	private static int count = 0;
	
	public static String[] split(String parValue){
		
		//移除第一个字符
		String value = parValue.substring(1,parValue.length());
		//移除两边的空格 trim函数只能移除String类的开头和结尾的空格
		value = value.trim();
		//按空格分隔
		return RandomUtil.split(value," ");
	}

}
