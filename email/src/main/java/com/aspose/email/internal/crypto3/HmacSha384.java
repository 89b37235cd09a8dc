/*
 * Keyed hash whose block size follows a managed flag, which defaults to true when the runtime name
 * matches a stored string.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.cryptography.RandomKeys;
import com.aspose.email.internal.cryptography.RuntimeInfo;

public class HmacSha384 extends HmacBase {
	private boolean managed;

	public HmacSha384() {
		this(RandomKeys.generate(8));
		setManaged(managedDefault);
	}

	public HmacSha384(byte[] key) {
		super();

		setManaged(managedDefault);
		setAlgorithm(MessageTable.get(""));
		blockSize = 384;
		setKey(key);
	}

	public void setManaged(boolean value) {
		managed = value;
		// Managed mode uses a 64-byte block, otherwise 128; the constructor sets it before setKey
		// so the long-key threshold matches.
		setBlockSize(managed ? 64 : 128);
	}

	static boolean managedDefault = ResourceStrings.get("").equals(RuntimeInfo.getName());
}
