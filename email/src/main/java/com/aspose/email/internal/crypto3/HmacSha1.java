/*
 * Keyed hash over a named algorithm, with an 8-byte random key when none is given.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.cryptography.RandomKeys;

public class HmacSha1 extends HmacBase {
	public HmacSha1() {
		this(RandomKeys.generate(8));
	}

	public HmacSha1(byte[] key) {
		super();
		setAlgorithm(StringTableH.get(""));
		blockSize = 160;
		setKey(key);
	}
}
