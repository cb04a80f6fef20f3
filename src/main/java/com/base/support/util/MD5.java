/*
 * Produces the lowercase hexadecimal MD5 digest of a string's UTF-8 bytes; a null input fails with
 * a NullPointerException at getBytes.
 */
package com.base.support.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/*************************************************************
* 描述：MD5摘要
*************************************************************/
public class MD5 {

	/**
	 * 将输入字符串（UTF-8编码）取MD5的HASH值。返回32位十六进制字符串
	 * @param inbuf
	 * @return
	 */
	public String getMD5ofStr(String inbuf) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					inbuf.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				// Masking with 0xff turns the signed byte into 0..255, so %02x always prints
				// exactly two digits; for example, byte -1 becomes ff.
				sb.append(String.format("%02x", digest[i] & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this branch should not occur, and wrapping
			// it keeps the checked exception out of the signature.
			throw new IllegalStateException(e);
		}
	}
}
