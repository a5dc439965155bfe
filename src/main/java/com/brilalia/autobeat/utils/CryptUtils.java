package com.brilalia.autobeat.utils;

public class CryptUtils
{
	/**
	 * 一个简单的加密方法，只防文本，无破解验证（可反推？）
	 * 
	 * @param text 加密的字符串
	 * @return 加密后的字符串
	 */
	public static String simpleEnc(String text)
	{
		StringBuilder sb = new StringBuilder();
		
		for (char s : text.toCharArray())
			sb.append((char)(s+1));
		
		// Reversing after the shift turns "ab" into "bc", returned as "cb".
		return sb.reverse().toString();
	}
	
	/**
	 * 解密方法，尚未实现，始终返回空字符串
	 * 
	 * @param text 解密的字符串
	 * @return 空字符串
	 */
	public static String simpleDec(String text)
	{
		return "";
	}

}
