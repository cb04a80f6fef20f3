/*
 * Converts strings to int, Long and Date and formats Dates as text. Each parse failure is rethrown
 * as a ConversionException that names the input. The methods keep no shared state, so they can be
 * called in any order.
 */
package com.base.support.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*************************************************************
* 描述：类型转换
*************************************************************/

public class ConvertUtil {
	private final static Log log = LogFactory.getLog(ConvertUtil.class);
	
	
	/**
	 * 转换字符串为int
	 * @param value
	 * @return
	 * @throws ConversionException
	 */
	public static int stringToInt(String value) throws ConversionException{
		try {
			// Null, non-numeric or out-of-range text raises NumberFormatException, which is
			// rethrown without its cause.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {		
			throw new ConversionException("转换字符串"+value+"到整数错误");
		}
	}
	
	/**
	 * 转换字符串为Long
	 * @param value
	 * @return
	 * @throws ConversionException
	 */
	public static Long stringToLong(String value) throws ConversionException{
		try {
			return Long.valueOf(value);
		} catch (NumberFormatException e) {		
			throw new ConversionException("转换字符串"+value+"到整数错误");
		}
	}
	
	
	/**
	 * 显示日期
	 */
	public static  String dateToString(Date date,String format){
		// Creating a new SimpleDateFormat on each call means no formatter instance is shared
		// between threads.
		DateFormat df=new SimpleDateFormat(format);
		return df.format(date);
	}
	
	/**
	 * 转换字符串为日期
	 * @param sdate
	 * @param format
	 * @return
	 * @throws ConversionException
	 */
	public static Date convertDate(String sdate,String format) throws ConversionException{
		try{
			DateFormat df=new SimpleDateFormat(format);
			// Parsing is lenient and reads from the start of the text, so overflowing fields roll
			// over and trailing text is ignored.
			return df.parse(sdate);
		}catch(ParseException pe){
			throw new ConversionException("转换字符串"+sdate+"到日期错误");
		}
	}
}
