/*
 * Unit tests for the static helpers in ConvertUtil, ViewUtil, CryptUtil and MessageUtil, covering
 * conversions and their errors, null display, truncation by display width, digests and message
 * formatting.
 */
package com.base.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.apache.commons.beanutils.ConversionException;
import org.junit.Test;

public class UtilTest {

	@Test
	public void convertUtilConvertsAndRejectsBadInput() {
		assertEquals(42, ConvertUtil.stringToInt("42"));
		assertEquals(Long.valueOf(7L), ConvertUtil.stringToLong("7"));
		Date date = ConvertUtil.convertDate("2026-12-17", "yyyy-MM-dd");
		assertEquals("17/12/2026", ConvertUtil.dateToString(date, "dd/MM/yyyy"));
		// Each bad input is paired by index with one converter. The thrown ConversionException
		// must name the input, and the AssertionError from fail() is not caught, so a converter
		// that accepts bad input fails the test.
		String[] bad = { "4x2", "", "2026/12/17" };
		for (int i = 0; i < bad.length; i++) {
			try {
				if (i == 0) ConvertUtil.stringToInt(bad[i]);
				if (i == 1) ConvertUtil.stringToLong(bad[i]);
				if (i == 2) ConvertUtil.convertDate(bad[i], "yyyy-MM-dd");
				fail(bad[i]);
			} catch (ConversionException e) {
				assertTrue(e.getMessage().contains(bad[i]));
			}
		}
	}

	@Test
	public void viewUtilShowsNullsAsEmpty() {
		assertEquals("", ViewUtil.showString(null));
		assertEquals("", ViewUtil.showLong(null));
		assertEquals("", ViewUtil.showInteger(null));
		assertEquals("", ViewUtil.showDate(null, "yyyy"));
		assertEquals("a", ViewUtil.showString("a"));
		assertEquals("5", ViewUtil.showLong(5L));
		assertEquals("6", ViewUtil.showInteger(6));
		assertEquals("2026", ViewUtil.showDate(ConvertUtil.convertDate("2026", "yyyy"), "yyyy"));
	}

	@Test
	public void handleStringCutsAsciiText() {
		// Text longer than the limit is cut to the limit and gets "..." appended, while text that
		// fits is returned unchanged.
		assertEquals("abcd...", ViewUtil.handleString("abcdefgh", 4));
		assertEquals("abcd", ViewUtil.handleString("abcd", 4));
	}

	@Test
	public void handleStringCountsDoubleByteCharactersAsTwo() {
		// Each Chinese character counts as two. Limit 4 fits 中文, and in ab中文cd limit 5 stops after
		// ab中 (1+1+2), because adding 文 would make 6.
		assertEquals("中文...", ViewUtil.handleString("中文字符测试", 4));
		assertEquals("ab中...", ViewUtil.handleString("ab中文cd", 5));
	}

	@Test
	public void cryptUtilDigests() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptUtil.getMD5ofStr("abc"));
		String password = CryptUtil.getCryptPassword("secret");
		// The password is 64 alphanumeric characters and repeats for the same input. The second
		// argument of cryptoDigest sets the output length.
		assertTrue(password, password.matches("[0-9A-Za-z]{64}"));
		assertEquals(password, CryptUtil.getCryptPassword("secret"));
		assertEquals(4, CryptUtil.cryptoDigest("secret", 4).length());
	}

	@Test
	public void messageUtilFormatsTexts() {
		// getText looks the key up in the messages bundle and fills {0} and {1} in argument order;
		// getString formats a literal pattern the same way.
		assertEquals("Hello", MessageUtil.getText("messages", "hello"));
		assertEquals("Hello Tom", MessageUtil.getText("messages", "helloName", "Tom"));
		assertEquals("Tom and Ann", MessageUtil.getText("messages", "pair", "Tom", "Ann"));
		assertEquals("Hi Tom", MessageUtil.getString("Hi {0}", "Tom"));
		assertEquals("Tom, Ann", MessageUtil.getString("{0}, {1}", "Tom", "Ann"));
	}
}
