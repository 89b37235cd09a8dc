/*
 * Keyed hash over a named algorithm; setAlgorithm precedes setKey because over-long keys are
 * hashed with it.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.cryptography.RandomKeys;

public class HmacSha256 extends HmacBase {
	public HmacSha256() {
		this(RandomKeys.generate(8));
	}

	public HmacSha256(byte[] key) {
		super();

		setAlgorithm(StringTableH.get(""));
		blockSize = 256;
		setKey(key);
	}
}
