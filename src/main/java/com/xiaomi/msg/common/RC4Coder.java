/*
 * Implements the RC4 stream cipher. initKey builds a 256-byte permutation from the key, and
 * enOrDecodeRC4 walks that permutation to produce one keystream byte per input byte, which it XORs
 * into the output. XOR undoes itself, so the same call both encrypts and decrypts.
 */
package com.xiaomi.msg.common;

public class RC4Coder {
	
	  /**
	   * 加密与解密方法
	   * @param arr_pwdData    待加密/解密的数据
	   * @param arr_bSeed      秘钥
	   */
	  public static byte[] enOrDecodeRC4(byte[] arr_pwdData, byte[] arr_bSeed)
	  {
	    // A fresh table is built on every call, so each message starts the keystream from the
	    // beginning. A null or empty key gives null here, and indexing it below throws
	    // NullPointerException.
	    byte[] rc4Key = initKey(arr_bSeed);
	    byte[] arr_bOut = new byte[arr_pwdData.length];
	    
	    int i = 0;
	    int j = 0;
	    for (int k = 0; k < arr_pwdData.length; k++)
	    {
	      // The & 0xFF wraps indices into 0..255, and masking each byte turns negative Java bytes
	      // into 0..255.
	      i = i + 1 & 0xFF;
	      j = (rc4Key[i] & 0xFF) + j & 0xFF;
	      
	      byte temp = rc4Key[i];
	      rc4Key[i] = rc4Key[j];
	      rc4Key[j] = temp;
	      
	      int t = (rc4Key[i] & 0xFF) + (rc4Key[j] & 0xFF) & 0xFF;
	      
	      byte arr_pwd = arr_pwdData[k];
	      byte arr_result = rc4Key[t];
	      arr_bOut[k] = ((byte)(arr_pwd ^ arr_result));
	    }
	    return arr_bOut;
	  }
	  
	  /**
	   * 初始化RC4密钥
	   * @param arr_bSeed  秘钥
	   * @return 秘钥为空时返回null
	   */
	  public static byte[] initKey(byte[] arr_bSeed)
	  {
	    // 'Ā' is char 256, so the table has exactly one slot for each byte value.
	    byte[] rc4Key = new byte['Ā'];
	    for (int i = 0; i < 256; i++) {
	      rc4Key[i] = ((byte)i);
	    }
	    // The identity fill runs before this check, but it is discarded when the key is null or
	    // empty.
	    if ((arr_bSeed == null) || (arr_bSeed.length == 0)) {
	      return null;
	    }
	    int j = 0;
	    int k = 0;
	    for (int i = 0; i < 256; i++)
	    {
	      j = (arr_bSeed[k] & 0xFF) + (rc4Key[i] & 0xFF) + j & 0xFF;
	      
	      byte temp = rc4Key[i];
	      rc4Key[i] = rc4Key[j];
	      rc4Key[j] = temp;
	      // The key bytes are reused cyclically. A 5-byte key feeds positions 0,1,2,3,4,0,1,…
	      // across the 256 rounds.
	      k++;
	      k %= arr_bSeed.length;
	    }
	    return rc4Key;
	  }
}
