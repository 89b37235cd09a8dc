/*
 * Abstract digest that takes input through update and writes its result into a caller's array
 * through doFinal. getInstance and getInstanceByName build an instance from an algorithm name and
 * cast it.
 */
package com.aspose.email.internal.crypto4;

import com.aspose.email.internal.convert.ObjectEquality;

public abstract class Digest2 {
	protected Digest2() {}
	
	public static Digest2 getInstance() {
		return Digest2.getInstanceByName(StringDecryptor.decrypt(""));
	}
	
	public static Digest2 getInstanceByName(String algorithmName) {
		return (Digest2)NumberUtil.createFromName(algorithmName);
	}
	
	public abstract void update(byte[] data);
	public abstract void doFinal(byte[] hash);
	
	@Override
	public String toString(){
		// Keeps only the text after the last dot, so a class named a.b.Foo contributes Foo.
		String algorithm = getClass().getName()
				.substring(getClass().getName()
				.lastIndexOf('.') + 1);
		return StringDecryptor.decrypt("") + algorithm;
	}
}
