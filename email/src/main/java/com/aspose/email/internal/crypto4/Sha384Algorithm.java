package com.aspose.email.internal.crypto4;

public abstract class Sha384Algorithm extends CryptoTransformBase {
	protected Sha384Algorithm() {
		blockSize = 384;
	}
	
	public static Sha384Algorithm getInstance() {
		return getInstanceByName(StringTableA.decode(""));
	}
	
	public static Sha384Algorithm getInstanceByName(String algorithmName) {
		return (Sha384Algorithm)NumberUtil.createFromName(algorithmName);
	}
}
