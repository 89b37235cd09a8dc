/*
 * Base of the MD5 implementations, created by name through NumberUtil.createFromName, which gives
 * null for any name it does not implement.
 */
package com.aspose.email.internal.crypto4;

/**
 * <summary>
 * Message digest algorithm MD5.
 * </summary>
 */
public abstract class Md5Algorithm extends CryptoTransformBase {
	protected Md5Algorithm() {
		// The size is in bits, and 128 bits is the 16-byte MD5 digest length.
		blockSize = 128;
	}
	
	public static Md5Algorithm getInstance() {
		return getInstanceByName(StringTableB.decode(""));
	}
	
	public static Md5Algorithm getInstanceByName(String algorithmName) {
		return (Md5Algorithm)NumberUtil.createFromName(algorithmName);
	}
}
