/*
 * Abstract SHA-1 base whose constructor sets blockSize to 160. getInstance looks up a name from
 * the string table and casts the object it builds to Sha1Algorithm.
 */
package com.aspose.email.internal.crypto4;

/**
 * <summary>
 * Secure hash algorithm SHA-1.
 * </summary>
 */
public abstract class Sha1Algorithm extends CryptoTransformBase {
	protected Sha1Algorithm() {
		blockSize = 160;
	}
	
	public static Sha1Algorithm getInstance() {
		return getInstanceByName(StringTableB.decode(""));
	}
	
	public static Sha1Algorithm getInstanceByName(String algorithmName) {
		return (Sha1Algorithm)NumberUtil.createFromName(algorithmName);
	}
}
