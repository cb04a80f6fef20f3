/*
 * Renders nullable values as display text, mapping null to an empty string, and shortens text to a
 * display width. showDate hands formatting to ConvertUtil.dateToString.
 */
package com.base.support.util;

import java.nio.charset.Charset;
import java.util.Date;

/*************************************************************
* 描述：用于控制数据显示
*************************************************************/
public class ViewUtil {
	/**
	 * 设置String的空值display
	 * @param value
	 * @return
	 */
	public static String showString(String value){
		if(value==null)
			return "";			
		else
			return value;
	}
		
	
	/**
	 * 显示Long
	 * @param value
	 * @return
	 */
	public static String showLong(Long value){
		if(value==null)
			return "";
		else
			return value.toString();
	}
	
	/**
	 * 显示Integer
	 * @param value
	 * @return
	 */
	public static String showInteger(Integer value){
		if(value==null)
			return "";
		else
			return value.toString();
	}
	
	public static  String showDate(Date date,String format){
		if(date==null)
			return "";
		else
			return ConvertUtil.dateToString(date,format);
	}
	
	
	public static  String handleString(String value,int max_lenth){
		String result=value;
		// Width is measured on GBK bytes, and a null value fails here with NullPointerException.
		byte[] chars=value.getBytes(Charset.forName("GBK"));
		
		int size=0;
		int i=0;
		for(i=0;i<chars.length;i++){
			// Any negative byte counts as a width-2 lead byte and its trail byte is skipped, while
			// every other byte counts as 1.
			byte charX=chars[i];
			//双字节字符按宽度2计算
			if((charX<0 && 256-charX >=160) ||
				(charX >=160)){
				size+=2;
				if(size>max_lenth)
					break;
				i++;
			}else{
				if(charX >=48 && charX <=57){
					//数字
					size+=1;
				}else if((charX >=97 && charX <=122 && charX != 105) || (charX >=65 && charX <=90 && charX != 73) ){
					if(charX==77 || charX==71 || charX==87){//M、G和W
						size+=1;
					}else{
						size+=1;
					}
				}else{
					size+=1;
				}
				if(size>max_lenth)
					break;
			}
		}
		// Stopping early cuts before the overflowing character and appends an ellipsis beyond the
		// limit, so max 3 on "ab中c" gives "ab...".
		if(i<chars.length){
			byte[] chars2 = new byte[i];
			for(int j=0;j<i;j++){
				chars2[j]=chars[j];
			}
			result=new String(chars2,Charset.forName("GBK"));
			result=result+"...";
			return result;
		}
		return result;
	}
	
}
