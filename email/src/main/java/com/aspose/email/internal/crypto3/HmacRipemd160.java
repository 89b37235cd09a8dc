/*
 * Configures the keyed hash with a named algorithm; the no-argument constructor draws an 8-byte
 * random key.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.cryptography.RandomKeys;

public class HmacRipemd160 extends HmacBase {
	public HmacRipemd160() {
		this(RandomKeys.generate(8));
	}

	public HmacRipemd160(byte[] key) {
		super();
		setAlgorithm(StringTableH.get(""));
		blockSize = 160;
		setKey(key);
	}
}
