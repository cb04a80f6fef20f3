/*
 * Derives alphanumeric digests and password hashes from strings, and hands MD5 hashing to an MD5
 * object. getCryptPassword calls cryptoDigest with length 64, and no state is kept between calls.
 */
package com.base.support.util;

public class CryptUtil {
	/**
	 * 由输入字符串生成指定长度的摘要字符串（只含数字和字母）
	 * 
	 * @param lpBuffer
	 * @param nBufferSize
	 */
	
	public static  String cryptoDigest(  String lpBuffer, int nBufferSize )
	{
	    int i ;
	    int nStringLen = lpBuffer.length();
	    int nOldBufferSize = nBufferSize ;
	    //取最大值
	    if ( nBufferSize < nStringLen ) nBufferSize = nStringLen;
	    if( nBufferSize > 1024 ) 
	    	nBufferSize = 1024 ;
	    char[] lpKey = new char [nBufferSize];
	    for(int j=0;j<lpBuffer.length() && j<nBufferSize;j++)
	    	lpKey[j]=lpBuffer.charAt(j);
	    
	    long lSeek=0;
	    //计算种子
	    for ( i=0; i<nStringLen; i++ )
	        lSeek*=lpBuffer.charAt(i);
	    
	    for ( i=0; i<nBufferSize; i++ )
	    {
	        long nPos = i*lSeek;
	        // Each slot ORs its input char with a value mixed from the input, folds it to 0-127
	        // and maps it to a digit, an upper-case letter or a lower-case letter. For example, 65
	        // becomes 'A'+65%26 = 'N'.
	        lpKey[i] |= lpBuffer.charAt((int)(nStringLen-1-nPos%nStringLen))*(nBufferSize-i)>>2;
	        lpKey[i] %= 128;  //手动调整，避免文字里包括乱码
	        //对指定的数字进行特定的模运算
	        if ( lpKey[i]<='9' ) lpKey[i] = (char) ( '0' + lpKey[i]%10 );
	        else if(lpKey[i] <= 'Z')
			{
				lpKey[i] = (char) (('A'+lpKey[i]%26));
			}
			else
			{
				lpKey[i] =(char) ( 'a'+lpKey[i]%26);
			}
	    }

	    lpBuffer= new String(lpKey) ;
	    if ( lpBuffer!=null && lpBuffer.length() > nOldBufferSize )
	        lpBuffer = lpBuffer.substring(0, nOldBufferSize) ;   //取子串
	    
	    return lpBuffer ;
	}




	/**
	 * 将输入字符串取MD5的HASH值。返回32位字节码
	 * 
	 * @param inbuf
	 * @return String 32位字节码
	 */
	public static  String getMD5ofStr(String inbuf) {
		MD5 md5 = new MD5();	//参见MD5类
		return md5.getMD5ofStr(inbuf);
	}	
	/**
	 * 将输入字符串取密码的HASH值。返回字符串
	 * 
	 * @param password
	 * @return 
	 */
	public static  String getCryptPassword(String password) {
		
		return cryptoDigest(password,64);
	}
}
