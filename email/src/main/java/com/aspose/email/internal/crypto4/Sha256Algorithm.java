/*
 * Abstract SHA-256 base that sets blockSize to 256, the digest length in bits, which matches the
 * 32 bytes Sha256Hasher returns. getInstance builds an instance from a stored name and casts it.
 */
package com.aspose.email.internal.crypto4;

/**
 * <summary>
 * Secure hash algorithm SHA-256.
 * </summary>
 */
public abstract class Sha256Algorithm extends CryptoTransformBase {
	protected Sha256Algorithm() {
		blockSize = 256;
	}
	
	public static Sha256Algorithm getInstance() {
		return getInstanceByName(StringDecryptor.decrypt(""));
	}
	
	public static Sha256Algorithm getInstanceByName(String algorithmName) {
		return (Sha256Algorithm)NumberUtil.createFromName(algorithmName);
	}
}
