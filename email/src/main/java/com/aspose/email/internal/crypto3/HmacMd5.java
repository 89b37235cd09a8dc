/*
 * Sets up the two-pass keyed hash with a named algorithm, defaulting to an 8-byte random key.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.cryptography.RandomKeys;

public class HmacMd5 extends HmacBase {
	public HmacMd5() {
		this(RandomKeys.generate(8));
	}

	public HmacMd5(byte[] key) {
		super();

		setAlgorithm(ResourceStrings.get(""));
		blockSize = 128;
		setKey(key);
	}
}
